// Stand-in for the API exception: carries the failed call's Status.
package errors;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message shows as null here, while ApiException uses an empty string.
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}

// Re-creation of the AndroidX activity result holder: the result code and the returned Intent.
package result;

import android.content.Intent;

/** The result of an activity started for a result. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

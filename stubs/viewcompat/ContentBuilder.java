// Re-creation of the AndroidX ContentInfoCompat builder: only the members this app calls.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds the receive-content payload handed to ViewCompatHelper.performReceiveContent. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}

/*
 * Describes committed rich content: the raw object, content and link URIs, MIME description, and a
 * permission request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {

    Object getContent();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}

/*
 * Implements the content description by delegating every accessor to one platform
 * InputContentInfo. That object is either wrapped as given or built from a content URI, a
 * description and a link URI.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoHolder implements ContentInfo {

    public final InputContentInfo contentInfo;

    /**
     * The cast is unchecked, so any argument other than an InputContentInfo throws
     * ClassCastException here rather than later.
     */
    public ContentInfoHolder(Object contentInfo) {
        this.contentInfo = (InputContentInfo) contentInfo;
    }

    public ContentInfoHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Object getContent() {
        return contentInfo;
    }

    @Override
    public Uri getContentUri() {
        return contentInfo.getContentUri();
    }

    @Override
    public void requestPermission() {
        contentInfo.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return contentInfo.getLinkUri();
    }

    @Override
    public ClipDescription getDescription() {
        return contentInfo.getDescription();
    }
}

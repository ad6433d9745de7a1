/*
 * Background job that saves a catalog tone through ToneSetter, applies it, and posts the outcome
 * to the main thread via ToneSetter.handler. The kind field decides how the loosely typed toneType
 * and callback fields are read. For kind 0 they must be a contact Uri and a ResultConsumer;
 * otherwise they must be a ToneType and a SoundSelectConsumer, and a mismatch fails with
 * ClassCastException in run. Kind 0 writes the stored audio URI into the contact's custom ringtone
 * and reports the contact name. Other kinds set the system default for that type and report
 * whether reading it back matched.
 */
package app.tone;

import catalog.ToneInfo;
import app.ui.ActionRunnable;
import app.ui2.HomeDelayedTask;
import app.ui2.ResultConsumer;
import app.ui2.SoundSelectConsumer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.function.Consumer;

public final class ToneTask implements Runnable {

    public final int kind;
    public final Context context;
    public final ToneInfo info;
    /**
     * Holds a contact Uri for kind 0 or a ToneType otherwise, hence the shared Comparable type.
     */
    public final Comparable toneType;
    /**
     * A ResultConsumer for kind 0, a SoundSelectConsumer otherwise.
     */
    public final Consumer callback;

    public ToneTask(final Context context, final ToneInfo info, final Comparable toneType, final Consumer callback, final int kind) {
        super();

        this.kind = kind;
        this.context = context;
        this.info = info;
        this.toneType = toneType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // kind 0 assigns the tone to a picked contact; any other kind sets it as a system default tone
        switch (this.kind) {
            case 0:
                final Uri contactUri = (Uri) this.toneType;
                final ResultConsumer consumer = (ResultConsumer) this.callback;
                // Saved as CONTACT, which puts it in the ringtones folder flagged as a ringtone.
                final Uri audioUri = ToneSetter.saveToMediaStore(context, this.info, ToneType.CONTACT);
                String contactName = null;

                if (audioUri != null) {
                    final ContentResolver resolver = context.getContentResolver();

                    final String[] contactProjection = {
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME
                    };
                    // Reads the picked contact's id and name from its own URI; the update below
                    // then targets the main contacts table by that id.
                    try (Cursor cursor = resolver.query(contactUri, contactProjection, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            final String contactId = cursor.getString(0);
                            final ContentValues cv = new ContentValues();
                            cv.put(ContactsContract.Contacts.CUSTOM_RINGTONE, audioUri.toString());

                            final String where = ContactsContract.Contacts._ID + "=?";
                            final String[] args = {contactId};

                            final int result = resolver.update(ContactsContract.Contacts.CONTENT_URI, cv, where, args);
                            // The name is only set when at least one row was updated, so a null
                            // name tells the consumer the assignment failed.
                            if (result > 0) {
                                contactName = cursor.getString(1);
                            }
                        }
                    } catch (final Exception e) {
                        Log.w("ToneSetter", "contact: " + e.getMessage());
                    }
                }
                // Posted even when saving or updating failed, so the consumer always gets an
                // answer.
                ToneSetter.handler.post(new ActionRunnable(4, consumer, contactName));
                break;
            default:
                final ToneType toneType = (ToneType) this.toneType;
                final SoundSelectConsumer callback = (SoundSelectConsumer) this.callback;

                final Uri uri = ToneSetter.saveToMediaStore(context, this.info, toneType);
                boolean success = false;

                if (uri != null) {
                    // Starts as ringtone, which also covers CONTACT because no case below handles
                    // it.
                    int ringtoneType = RingtoneManager.TYPE_RINGTONE;
                    switch (toneType) {
                        case RINGTONE:
                            ringtoneType = RingtoneManager.TYPE_RINGTONE;
                            break;
                        case NOTIFICATION:
                            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                            break;
                        case ALARM:
                            ringtoneType = RingtoneManager.TYPE_ALARM;
                            break;
                    }
                    RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri);
                    final Uri check = RingtoneManager.getActualDefaultRingtoneUri(context, ringtoneType);
                    // Only the last path segment is compared, so two URIs ending in the same id,
                    // such as .../media/42 and .../audio/media/42, count as a match.
                    if (check != null && uri.getLastPathSegment() != null && uri.getLastPathSegment().equals(check.getLastPathSegment())) {
                        success = true;
                    }
                }
                // success stays false whenever saving failed or the read-back default did not
                // match.
                ToneSetter.handler.post(new HomeDelayedTask(callback, success, 1));
        }
    }
}

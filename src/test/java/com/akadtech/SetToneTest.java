/*
 * Robolectric tests that walk MainActivity's set-as flows. Each one taps a row's use button, picks
 * an item from the dialog, answers confirmation and permission prompts, then checks the toast and
 * the saved sound bytes. A fake contacts provider answers every query with one contact and records
 * updates. Tone work goes through ToneSetter.executor, so the tests flush it and then the main
 * looper before reading results.
 */
package com.akadtech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ListView;

import app.tone.ToneSetter;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetToneTest {
    /** Plays the contacts provider, which Robolectric lacks: one contact "Ann", updates kept. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read what the activity wrote; the last test sets it to null to
         * detect that no update happens.
         */
        static ContentValues updated;
        public boolean onCreate() { return true; }
        /**
         * Every query, whatever its arguments, returns the single row with id 7 named Ann.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
            c.addRow(new Object[]{"7", "Ann"});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { updated = v; return 1; }
    }

    static MainActivity start() {
        // Registering the provider under the contacts authority before the activity starts sends
        // the activity's contact queries and updates here.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the view for position row from the adapter, clicks its use button, then picks entry
     * item in the dialog that opens.
     */
    static void choose(MainActivity a, int row, int item) {
        ListView list = a.findViewById(R.id.list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.row_use).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs whatever work the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void writeSettings(MainActivity a, int mode) {
        shadowOf(a.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), mode);
    }

    /**
     * Compares the raw resource bytes with what the URI serves, so the saved file must be an exact
     * copy.
     */
    static void assertSaved(MainActivity a, int raw, Uri uri) throws Exception {
        try (InputStream sound = a.getResources().openRawResource(raw);
                InputStream saved = a.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(sound.readAllBytes(), saved.readAllBytes());
        }
    }

    static void flush() throws Exception {
        // Waits for an empty task on the same executor, then idles the main looper, so that queued
        // tone work and its toast are done before the asserts.
        ToneSetter.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setSystemTones() throws Exception {
        MainActivity a = start();
        // MODE_ERRORED denies writing settings, so the ringtone choice asks for confirmation
        // first; refusing clears pendingType.
        writeSettings(a, AppOpsManager.MODE_ERRORED);
        choose(a, 1, 0);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(a.pendingType);
        choose(a, 1, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting opens the system screen for write settings. A cancelled result while the
        // setting is still denied shows the denied toast.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        writeSettings(a, AppOpsManager.MODE_ALLOWED);
        // Returning OK once writes are allowed resumes the pending set, which copies the siren
        // into the default ringtone.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
        flush();
        assertEquals(a.getString(R.string.done_ringtone), ShadowToast.getTextOfLatestToast());
        assertSaved(a, R.raw.siren, RingtoneManager.getActualDefaultRingtoneUri(a,
                RingtoneManager.TYPE_RINGTONE));
        // Write settings is now allowed, so the notification choice runs straight through with no
        // prompt.
        choose(a, 2, 1);
        flush();
        assertEquals(a.getString(R.string.done_notification), ShadowToast.getTextOfLatestToast());
        assertSaved(a, R.raw.alarm_bell, RingtoneManager.getActualDefaultRingtoneUri(a,
                RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void setContactTone() throws Exception {
        MainActivity a = start();
        String[] perms = {Manifest.permission.WRITE_CONTACTS};
        choose(a, 0, 3);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Answering the permission request with -1, denied, shows the denied toast.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, perms,
                new int[]{-1});
        assertEquals(a.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        choose(a, 0, 3);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(perms, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The permission is granted both in the shadow and in the result, so the activity goes on
        // to open the contact picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, perms,
                new int[]{0});
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI ends in 7, matching the fake provider's row. The toast must therefore
        // name Ann, and the stored custom ringtone URI must serve rumble's bytes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        flush();
        assertEquals(a.getString(R.string.done_contact, "Ann"), ShadowToast.getTextOfLatestToast());
        Uri tone = Uri.parse(Contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertSaved(a, R.raw.rumble, tone);
        Contacts.updated = null;
        choose(a, 0, 3);
        // A cancelled pick must leave the provider untouched and reset pendingPosition to -1.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        flush();
        assertNull(Contacts.updated);
        assertEquals(-1, a.pendingPosition);
    }

    @Test
    public void shareSound() throws Exception {
        MainActivity a = start();
        // Item 4 shares the sound. The started activity wraps a send intent whose stream URI must
        // serve the siren bytes and report Siren.mp3 in its first column.
        choose(a, 1, 4);
        flush();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertSaved(a, R.raw.siren, uri);
        try (Cursor c = a.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Siren.mp3", c.getString(0));
        }
    }
}

/*
 * Returns true only when the static instance exists, yields a non-null consent information object
 * and that object's a() returns true; any missing link gives false.
 */
package state;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d;
import com.google.android.gms.internal.consent_sdk.e7;

/** App-wide rules about what may be shown. */
public final class AppState {
    /** A held ad may be shown only while the user's consent still allows requesting ads. */
    public static boolean canShowAds() {
        d manager = d.instance;
        a3_2 info = manager == null ? null : (a3_2) ((e7) manager.h_2).d();
        return info != null && info.a();
    }
}

// Stand-in for the UMP consent information update: answers at once from the stand-in's settings
// and posts the result on the main handler. Mode 0 is the first request, 1 a retry.
package app.util;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.android.gms.internal.consent_sdk.g0_2;
import com.google.android.gms.internal.consent_sdk.j_2;
import com.google.android.gms.internal.consent_sdk.q_2;

import consent.ConsentListener;
import consent.ConsentParameters;

public final class ConsentUpdateTask implements Runnable {
    public final d manager;
    public final ConsentParameters params;
    public final Runnable onSuccess;
    public final ConsentListener onFailure;

    /**
     * The activity and mode are not kept, so every run answers alike from the a3_2 settings with
     * no network request, where the UMP SDK asks its server.
     */
    public ConsentUpdateTask(d manager, Activity activity, ConsentParameters params,
            Runnable onSuccess, ConsentListener onFailure, int mode) {
        this.manager = manager;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        a3_2 info = (a3_2) ((e7) manager.h_2).d();
        info.updateCalled = true;
        String failure = info.failure;
        if (failure != null) {
            g0_2.a.post(() -> onFailure.onConsentUpdate(new ConsentError(failure)));
            return;
        }
        synchronized (info.e) {
            info.i = params;
            info.c.c.set(info.status);
        }
        if (info.privacyOptionsRequired) {
            new j_2(0, (q_2) ((e7) manager.e).d()).run();
        }
        g0_2.a.post(onSuccess);
    }
}

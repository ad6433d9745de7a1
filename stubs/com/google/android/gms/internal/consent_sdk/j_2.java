// Stand-in for the UMP form load: mode 0 loads a form when none is held, 1 replaces the shown one.
package com.google.android.gms.internal.consent_sdk;

public final class j_2 implements Runnable {
    public final int mode;
    public final q_2 loader;

    public j_2(int mode, q_2 loader) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public void run() {
        if (mode == 1 || loader.d.get() == null) {
            loader.d.set(new m_2());
        }
    }
}

// Stand-in for the UMP form loader: the loaded form (or null) and the executor of its loads.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class q_2 {
    public final AtomicReference<Object> d = new AtomicReference<>();
    public Executor b = g0_2.a::post;
}

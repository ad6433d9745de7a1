package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the ads SDK has answered a load yet. */
public final class AdsState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}

package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** The same "ads initialised" flag under the name the UI code reads. */
public final class AdsInitializer {
    public static final AtomicBoolean started = AdsState.initialized;
}

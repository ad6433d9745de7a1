// Re-creation of a saved-state Parcelable creator: only the mode this app uses.
package state;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.CheckedState;

/** Parcel creator chosen by mode; mode 1 makes app.ui.CheckedState. */
@SuppressWarnings("rawtypes")
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int mode;

    public StateCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (mode == 1) {
            return new CheckedState(in, loader);
        }
        throw new IllegalStateException("no state for mode " + mode);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return mode == 1 ? new CheckedState[size] : new Object[size];
    }
}

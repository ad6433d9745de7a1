// Re-creation of the AndroidX AbsSavedState: only the members this app calls.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state that keeps and parcels the state of the view's superclass first. */
public abstract class BaseSavedState implements Parcelable {
    public final Parcelable superState;

    protected BaseSavedState(Parcelable superState) {
        // AbsSavedState rejects a null superState, while this stub stores it.
        this.superState = superState;
    }

    protected BaseSavedState(Parcel in, ClassLoader loader) {
        superState = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

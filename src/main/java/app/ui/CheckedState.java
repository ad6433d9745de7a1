/*
 * Saved view state that adds one checked flag after the superclass state. The flag is written as
 * int 1 or 0 and read back in the same order.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.BaseSavedState;

import state.StateCreator;

public final class CheckedState extends BaseSavedState {
        public static final Parcelable.Creator<CheckedState> CREATOR = new StateCreator(1);
        public boolean checked;

        public CheckedState(Parcel source, ClassLoader loader) {
                super(source, loader);
                // Any stored value other than 1 reads as false.
                checked = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeInt(checked ? 1 : 0);
        }

        public CheckedState(Parcelable superState) {
                super(superState);
        }
}

// Re-creation of the chip group's checked-state listener: only the method this app calls.
package chips;

import java.util.ArrayList;

/** Receives the ids of the checked chips whenever the checked set changes. */
public interface ChipCheckListener {
    void onFavoritesLoaded(ArrayList checkedIds);
}

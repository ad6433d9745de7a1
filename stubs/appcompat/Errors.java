// Re-creation of a library error helper: only the members this app calls.
package appcompat;

import java.util.ArrayList;

/** Errors that end a dispatch. */
public final class Errors {
    private Errors() {}

    /** The unchecked error for a listener group whose item at lastIndex cannot be dispatched to. */
    public static RuntimeException fromList(int lastIndex, ArrayList list) {
        return new IllegalStateException("Listener group item " + lastIndex + " not dispatched: " + list.get(lastIndex));
    }
}

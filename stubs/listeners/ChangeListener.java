// Re-creation of a Material "something changed" callback: only the members this app calls.
package listeners;

/** Told that a watched value changed. */
public interface ChangeListener {
    void onChange();
}

// Re-creation of the AndroidX activity result callback: only the member this app calls.
package result;

/** Receives the outcome of a launcher: Boolean, ResultData or Uri depending on its kind. */
public interface ResultCallback {
    void onResult(Object o);
}

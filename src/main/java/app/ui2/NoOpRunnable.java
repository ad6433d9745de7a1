/*
 * A Runnable that does nothing, for callers that must pass a continuation but need no follow-up.
 */
package app.ui2;

public final class NoOpRunnable implements Runnable {

    @Override
    public void run() {
    }
}

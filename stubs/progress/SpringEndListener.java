// Re-creation of the progress indicator's spring end listener; the spring frame acts on its indicator.
package progress;

/** Marks the indicator to hide when its level spring ends at the full level. */
public final class SpringEndListener {
    public final ProgressIndicator indicator;

    public SpringEndListener(ProgressIndicator indicator) {
        this.indicator = indicator;
    }
}

// Re-creation of a start/end callback pair.
package view;

public interface ViewCallback {
    void onStart();

    void onEnd();
}

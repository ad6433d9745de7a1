// Stand-in for the UMP form error: a message.
package app.util;

public final class ConsentError {
    public final String message;

    public ConsentError(String message) {
        this.message = message;
    }
}

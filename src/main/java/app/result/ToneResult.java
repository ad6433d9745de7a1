package app.result;

/** The result of a tone operation, handed to ToneListener.onResult. */
public class ToneResult {
}

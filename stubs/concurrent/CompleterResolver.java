// Re-creation of the callback-to-future resolver.
package concurrent;

/** Hooks a completer to async work; the result labels the future. */
public interface CompleterResolver {
    Object attachCompleter(Completer completer) throws Exception;
}

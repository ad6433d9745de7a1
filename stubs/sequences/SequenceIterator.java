// Re-creation of a lazy sequence iterator: runs its producer's next step only when an element is asked for.
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterator implements Iterator<Object> {
    /** Yields at most one element per run; none ends the sequence. */
    public Runnable nextStep;
    private Object next;
    private boolean ready, done;

    public void yield(Object value) {
        next = value;
        ready = true;
    }

    @Override
    public boolean hasNext() {
        if (!ready && !done) {
            nextStep.run();
            done = !ready;
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        Object value = next;
        next = null;
        return value;
    }
}

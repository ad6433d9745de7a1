// Re-creation of the producer behind a view's descendants sequence: the container, then every descendant depth-first.
package view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

import sequences.SequenceIterator;

public class DescendantsProducer implements Runnable {
    public SequenceIterator scope;
    private final ArrayDeque<View> pending = new ArrayDeque<>();

    public DescendantsProducer(View container, SequenceIterator scope) {
        this.scope = scope;
        pending.push(container);
    }

    /** Yields the next view and only then queues its children. */
    @Override
    public void run() {
        View view = pending.poll();
        if (view == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) pending.push(group.getChildAt(i));
        }
        scope.yield(view);
    }
}

// Re-creation of the AndroidX lifecycle registry.
package androidx.lifecycle;

import java.util.LinkedHashMap;

/** Moves the state; each observer (new ones too) is stepped event by event to it. */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final LinkedHashMap<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override public State getCurrentState() {
        return state;
    }

    /**
     * No main-thread check, unlike androidx, which throws when called off the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : observers.keySet().toArray(new LifecycleObserver[0])) {
            sync(observer);
        }
    }

    private void sync(LifecycleObserver observer) {
        State at;
        while ((at = observers.get(observer)) != null && at != state) {
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            observers.put(observer, event.getTargetState());
            // Only LifecycleEventObserver gets events here; androidx also adapts
            // DefaultLifecycleObserver and annotated observers.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}

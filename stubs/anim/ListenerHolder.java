// Re-creation of the animation driver's duration-scale listener holder.
package anim;

/** The registered duration-scale listener, or null. */
public final class ListenerHolder {
    public Object listener;
}

// Re-creation of the animation driver's duration-scale listener holder.
package anim;

import dynamics.ScaleChangeListener;

/** The registered duration-scale listener, or null. */
public final class ListenerHolder {
    public ScaleChangeListener listener;
}

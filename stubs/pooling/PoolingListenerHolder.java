// Re-creation of the pooling container's per-view listener holder, kept in a view tag.
package pooling;

import java.util.ArrayList;

public class PoolingListenerHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();
}

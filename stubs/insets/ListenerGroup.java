// Re-creation of an AndroidX system-bar protection group: only the members this app calls.
package insets;

import java.util.ArrayList;

/** The listeners of one group, told about inset changes. */
public class ListenerGroup {
    public final ArrayList items = new ArrayList();
}

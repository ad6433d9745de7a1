// Re-creation of the simple key/value map used by the animation driver.
package collection;

import java.util.HashMap;

/** A plain key/value map (get, put, remove). */
public class SimpleMap extends HashMap<Object, Object> {
}

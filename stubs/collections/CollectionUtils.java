// Re-creation of a collection helper: the last valid index of a list.
package collections;

import java.util.List;

public class CollectionUtils {
    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}

// Re-creation of small compiler-support helpers: string building and a failure for a list element.
package support;

import java.util.ArrayList;

public class SupportCalls {
    public static String appendAndBuild(StringBuilder sb, String text, int value) {
        return sb.append(text).append(value).toString();
    }

    public static RuntimeException elementFailure(int index, ArrayList list) {
        return new IllegalStateException("Unexpected element at index " + index + ": " + list.get(index));
    }
}

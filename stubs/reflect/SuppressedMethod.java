// Re-creation of a reflective handle on Throwable.addSuppressed, null when it cannot be found.
package reflect;

import java.lang.reflect.Method;

public class SuppressedMethod {
    public static Method method;

    static {
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Exception e) {
            method = null;
        }
    }
}

// Stand-in for the review error code texts: message and constant name per code.
package reviewcodes;

import java.util.HashMap;

public class ErrorTexts {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}

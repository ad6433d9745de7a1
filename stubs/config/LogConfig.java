// Stand-in for the ads SDK's log settings: the lowest android.util.Log priority that is logged.
package config;

public class LogConfig {
    public static int level = android.util.Log.INFO;
}

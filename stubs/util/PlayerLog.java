// Stand-in for ExoPlayer internals (renamed package util).
package util;

public class PlayerLog {
    public static void logError(String tag, String message, Throwable cause) {
    }
}

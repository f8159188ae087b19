// Stand-in for CameraX internals (renamed package log).
package log;

public final class Logger {
    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message, Throwable error) {
    }

    public static void logError(String tag, String message, Throwable error) {
    }
}

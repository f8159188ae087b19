// Stand-in for CameraX logger internals (renamed package logging).
package logging;

public class LogHelper {
    public static void d(String tag, String message) {
    }

    public static boolean isDebugEnabled(String tag) {
        return false;
    }
}

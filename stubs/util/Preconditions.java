// Stand-in for CameraX's precondition helpers (renamed package util).
package util;

public final class Preconditions {
    public static void check(String message, boolean condition) {
    }
}

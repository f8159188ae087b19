// Stand-in for androidx.core Preconditions internals (renamed package util).
package util;

public class Guard {
    public static void checkArgument(boolean condition) {
    }

    public static void checkState(String message, boolean condition) {
    }
}

// Stand-in for Kotlin standard library internals (renamed package checks).
package checks;

public final class Checks {
    public static void requireParamNotNull(Object value, String name) {
    }

    public static void requireValueNotNull(Object value, String expression) {
    }

    public static boolean areEqual(Object first, Object second) {
        return false;
    }
}

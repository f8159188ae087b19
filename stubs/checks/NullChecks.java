// Stand-in for Kotlin standard library internals (renamed package checks).
package checks;

public class NullChecks {
    public static void checkNotNull(Object value) {
    }

    public static void checkParameter(Object value, String name) {
    }
}

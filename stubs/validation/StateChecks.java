// Stand-in for Guava/androidx concurrent futures internals (renamed package validation).
package validation;

public final class StateChecks {
    public static void checkState(String message, boolean expression) {
    }
}

// Stand-in for CameraX internals (renamed package checks).
package checks;

public class StateChecks {
    public static void check(Object message, boolean condition) {
    }
}

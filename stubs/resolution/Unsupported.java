// Stand-in for CameraX internals (renamed package resolution).
package resolution;

public class Unsupported extends ResolutionResult {
    public static Unsupported value;
}

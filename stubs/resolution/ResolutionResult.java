// Stand-in for CameraX internals (renamed package resolution).
package resolution;

public abstract class ResolutionResult {
}

// Stand-in for CameraX internals (renamed package callables).
package callables;

public class ResolverTask {
    public ResolverTask(int kind, Object target) {
    }
}

// Stand-in for Guava/androidx concurrent futures internals (renamed package async).
package async;

public interface PendingResult {
}

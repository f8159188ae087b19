// Stand-in for CameraX internals (renamed package util).
package util;

public interface ValueSource {
    Object get();
}

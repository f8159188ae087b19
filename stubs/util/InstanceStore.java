// Stand-in for Glide pool internals (renamed package util).
package util;

public interface InstanceStore {
    Object acquire();

    boolean release(Object instance);
}

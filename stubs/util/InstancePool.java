// Stand-in for Glide pool internals (renamed package util).
package util;

public interface InstancePool {
    Object acquire();

    boolean release(Object instance);
}

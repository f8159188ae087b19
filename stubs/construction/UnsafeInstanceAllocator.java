// Stand-in for Gson-style allocators (renamed package construction).
package construction;

import java.lang.reflect.Method;

public class UnsafeInstanceAllocator implements InstanceAllocator {
    public UnsafeInstanceAllocator(Method allocateInstance, Object unsafe) {
    }

    public Object allocate(Class type) {
        return null;
    }
}

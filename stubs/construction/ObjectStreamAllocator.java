// Stand-in for Gson-style allocators (renamed package construction).
package construction;

import java.lang.reflect.Method;

public class ObjectStreamAllocator implements InstanceAllocator {
    public ObjectStreamAllocator(int constructorId, Method newInstance) {
    }

    public Object allocate(Class type) {
        return null;
    }
}

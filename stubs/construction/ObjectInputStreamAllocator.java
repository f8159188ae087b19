// Stand-in for Gson-style allocators (renamed package construction).
package construction;

import java.lang.reflect.Method;

public class ObjectInputStreamAllocator implements InstanceAllocator {
    public ObjectInputStreamAllocator(Method newInstance) {
    }

    public Object allocate(Class type) {
        return null;
    }
}

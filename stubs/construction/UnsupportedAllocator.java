// Stand-in for Gson-style allocators (renamed package construction).
package construction;

public class UnsupportedAllocator implements InstanceAllocator {
    public Object allocate(Class type) {
        return null;
    }
}

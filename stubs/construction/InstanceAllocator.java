// Stand-in for Gson-style allocators (renamed package construction).
package construction;

public interface InstanceAllocator {
    Object allocate(Class type) throws Exception;
}

// Stand-in for Gson-style allocators (renamed package construction).
package construction;

public interface InstanceFactory {
    Object newInstance();
}

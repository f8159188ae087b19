// Stand-in for Gson-style allocators (renamed package factory).
package factory;

public interface InstanceFactory {
    Object newInstance();
}

// Stand-in for Glide internals (renamed package resources).
package resources;

public interface ResourceRef {
    Object get();
}

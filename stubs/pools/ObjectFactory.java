// Stand-in for Glide pool internals (renamed package pools).
package pools;

public interface ObjectFactory {
    Object create();
}

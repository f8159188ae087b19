// Stand-in for Glide pool internals (renamed package pools).
package pools;

public class RecycleVerifier {
    public boolean recycled;
}

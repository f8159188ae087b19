// Stand-in for Glide pool internals (renamed package pooling).
package pooling;

public class Resetter {
    public int kind;
}

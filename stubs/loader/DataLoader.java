// Stand-in for Glide internals (renamed package loader).
package loader;

public interface DataLoader {
}

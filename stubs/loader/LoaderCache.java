// Stand-in for Glide internals (renamed package loader).
package loader;

public class LoaderCache {
    public LoaderCache(long size) {
    }
}

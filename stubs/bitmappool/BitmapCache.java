// Stand-in for Glide internals (renamed package bitmappool).
package bitmappool;

public interface BitmapCache {
}

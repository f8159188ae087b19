// Stand-in for Glide internals (renamed package bitmaps).
package bitmaps;

import android.graphics.Bitmap;

import bitmappool.BitmapCache;

public class BitmapHolder {
    public BitmapHolder(Bitmap bitmap, BitmapCache cache) {
    }
}

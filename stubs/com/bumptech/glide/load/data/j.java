// Stand-in for Glide internals (com.bumptech.glide.load.data).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j implements e_2 {
    public j(AssetManager assetManager, String path, int kind) {
    }
}

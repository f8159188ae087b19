// Stand-in for Glide internals (renamed package loader).
package loader;

import android.content.res.AssetManager;

public class AssetLoader implements DataLoader {
    public AssetLoader(int kind, AssetManager assetManager, AssetFetcherSource source) {
    }
}

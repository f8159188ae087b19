// Stand-in for Glide internals (renamed package loader).
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherSource {
    com.bumptech.glide.load.data.e_2 createAssetDataFetcher(AssetManager assetManager, String path);
}

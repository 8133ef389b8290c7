/*
 * Contract for creating a data fetcher that reads one asset path through an AssetManager.
 */
package app.loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetOpener<DataT> {
    DataFetcher openAsset(
            AssetManager assetManager, String assetPath
    );
}

package app.loader;

import android.content.res.AssetManager;
import android.net.Uri;

import load.Options;
import signature.ObjectKey;

public final class AssetUriLoader<Data> implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetOpener<Data> factory;

    public AssetUriLoader(AssetManager assetManager, AssetOpener<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final AnimatedPanel buildLoadData(
            Object model, int width, int height, Options options
    ) {
        // The cache key is built from the full Uri, not from the stripped path. The model is
        // expected to have passed handles first, since the fixed-length cut assumes that prefix.
        Uri uri = (Uri) model;
        // drops the "file:///android_asset/" prefix
        return new AnimatedPanel(new ObjectKey(uri), factory.openAsset(assetManager, uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Requires the file scheme and android_asset as the first path segment. An empty path is
        // rejected before get(0) is reached.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}

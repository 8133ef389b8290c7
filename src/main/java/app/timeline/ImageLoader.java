package app.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The music editor's picture loader (ZenteToViewModel.imageLoader): it carries the equalizer
 * choices the licence allows (EffectRegistry.getEqualizerProviders) and loads the pictures of the
 * effects sheet through Glide with the application context (app.editor.model.ImageLoader).
 */
public final class ImageLoader implements app.media.ImageLoader {
    public final ArrayList equalizerProviders;
    public final app.editor.model.ImageLoader glideLoader;

    public ImageLoader(ArrayList equalizerProviders, Context context) {
        this.equalizerProviders = equalizerProviders;
        // Mask 6 keeps only the context: the requests live as long as the application.
        this.glideLoader = new app.editor.model.ImageLoader(context, null, null, null, 6);
    }

    @Override
    public Bitmap loadBitmap(boolean skipMemoryCache, Uri uri) {
        return glideLoader.loadBitmap(skipMemoryCache, uri);
    }

    @Override
    public void loadInto(ImageView imageView, Uri uri, boolean hasSignature, int width, int height) {
        glideLoader.loadInto(imageView, uri, hasSignature, width, height);
    }
}

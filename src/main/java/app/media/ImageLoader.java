package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures from uris: as a bitmap, or into an image view (app.editor.model.ImageLoader does
 * it through Glide).
 */
public interface ImageLoader {
    Bitmap loadBitmap(boolean skipMemoryCache, Uri uri);

    void loadInto(ImageView imageView, Uri uri, boolean hasSignature, int width, int height);
}

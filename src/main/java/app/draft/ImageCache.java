/*
 * Keeps decoded bitmaps keyed by Uri in a ThumbnailCache, an LRU bounded by total kilobytes. On
 * creation it registers itself, under the registry lock, in the shared list of trim listeners.
 */
package app.draft;

import android.graphics.Bitmap;
import android.net.Uri;

import player.CacheRegistry;
import player.CacheTrimListener;

import app.editor4.EffectUtils;

public final class ImageCache implements CacheTrimListener {
    public final ThumbnailCache cache = new ThumbnailCache();

    public ImageCache() {
        synchronized (CacheRegistry.LOCK) {
            CacheRegistry.instances.add(this);
        }
    }

    /**
     * Trim requests are ignored, so entries leave only when the LRU size budget evicts them.
     */
    @Override
    public void trim() {
        // do nothing
    }

    public void putBitmap(final Uri url, final Bitmap bitmap) {
        EffectUtils.checkParameterNotNull("Set = " + url, "message");
        cache.put(url, bitmap);
    }

    /** The bitmap kept for url, or null. */
    public Bitmap get(final Uri url) {
        return (Bitmap) cache.get(url);
    }
}

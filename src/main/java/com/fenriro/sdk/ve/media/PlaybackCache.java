/*
 * Owns a ThumbnailCache and registers itself under CacheRegistry.LOCK, so that a registry trim
 * call evicts all entries.
 */
package com.fenriro.sdk.ve.media;

import app.draft.ThumbnailCache;
import player.CacheRegistry;
import player.CacheTrimListener;

public final class PlaybackCache implements CacheTrimListener {

    public final ThumbnailCache cache;

    public PlaybackCache() {
        // One fifth of the heap limit in KiB: 512 MiB gives 524288 / 5 = 104857.
        var maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 5);
        this.cache = new ThumbnailCache(maxMemory);
        synchronized (CacheRegistry.LOCK) {
            CacheRegistry.instances.add(this);
        }
    }

    @Override
    public void trim() {
        this.cache.evictAll();
    }
}

/*
 * An LruCache wrapper that registers itself in CacheRegistry under its lock at construction and
 * empties the whole cache on trim.
 */
package player;

import android.util.LruCache;

public final class LruEffectCache implements CacheTrimListener {
    public final LruCache cache;

    public LruEffectCache(int memoryClass) {
        this.cache = new LruCache(memoryClass);
        synchronized (CacheRegistry.LOCK) {
            CacheRegistry.instances.add(this);
        }
    }

    @Override
    public final void trim() {
        this.cache.evictAll();
    }
}

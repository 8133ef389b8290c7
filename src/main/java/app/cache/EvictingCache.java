package app.cache;

import android.util.LruCache;

public final class EvictingCache extends LruCache {

    public final TimedCache owner;

    public EvictingCache(TimedCache owner) {
        // Capacity of 10 entries, since LruCache's default sizeOf counts each entry as one.
        super(10);
        this.owner = owner;
    }

    // keeps the owner's expiry map in step with the cached entries
    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Runs on eviction, explicit remove and replacement, so the expiry goes with any of them.
        owner.expiries.remove(key);
    }
}

/*
 * Answers lookups from an LRU cache of 10 entries, treating an entry as absent once the
 * elapsed-realtime clock reaches its expiry time kept in a side map. Removing a stale entry from
 * the cache fires the cache's removal hook, which drops the matching expiry as well.
 */
package app.cache;

import android.os.SystemClock;

import app.audio2.TrackCategory;

import java.util.HashMap;

// LRU cache whose entries count as missing once their recorded expiry time has passed.
public final class TimedCache {
    public final long ttlMillis;
    public final HashMap expiries;
    public final EvictingCache cache;

    public TimedCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
        this.expiries = new HashMap(10);
        this.cache = new EvictingCache(this);
    }

    public final synchronized Object getIfFresh(TrackCategory trackCategory) {
        Object obj;
        
        EvictingCache evictingCache = this.cache;
        obj = evictingCache.get(trackCategory);
        if (obj != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Long expiry = (Long) this.expiries.get(trackCategory);
            // A missing expiry counts as 0, so such an entry is stale at once; the test is >=, so
            // with expiry 5000 ms and a clock at 5000 ms the entry is already stale and removed.
            if (elapsedRealtime >= (expiry == null ? Long.valueOf(0L) : expiry).longValue()) {
                evictingCache.remove(trackCategory);
                obj = null;
            }
        }
        return obj;
    }

}

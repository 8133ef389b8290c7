package app.audio.mixer;

import player.CacheRegistry;
import player.LruEffectCache;

public abstract class DurationCache {

    public static final LruEffectCache durationCache;

    static {
        // Touching the registry initialises its class first
        CacheRegistry registry = CacheRegistry.LOCK;
        // One cache shared by every MediaDurationReader in the process.
        durationCache = new LruEffectCache(5000);
    }

}

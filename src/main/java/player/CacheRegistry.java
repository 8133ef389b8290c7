/*
 * LruEffectCache adds itself to instances while holding LOCK; the set keeps insertion order and
 * holds no duplicates.
 */
package player;

import java.util.LinkedHashSet;

public final class CacheRegistry {
    public static final CacheRegistry LOCK = new CacheRegistry();
    public static final LinkedHashSet instances = new LinkedHashSet();
}

package player;

/**
 * A cache that empties itself when the system runs low on memory. Implementations register in
 * CacheRegistry.instances; CacheTrimCallbacks calls trim on each of them.
 */
public interface CacheTrimListener {
    void trim();
}

package app.export;

import player.CacheRegistry;
import player.LruEffectCache;

public abstract class CacheHolder {
  public static final LruEffectCache frameCache;

  static {
    // Read only so that the registry is initialized first.
    CacheRegistry registry = CacheRegistry.LOCK;
    // One cache shared by every VideoFrameReader, built with capacity 20000.
    frameCache = new LruEffectCache(20000);
  }
}

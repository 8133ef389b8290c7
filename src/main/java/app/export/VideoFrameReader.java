/*
 * Finds the previous or next sync frame time for a given time in a video, through a KeyFrameSeeker
 * that is created lazily on first use. For internal files, meaning content URIs or paths under the
 * app's files directory, results are kept in the shared frame cache keyed by uri, cacheable flag,
 * direction and time. Other files always query the seeker directly.
 */
package app.export;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import java.io.Closeable;

import checks.NullChecks;
import helpers.KtxHelpers;
import kotlin.Lazy;
import player.LruEffectCache;
import kotlin.text.StringsKt;

public final class VideoFrameReader implements Closeable {
  public final Uri uri;
  public final boolean cacheable;
  public final Lazy lazyReader$delegate;
  public final boolean isInternalFile;

  public VideoFrameReader(Context context, Uri uri, boolean cacheable) {
    super();
    NullChecks.checkNotNullParameter(context, "context");
    NullChecks.checkNotNullParameter(uri, "uri");
    this.uri = uri;
    this.cacheable = cacheable;
    this.lazyReader$delegate = KtxHelpers.lazy(3, new androidx.lifecycle.s_2(context, 7, this));
    boolean isInternal;
    // Content URIs count as internal. For other URIs the path must start with the files directory
    // path, compared case-sensitively, and a missing path counts as not internal.
    if (!URLUtil.isContentUrl(uri.toString())) {
      String uriPath = uri.getPath();
      if (uriPath != null) {
        String filesPath = context.getFilesDir().getPath();
        NullChecks.checkNotNullExpressionValue(filesPath, "context.filesDir.path");
        isInternal = StringsKt.startsWith(uriPath, filesPath, false);
      } else {
        isInternal = false;
      }
    } else {
      isInternal = true;
    }

    this.isInternalFile = isInternal;
  }

  @Override
  public final void close() {
    // Releases the extractor only if the seeker was already created, so closing a reader that
    // never read does not build one just to release it.
    if (this.lazyReader$delegate.isInitialized()) {
      ((KeyFrameSeeker) this.lazyReader$delegate.getValue()).extractor.release();
    }

  }

  public final long getFrameAt(long timeUs) {
    if (!this.isInternalFile) {
      return ((KeyFrameSeeker) this.lazyReader$delegate.getValue()).findPreviousSyncTime(timeUs);
    }
    // The false flag marks a backward lookup and getKeyFrameAt uses true, so the two directions
    // never share a cache entry for the same time.
    CacheKey cacheKey = new CacheKey(this.uri, this.cacheable, false, timeUs);
    LruEffectCache cache = CacheHolder.frameCache;
    Long cached = (Long) cache.cache.get(cacheKey);
    long result;
    if (cached != null) {
      result = cached;
    } else {
      result = ((KeyFrameSeeker) this.lazyReader$delegate.getValue()).findPreviousSyncTime(timeUs);
      Long computed = result;
      cache.cache.put(cacheKey, computed);
    }

    return result;
  }

  public final long getKeyFrameAt(long timeUs) {
    if (!this.isInternalFile) {
      return ((KeyFrameSeeker) this.lazyReader$delegate.getValue()).findNextSyncTime(timeUs);
    }
    CacheKey cacheKey = new CacheKey(this.uri, this.cacheable, true, timeUs);
    LruEffectCache cache = CacheHolder.frameCache;
    Long cached = (Long) cache.cache.get(cacheKey);
    long result;
    if (cached != null) {
      result = cached;
    } else {
      result = ((KeyFrameSeeker) this.lazyReader$delegate.getValue()).findNextSyncTime(timeUs);
      Long computed = result;
      cache.cache.put(cacheKey, computed);
    }

    return result;
  }
}

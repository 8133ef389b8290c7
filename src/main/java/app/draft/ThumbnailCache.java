package app.draft;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.fenriro.sdk.ve.media.CacheKey;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.editor4.EffectUtils;

public final class ThumbnailCache extends LruCache {
    // 0: bitmaps keyed by Uri; 1: byte buffers. Sizes are counted in KB.
    public final int cacheType;

    public ThumbnailCache() {
        // The budget is in KB because sizeOf reports kilobytes, so 10485760 bytes are given as
        // 10485760 / 1024 KB, not bytes or entries.
        super(10485760 / 1024);
        cacheType = 0;
    }

    /**
     * Caller's maxSize must also be given in KB.
     */
    public ThumbnailCache(int maxSize) {
        super(maxSize);
        cacheType = 1;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        switch (cacheType) {
            case 0: {
                Uri uri = (Uri) key;
                Bitmap bitmap = (Bitmap) value;
                EffectUtils.checkParameterNotNull(uri, "key");
                EffectUtils.checkParameterNotNull(bitmap, "value");
                // Integer division: a bitmap under 1024 bytes counts as 0 toward the budget.
                return bitmap.getByteCount() / 1024;
            }
            default: {
                CacheKey bufferKey = (CacheKey) key;
                Buffer buffer = (ByteBuffer) value;
                EffectUtils.checkParameterNotNull(bufferKey, "key");
                EffectUtils.checkParameterNotNull(buffer, "value");
                return buffer.capacity() / 1024;
            }
        }
    }
}

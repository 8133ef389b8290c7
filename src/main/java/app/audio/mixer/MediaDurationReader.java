/*
 * Reads a media duration through MediaExtractor from the first track whose MIME type starts with
 * video/ or audio/, chosen by isVideo. Content URIs are looked up in, and stored into, the shared
 * DurationCache keyed by reader kind and URI; other URIs and file paths are opened on every call.
 * readDurationUs takes over the extractor and releases it on each of its return paths and on the
 * no-track error, so callers must not use it afterwards. Durations stay in microseconds until the
 * final conversion to milliseconds.
 */
package app.audio.mixer;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.webkit.URLUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static app.editor4.EffectUtils.checkExpressionValueIsNotNull;
import static app.editor4.EffectUtils.checkParameterNotNull;

import player.LruEffectCache;
import kotlin.text.StringsKt;

public final class MediaDurationReader {

    public final boolean isVideo;

    /**
     * Create new [MediaDurationReader] instance
     */
    public MediaDurationReader(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Get media duration in milliseconds from [Uri]
     */
    public long getDurationMillis(Context context, Uri uri, Map<String, String> headers) {
        // IOException from setDataSource escapes through sneakyThrow undeclared, so callers
        // receive the checked exception without a throws clause.
        try {
            checkParameterNotNull(context, "context");
            checkParameterNotNull(uri, "uri");
            long durationUs;

            // Durations of content URIs are cached
            if (URLUtil.isContentUrl(uri.toString())) {
                // The key includes isVideo, so audio and video readers of one URI keep separate
                // cached durations.
                CacheKey cacheKey = new CacheKey(isVideo, uri);
                LruEffectCache durationCache = DurationCache.durationCache;
                // Cached values are microseconds; conversion to milliseconds happens after the
                // branch.
                final Long cached = (Long) durationCache.cache.get(cacheKey);
                if (cached != null) {
                    durationUs = cached;
                }
                else {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(context, uri, headers);
                    } catch (IOException e) {
                        extractor.release();
                        throw e;
                    }
                    durationUs = readDurationUs(extractor);

                    Long value = durationUs;
                    checkParameterNotNull(value, "value");
                    durationCache.cache.put(cacheKey, value);
                }
            }
            else {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(context, uri, headers);
                } catch (IOException e) {
                    extractor.release();
                    throw e;
                }
                durationUs = readDurationUs(extractor);
            }

            // toMillis truncates: 2500999 microseconds gives 2500 milliseconds.
            return TimeUnit.MICROSECONDS.toMillis(durationUs);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same as getDurationMillis (the name the trimmer calls).
     */
    public long readDuration(Context context, Uri uri, Map<String, String> headers) {
        return getDurationMillis(context, uri, headers);
    }

    /**
     * Get file duration in milliseconds by file path
     */
    public long getDurationMillisFromPath(String path) throws IOException {
        // Path lookups bypass the cache and declare IOException in the ordinary way.
        checkParameterNotNull(path, "path");

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            extractor.release();
            throw e;
        }
        return TimeUnit.MICROSECONDS.toMillis(readDurationUs(extractor));
    }

    public long readDurationUs(MediaExtractor extractor) {
        final String mimePrefix = isVideo ? "video/" : "audio/";

        // Index of the first track with a matching MIME type, or -1
        int trackCount = extractor.getTrackCount();
        int videoTrack = -1;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            checkExpressionValueIsNotNull(format, "extractor.getTrackFormat(i)");
            String mime = format.getString("mime");
            // The match is case-sensitive, so a MIME type such as Video/avc does not count.
            if (mime != null && StringsKt.startsWith(mime, mimePrefix, false)) {
                videoTrack = i;
                break;
            }
        }
        if (videoTrack == -1) {
            extractor.release();
            throw new IllegalArgumentException("No track with MIME type starting with " + mimePrefix);
        }
        extractor.selectTrack(videoTrack);

        MediaFormat trackFormat = extractor.getTrackFormat(videoTrack);
        checkExpressionValueIsNotNull(trackFormat, "extractor.getTrackFormat(videoTrack)");

        if (trackFormat.containsKey("durationUs")) {
            extractor.release();
            return trackFormat.getLong("durationUs");
        }
        else {
            // durationUs is not written in container.
            extractor.seekTo(Long.MAX_VALUE, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long maxTimestampUs = extractor.getSampleTime();
            while (extractor.advance()) {
                maxTimestampUs = Math.max(maxTimestampUs, extractor.getSampleTime());
            }

            extractor.release();
            return maxTimestampUs;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

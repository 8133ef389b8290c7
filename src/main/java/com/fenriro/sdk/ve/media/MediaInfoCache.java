/*
 * Keeps per-Uri media facts read through an FFmpegMediaExtractor: the track list and the span of
 * sample times. Each is computed on the first request for a Uri and then served from its static
 * map, with no eviction in this class. Both methods are static synchronized, so they share the
 * class lock and never run at the same time.
 */
package com.fenriro.sdk.ve.media;

import android.net.Uri;

import kotlin.ranges.LongRange;

import app.editor4.EffectUtils;

import flows.MusicEffectFlows;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class MediaInfoCache {
    public static final LinkedHashMap trackInfos = new LinkedHashMap();
    public static final LinkedHashMap durationRanges = new LinkedHashMap();

    public static final synchronized List getTrackInfos(Uri uri, FFmpegMediaExtractor extractor) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        EffectUtils.checkParameterNotNull(extractor, "extractor");
        LinkedHashMap cache = trackInfos;
        Object cached = cache.get(uri);
        if (cached == null) {
            // A null result is not treated as cached, so the next call for this Uri extracts
            // again.
            cached = MusicEffectFlows.extractTracks(extractor);
            cache.put(uri, cached);
        }

        return (List)cached;
    }

    public static final synchronized LongRange getDurationRange(Uri uri, FFmpegMediaExtractor extractor) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        EffectUtils.checkParameterNotNull(extractor, "extractor");
        LinkedHashMap cache = durationRanges;
        Object cached = cache.get(uri);
        if (cached == null) {
            // Reads the first sample time, then jumps to the format's duration and advances to the
            // end, keeping the largest time seen. The extractor is left past its last sample.
            extractor.seekTo(Long.MIN_VALUE);
            long startTime = extractor.getCurrentSampleTime();
            extractor.seekTo(extractor.getTrackFormat().getLong("durationUs"));
            long endTime = extractor.getCurrentSampleTime();

            while(extractor.advance()) {
                endTime = Math.max(endTime, extractor.getCurrentSampleTime());
            }

            LongRange range = new LongRange(startTime, endTime);
            cache.put(uri, range);
            cached = range;
        }

        return (LongRange)cached;
    }
}

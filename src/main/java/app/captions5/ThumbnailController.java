/*
 * Drives thumbnail loading for the playlist's clips, and nothing happens until videoInfo is
 * assigned. The first updateThumbs call starts a collector thread whose handler reports back to
 * callback through a weak reference. Each call sends one request per clip and, if the request is
 * accepted, asks for first frames. Both update methods finish by sending the handler the
 * source-time ranges that lie near the playback position, one range per clip in list order.
 */
package app.captions5;

import kotlinx.coroutines.flow.MutableSharedFlow;
import android.content.Context;

import com.fenriro.sdk.ve.thumbs.ThumbHandler;
import com.fenriro.sdk.ve.thumbs.ThumbCollectorThread;
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams;
import com.fenriro.sdk.ve.thumbs.ThumbsConfig;
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams;
import com.fenriro.sdk.ve.thumbs.WeakThumbHandler;
import app.editor.model.EditorConfig;
import app.camera2.VideoRecordRange;
import kotlinx.coroutines.channels.BufferOverflow;
import collections.CollectionUtils;
import helpers.MathUtils;
import kotlin.ranges.LongRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThumbnailController {
    public final EditorConfig playlistSource;
    public final Context context;
    public final ThumbsCallback callback;
    public final MutableSharedFlow requests;
    public final androidx.lifecycle.MutableLiveData state;
    /**
     * Playback speed, starting at 1. The visible window is divided by it, so values below 1 widen
     * the window.
     */
    public double speedFactor;
    public ThumbsConfig videoInfo;
    /**
     * Created lazily by updateThumbs. While it is null, updateVisibleRange computes ranges but
     * sends them nowhere.
     */
    public ThumbHandler thumbsLoader;

    public ThumbnailController(EditorConfig playlistSource, Context context) {
        this.playlistSource = playlistSource;
        this.context = context;
        this.callback = new ThumbsCallback(0, this);
        this.requests = com.bumptech.glide.d_2.d(1, 0, BufferOverflow.DROP_OLDEST, 2);
        this.speedFactor = 1.0d;
        this.state = new androidx.lifecycle.MutableLiveData();
    }

    public final void updateVisibleRange(long positionMs, List list) {
        long ceil;
        ThumbsConfig thumbsConfig = this.videoInfo;
        if (thumbsConfig == null) {
            return;
        }
        // Window length is maxTotalDurationMs divided by speedFactor, rounded up to whole ms and
        // never below 60000. For example, 20000 at speed 0.5 gives 40000, raised to 60000.
        double inverseSpeed = 1.0d / this.speedFactor;
        ceil = (long) Math.ceil(thumbsConfig.maxTotalDurationMs * inverseSpeed);
        if (ceil < 60000) {
            ceil = 60000;
        }
        // The window reaches 1.5 window lengths on each side of the position. With the 60000 ms
        // minimum the margin is 90000, so position 100000 covers timeline 10000 to 190000.
        float factor = 1.5f;
        long margin = (long) MathUtils.roundToLong(factor * ceil);
        long rangeStart = positionMs - margin;
        long rangeEnd = positionMs + margin;
        ArrayList ranges = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        long offset = 0;
        // Maps the visible timeline window onto the source time range of each video
        while (it.hasNext()) {
            VideoRecordRange videoRecordRange = (VideoRecordRange) it.next();
            long segmentEnd = (videoRecordRange.playToMs - videoRecordRange.playFromMs) + offset;
            LongRange timeRange;
            // A clip that touches the window only at an edge still counts and yields a zero-length
            // range. Clips wholly outside get the empty range, so the list keeps one entry per
            // clip.
            if (segmentEnd < rangeStart || offset > rangeEnd) {
                timeRange = LongRange.Companion.getEMPTY();
            } else {
                // Clamps to the clip, makes the range clip-relative, then shifts it by playFromMs
                // into source time. With the window above, a clip playing 5000 to 25000 at offset
                // 0 gives 15000 to 25000.
                long from = (rangeStart < offset ? offset : rangeStart) - offset;
                long to = rangeEnd > segmentEnd ? segmentEnd : rangeEnd;
                timeRange = new LongRange(from + videoRecordRange.playFromMs, (to - offset) + videoRecordRange.playFromMs);
            }
            ranges.add(timeRange);
            offset += videoRecordRange.playToMs - videoRecordRange.playFromMs;
        }
        ThumbHandler thumbHandler = this.thumbsLoader;
        if (thumbHandler != null) {
            thumbHandler.collectRange(ranges);
        }
    }

    public final void updateThumbs(long positionMs, List list) {
        ThumbsConfig thumbsConfig = this.videoInfo;
        if (thumbsConfig == null) {
            return;
        }
        // The loader is created once and reused by every later call.
        if (this.thumbsLoader == null) {
            ThumbsCallback thumbsCallback = this.callback;
            ThumbCollectorThread thumbCollectorThread = new ThumbCollectorThread(this.context, new WeakThumbHandler(thumbsCallback));
            this.thumbsLoader = (ThumbHandler) thumbCollectorThread.getHandler();
        }
        int capacity = CollectionUtils.sizeOrDefault(list, 10);

        ArrayList arrayList = new ArrayList(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            VideoRecordRange videoRecordRange = (VideoRecordRange) it.next();
            // Each request spans the whole source, from 0 to durationMs, not just the trimmed play
            // range.
            arrayList.add(new ThumbVideoRequestParams(videoRecordRange.mediaId, videoRecordRange.sourceUri, new LongRange(0L, videoRecordRange.durationMs)));
        }
        ThumbRequestParams thumbRequestParams = new ThumbRequestParams(thumbsConfig, arrayList);
        ThumbHandler thumbHandler = this.thumbsLoader;
        boolean requested = false;
        if (thumbHandler != null && thumbHandler.requestParams(thumbRequestParams)) {
            requested = true;
        }
        // collectFirstFrames() runs only when requestParams() returned true for these params.
        if (requested) {
            ThumbHandler thumbHandler2 = this.thumbsLoader;
            if (thumbHandler2 != null) {
                thumbHandler2.collectFirstFrames();
            }
        }
        // Runs whether or not the request was accepted, so the visible range is refreshed on every
        // call.
        updateVisibleRange(positionMs, list);
    }
}

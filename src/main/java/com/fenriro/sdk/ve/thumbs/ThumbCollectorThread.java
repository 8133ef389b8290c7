/*
 * Worker thread that holds the thumb state and drives the decoders. ThumbHandler runs on its
 * looper, fills resultMeta, thumbsByUuid and collectors, then calls collectFirstFrames or
 * collectRanges. ThumbDecodeCallback writes decoded bitmaps into thumbsByUuid. Outgoing messages
 * go through sender: code 1 carries the layout, 2 the thumbs map and 3 an IOException.
 * stopCollection and interrupt may be called from other threads; they halt work through the
 * volatile collectionStopped flag, the interrupt flag and each decoder's interruptDecoder.
 */
package com.fenriro.sdk.ve.thumbs;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.files.Logger2;

import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

import kotlin.Pair;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import app.worker.BaseWorkThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ThumbCollectorThread extends BaseWorkThread {
    public final ThreadRef threadRef;
    /**
     * Last params applied by handleSetRequestParams; ThumbHandler.requestParams compares incoming
     * params against it to skip repeats.
     */
    public volatile ThumbRequestParams requestParams;
    public final Context context;
    /**
     * Null until the first params are handled and again after thread exit; collectRanges does
     * nothing while it is null.
     */
    public ResultVideoThumbsMeta resultMeta;

    /**
     * Maps each video uuid to a list of thumbsCount bitmaps, with null in slots not yet decoded.
     * The whole map is replaced on each new params.
     */
    public LinkedHashMap thumbsByUuid;
    public List collectors;
    /**
     * Set by stopCollection and cleared when collectRanges starts; it is checked between decoders,
     * so a stop ends the fallback loop.
     */
    public volatile boolean collectionStopped;

    /**
     * True while collectFirstFrames runs; in that time stopCollection does nothing, so it cannot
     * cut first frames short.
     */
    public boolean collectingFirstFrames;

    /**
     * Index ranges last sent to the decoders. A request with equal indices is skipped, and
     * stopCollection resets this to empty so that the next request decodes again.
     */
    public List lastIndices;
    public final WeakThumbHandler sender;

    static {
        // Loads the native library during class initialization; if the library is missing, class
        // loading fails with UnsatisfiedLinkError.
        System.loadLibrary("native-ve-sdk");
    }

    public ThumbCollectorThread(Context context, WeakThumbHandler sender) {
        super("ThumbCollectorThread");
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(sender, "sender");
        this.context = context;
        this.sender = sender;
        this.thumbsByUuid = new LinkedHashMap();
        this.lastIndices = EmptyList.INSTANCE;
        this.threadRef = new ThreadRef(this);
        this.collectors = EmptyList.INSTANCE;
    }

    /**
     * Stops the decoders and drops results already queued on the sender, then sets the interrupt
     * flag, which the decode loops and callbacks check.
     */
    public final void interrupt() {
        this.stopCollection();
        ((WeakThumbHandler)this.sender).removeCallbacksAndMessages((Object)null);
        super.interrupt();
    }

    public final Handler createHandler() {
        return (Handler)(new ThumbHandler(this));
    }

    /**
     * Frees each decoder and clears the layout, so later calls find no collectors and no
     * resultMeta.
     */
    public final void onThreadExit() {
        Log.d("ThumbCollectorThread", "postRunClear");
        Logger2 logger = AppLogs.defaultLogger;
        Iterator iterator = this.collectors.iterator();

        while(iterator.hasNext()) {
            ((FFmpegThumbCollector)(ThumbCollectable)iterator.next()).destroy();
        }

        this.collectors = EmptyList.INSTANCE;
        this.resultMeta = null;
    }

    public final void collectFirstFrames() {
        Log.d("ThumbCollectorThread", "Collect first frames");
        this.collectingFirstFrames = true;
        Iterable collectorsToTry = this.collectors;
        ArrayList failedCollectors = new ArrayList();

        // Collectors are tried in order until one succeeds; the ones before it count as failed.
        for (Object element : collectorsToTry) {
            ThumbCollectable it = (ThumbCollectable)element;
            // An interrupted thread counts as success here, which ends the loop without recording
            // a failure.
            boolean failed = !this.isInterrupted() && !((FFmpegThumbCollector)it).collectFirstFrames();
            if (!failed) {
                break;
            }

            failedCollectors.add(element);
        }

        int failedCount = failedCollectors.size();
        // The error is sent only when the failed count equals the collector count.
        if (failedCount == this.collectors.size()) {
            IOException error = new IOException("Cannot collect part of thumbs");
            Handler handler = (WeakThumbHandler)this.sender;
            handler.sendMessage(handler.obtainMessage(3, error));
        }

        this.collectingFirstFrames = false;
        String message = "First frames collected, failed: " + failedCount;
        Log.d("ThumbCollectorThread", message);
    }

    public final void collectRanges(final List rangesMs) {
        EffectUtils.checkParameterNotNull(rangesMs, "rangesMs");
        this.collectionStopped = false;
        this.collectingFirstFrames = false;
        final ResultVideoThumbsMeta res = this.resultMeta;
        if (res != null) {
            List rangesMeta = res.videoRangesThumbsMeta;
            List indices;
            // When the layout and the ranges differ in size, there are no indices; if lastIndices
            // was also empty, nothing is decoded.
            if (rangesMeta.size() != rangesMs.size()) {
                indices = EmptyList.INSTANCE;
            } else {
                ArrayList pairs = ListUtils.zip(rangesMeta, rangesMs);

                ArrayList destination
                        = new ArrayList(CollectionUtils.collectionSizeOrDefault(pairs, 10));

                Iterator iterator = pairs.iterator();

                while(iterator.hasNext()) {
                    final Pair it = (Pair)iterator.next();
                    SingleVideoRangeThumbsMeta videoMeta = (SingleVideoRangeThumbsMeta)it.getFirst();
                    LongRange range = (LongRange)it.getSecond();
                    final long videoLengthMs
                            = TimeUnit.MICROSECONDS.toMillis(videoMeta.durationMicroSec);
                    LongRange
                            rangeScreen = new LongRange(0L, videoLengthMs - 1L);
                    LongRange
                            intersection = LongRange.Companion.getEMPTY();
                    // Clips the range to 0 until video length. The intersection stays empty when the
                    // range lies wholly outside.
                    if (range.getLast() >= 0L && range.getFirst()
                            <= rangeScreen.getLast()) {
                        long start = Math.max(range.getFirst(), 0L);
                        long endInclusive
                                = Math.min(range.getLast(), rangeScreen.getLast());
                        intersection = new LongRange(start, endInclusive);
                    }

                    LongRange intersectRangeScreen = intersection;
                    IntRange indexRange;
                    if (intersectRangeScreen.isEmpty()) {
                        indexRange = IntRange.Companion.getEMPTY();
                    } else {
                        // Each thumb spans videoLengthMs / thumbsCount ms. For example, 2600 ms
                        // and 7 thumbs give about 371.4 ms, so range 1000..2000 maps to indices
                        // floor(2.69) = 2 through floor(5.38) = 5.
                        double d = (double)videoLengthMs / videoMeta.thumbsCount;
                        int f = (int) Math.floor(intersectRangeScreen.getFirst() / d);
                        int e = (int)Math.floor(intersectRangeScreen.getLast() / d);
                        indexRange = new IntRange(f, e);
                    }

                    destination
                            .add(indexRange);
                }

                indices = destination;
            }

            if (!EffectUtils.areEqual(this.lastIndices, indices)) {
                this.lastIndices = indices;
                String message = "Collect indices " + indices;
                Log.d("ThumbCollectorThread", message);

                Iterable collectorsToTry = this.collectors;
                ArrayList failedCollectors = new ArrayList();

                for (Object element : collectorsToTry) {
                    ThumbCollectable it = (ThumbCollectable)element;
                    // As in collectFirstFrames, a stop or an interrupt ends the loop without
                    // counting a failure. The code 3 error follows only if every collector failed.
                    boolean failed = !this.collectionStopped && !this.isInterrupted() && !((FFmpegThumbCollector)it).decodeThumbnails(indices);
                    if (!failed) {
                        break;
                    }

                    failedCollectors.add(element);
                }

                int failedCount = failedCollectors.size();
                if (failedCount == this.collectors.size()) {
                    IOException error = new IOException("Cannot collect part of thumbs");
                    Handler handler = (WeakThumbHandler)this.sender;
                    handler.sendMessage(handler.obtainMessage(3, error));
                }

                String collectedMessage = "Collected, failed: " + failedCount;
                Log.d("ThumbCollectorThread", collectedMessage);
            }
        }
    }

    public final void stopCollection() {
        // Skipped during first-frame collection. Otherwise it flags the stop, forgets lastIndices
        // so that the next range request decodes again, and interrupts each decoder.
        if (!this.collectingFirstFrames) {
            Log.d("ThumbCollectorThread", "stopCollection");
            Logger2 logger = AppLogs.defaultLogger;
            this.collectionStopped = true;
            this.lastIndices = EmptyList.INSTANCE;
            Iterator iterator = this.collectors.iterator();

            while(iterator.hasNext()) {
                ((FFmpegThumbCollector)(ThumbCollectable)iterator.next()).interruptDecoder();
            }

        }
    }
}

/*
 * Handler on the collector thread's looper that turns client calls into queued ThumbRequest
 * messages and runs them on that thread. Client-side methods first stop any running decode, then
 * queue their request; handleMessage dispatches each request to the thread. handleSetRequestParams
 * turns new params into a thumb layout, rebuilds the bitmap lists and posts the layout with code
 * 1. It then creates the single FFmpeg collector on first use and gives it per-video params.
 */
package com.fenriro.sdk.ve.thumbs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;


import app.files.Logger2;

import kotlin.ranges.LongRange;

import kotlin.Pair;

import collections.CollectionUtils;
import collections.ListUtils;

import common.MathUtils;

import sequences.MapFactory;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function0;

import app.worker.WorkThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ThumbHandler extends WorkThreadHandler {
    public Function0 pendingRequest;

    public ThumbHandler(ThumbCollectorThread thread) {
        super(thread);
    }

    /**
     * Returns false and does nothing when the params equal those already applied on the thread.
     * Otherwise it stops decoding, drops every queued message, including pending range and
     * first-frame requests, and queues the new params.
     */
    public final boolean requestParams(ThumbRequestParams params) {
        ThumbCollectorThread currentThread = (ThumbCollectorThread)this.getWorkThread();
        if (currentThread != null && EffectUtils.areEqual(params, currentThread.requestParams)) {
            return false;
        } else {
            ThumbCollectorThread thread = (ThumbCollectorThread)this.getWorkThread();
            if (thread != null) {
                thread.stopCollection();
            }

            this.removeCallbacksAndMessages((Object)null);
            this.sendRequest((ThumbRequest)(new RequestParams(params)));
            return true;
        }
    }

    public final void collectFirstFrames() {
        ThumbCollectorThread thread = (ThumbCollectorThread)this.getWorkThread();
        if (thread != null) {
            thread.stopCollection();
        }

        // Requests queued earlier stay queued and run first.
        this.sendRequest((ThumbRequest)CollectFirstFrames.INSTANCE);
    }

    public static void collectAll(ThumbHandler handler) {
        ThumbCollectorThread thread = (ThumbCollectorThread)handler.getWorkThread();
        if (thread != null) {
            thread.stopCollection();
        }

        // Passing true makes handleMessage collect first frames before all the ranges.
        handler.sendRequest((ThumbRequest)(new CollectAll(true)));
    }

    public final void collectRange(ArrayList ranges) {
        // Drops queued code 2 messages, which include CollectAll as well as older range requests,
        // so only the newest range request runs.
        this.removeMessages(2);
        this.sendRequest((ThumbRequest)(new CollectRange(ranges)));
    }

    public final void sendRequest(ThumbRequest request) {
        // Message codes: 4 new params, 1 first frames, 3 shutdown, 2 range collection.
        byte what;
        if (request instanceof RequestParams) {
            what = 4;
        } else if (request instanceof CollectFirstFrames) {
            what = 1;
        } else if (request instanceof Shutdown) {
            what = 3;
        } else {
            what = 2;
        }

        // msg.obj carries the request itself; handleMessage dispatches on its type, not on the
        // code.
        Message message = this.obtainMessage(what, request);
        this.sendMessage(message);
    }

    public final void release() {
        // Clears the queue before sending Shutdown, so the shutdown message is the one left to
        // run. Interrupting first stops decoding and drops results queued on the sender.
        this.pendingRequest = null;
        this.removeCallbacksAndMessages((Object)null);
        ThumbCollectorThread thread = (ThumbCollectorThread)this.getWorkThread();
        if (thread != null) {
            thread.interrupt();
        }

        this.sendRequest((ThumbRequest)Shutdown.INSTANCE);
    }

    public final void stop() {
        // Unlike release, keeps the thread and its layout; only queued work and the current decode
        // stop.
        this.removeCallbacksAndMessages((Object)null);
        ThumbCollectorThread thread = (ThumbCollectorThread)this.getWorkThread();
        if (thread != null) {
            thread.stopCollection();
        }
    }

    public final void handleMessage(Message msg) {
        EffectUtils.checkParameterNotNull(msg, "msg");
        ThumbCollectorThread thread = (ThumbCollectorThread)this.getWorkThread();
        // Messages that arrive with no thread, or without a ThumbRequest in obj, are ignored.
        if (thread != null) {
            ThumbRequest castRequest = null;
            Object obj = msg.obj;
            if (obj instanceof ThumbRequest) {
                castRequest = (ThumbRequest)obj;
            }

            ThumbRequest request = castRequest;
            if (castRequest != null) {
                if (request instanceof RequestParams) {
                    this.handleSetRequestParams(thread, request);
                } else if (request instanceof CollectRange) {
                    thread.collectRanges(((CollectRange)request).ranges);
                } else if (request instanceof CollectFirstFrames) {
                    thread.collectFirstFrames();
                } else if (request instanceof CollectAll) {
                    boolean shouldCollectFirstFrames = ((CollectAll)request).shouldCollectFirstFrames;
                    if (shouldCollectFirstFrames) {
                        thread.collectFirstFrames();
                    }

                    ResultVideoThumbsMeta resultMeta = thread.resultMeta;
                    if (resultMeta != null) {
                        Iterable rangesMeta = resultMeta.videoRangesThumbsMeta;
                        ArrayList ranges = new ArrayList(CollectionUtils.collectionSizeOrDefault(rangesMeta, 10));
                        Iterator iterator = rangesMeta.iterator();

                        while(iterator.hasNext()) {
                            SingleVideoRangeThumbsMeta rangeMeta = (SingleVideoRangeThumbsMeta)iterator.next();
                            // Each range runs from 0 to the video's duration value. A duration in
                            // microseconds is at least its length in milliseconds, so
                            // collectRanges clips the range to the whole video and every index is
                            // decoded.
                            ranges.add(new LongRange(0L, rangeMeta.durationMicroSec));
                        }

                        thread.collectRanges((List)ranges);
                    }
                } else if (request instanceof Shutdown) {
                    thread.quitLooper();
                } else {
                    // Reached only for a ThumbRequest subclass that is not listed above.
                    throw new kotlin.NoWhenBranchMatchedException();
                }

            }
        }
    }

    private final void handleSetRequestParams(ThumbCollectorThread thread, ThumbRequest request) {
        ThumbRequestParams params = ((RequestParams)request).params;
        // Stored first; ThumbHandler.requestParams compares later params against this value.
        thread.requestParams = params;
        ThumbsConfig config = params.config;
        Iterable videoParams = params.videoRequestParams;
        long totalDurationMicroSec = 0L;

        for (ThumbVideoRequestParams videoParam : (Iterable<ThumbVideoRequestParams>)videoParams) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            LongRange videoRange = videoParam.videoTimeRange;
            // Ranges 0..1500 and 2000..4500 ms give 1,500,000 + 2,500,000 = 4,000,000 µs in total.
            totalDurationMicroSec += unit.toMicros(videoRange.getLast() - videoRange.getFirst());
        }

        long screenDurationMicroSec = TimeUnit.MILLISECONDS.toMicros(config.maxTotalDurationMs);
        // With a 10,000 ms screen, a 4 s total and fillEntireScreen set, the scale is
        // 4,000,000 µs. With 10 screen thumbs, each thumb then covers 400,000 µs.
        long durationScreenScaleMicroSec = config.fillEntireScreen
                ? Math.min(totalDurationMicroSec, screenDurationMicroSec)
                : screenDurationMicroSec;
        double thumbDurationMicroSec = durationScreenScaleMicroSec / config.numPerScreen;
        ArrayList rangesMeta = new ArrayList(CollectionUtils.collectionSizeOrDefault(videoParams, 10));
        Iterator iterator = videoParams.iterator();

        while(iterator.hasNext()) {
            ThumbVideoRequestParams videoParam = (ThumbVideoRequestParams)iterator.next();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            LongRange videoRange = videoParam.videoTimeRange;
            long durationMicroSec = unit.toMicros(videoRange.getLast() - videoRange.getFirst());
            // Continuing the 400,000 µs example, a 2,600,000 µs video gives 6.5, so 7 thumbs and a
            // last part of 0.5. A 2,400,000 µs video gives exactly 6, so 6 thumbs and a last part
            // of 1.0, and a zero-length range gives 0 thumbs.
            double thumbs = durationMicroSec / thumbDurationMicroSec;
            double lastThumbRemainderPart = thumbs % 1;
            if (lastThumbRemainderPart == 0.0D) {
                lastThumbRemainderPart = 1.0D;
            }

            int thumbsCount = (int)Math.ceil(thumbs);
            long startOnSourceMicroSec = unit.toMicros(videoParam.videoTimeRange.getFirst());
            rangesMeta.add(new SingleVideoRangeThumbsMeta(videoParam.uuid, startOnSourceMicroSec, durationMicroSec, thumbsCount, videoParam.rotation, lastThumbRemainderPart));
        }

        int totalThumbsCount = 0;
        for (SingleVideoRangeThumbsMeta rangeMeta : (ArrayList<SingleVideoRangeThumbsMeta>)rangesMeta) {
            totalThumbsCount += rangeMeta.thumbsCount;
        }

        ResultVideoThumbsMeta resultMeta = new ResultVideoThumbsMeta(totalDurationMicroSec, totalThumbsCount, rangesMeta, durationScreenScaleMicroSec);
        thread.resultMeta = resultMeta;
        ArrayList thumbPairs = new ArrayList(CollectionUtils.collectionSizeOrDefault(rangesMeta, 10));

        for (SingleVideoRangeThumbsMeta rangeMeta : (ArrayList<SingleVideoRangeThumbsMeta>)rangesMeta) {
            // Keep thumbs already decoded for this video, padded or cut to the new count.
            List oldThumbs = (List)thread.thumbsByUuid.get(rangeMeta.uuid);
            int count;
            ArrayList thumbs = new ArrayList(count = rangeMeta.thumbsCount);
            for (int index = 0; index < count; index++) {
                thumbs.add(oldThumbs != null ? (Bitmap)ListUtils.getOrNull(index, oldThumbs) : null);
            }

            thumbPairs.add(new Pair(rangeMeta.uuid, thumbs));
        }

        // The old map is replaced, so uuids absent from the new params lose their bitmaps.
        LinkedHashMap thumbsByUuid = new LinkedHashMap();
        MapFactory.toMap(thumbPairs, thumbsByUuid);
        thread.thumbsByUuid = thumbsByUuid;
        Handler handler = thread.sender;
        // Posts the layout to the listener with code 1 before the decoders receive their params.
        handler.sendMessage(handler.obtainMessage(1, resultMeta));
        String message = "setRequestParams: meta: " + resultMeta;
        Log.d("ThumbCollectorThread", message);
        Logger2 logger = AppLogs.defaultLogger;
        // Only the first params handled on this thread create the single FFmpeg collector; later
        // params reuse it.
        if (thread.collectors.isEmpty()) {
            thread.collectors = MathUtils.listOf(new FFmpegThumbCollector(thread.context, thread.threadRef));
        }

        // Both lists follow request order with one entry per video, so the zip pairs each request
        // with its own layout.
        ArrayList paramPairs = ListUtils.zip(params.videoRequestParams, resultMeta.videoRangesThumbsMeta);
        ArrayList singleVideoParams = new ArrayList(CollectionUtils.collectionSizeOrDefault(paramPairs, 10));

        for (Pair pair : (List<Pair>)paramPairs) {
            ThumbVideoRequestParams videoParam = (ThumbVideoRequestParams)pair.getFirst();
            SingleVideoRangeThumbsMeta rangeMeta = (SingleVideoRangeThumbsMeta)pair.getSecond();
            singleVideoParams.add(new ThumbSingleVideoParams(rangeMeta, videoParam));
        }

        // Every collector receives the same config and the same per-video list.
        for (ThumbCollectable collector : (List<ThumbCollectable>)thread.collectors) {
            ThumbsConfig collectorConfig = params.config;
            ((FFmpegThumbCollector)collector).setParams(collectorConfig, singleVideoParams);
        }
    }
}

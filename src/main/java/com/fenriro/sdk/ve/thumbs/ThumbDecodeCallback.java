/*
 * Receives each decoded thumbnail from the FFmpeg collector and stores it at its index in the
 * worker thread's per-uuid list. It then posts the whole map to the listener with code 2; once the
 * thread is interrupted, it stores and posts nothing.
 */
package com.fenriro.sdk.ve.thumbs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import app.files.Logger2;

import sequences.MapFactory;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public final class ThumbDecodeCallback implements FFmpegThumbCollector.NativeDecodeThumbnailCallback {
    public final FFmpegThumbCollector collector;

    public ThumbDecodeCallback(FFmpegThumbCollector collector) {
        this.collector = collector;
    }

    public final void onDecoded(String uuid, int index, Bitmap bitmap) {
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        ThreadRef threadRef = this.collector.callback;
        // UUID.fromString throws IllegalArgumentException for a string that is not in UUID form.
        ParcelUuid parcelableUuid = new ParcelUuid(UUID.fromString(uuid));
        String message = "handleThumbnailResult " + parcelableUuid + " " + index;
        Log.d("ThumbCollectorThread", message);
        Logger2 logger = AppLogs.defaultLogger;
        ThumbCollectorThread thread = threadRef.thread;
        if (!thread.isInterrupted()) {
            // The list is looked up in the map current at call time, which handleSetRequestParams
            // replaces when new params arrive.
            List thumbsForUuid = (List)MapFactory.getValue(thread.thumbsByUuid, parcelableUuid);
            // A null bitmap for the first slot leaves it unchanged.
            if (index != 0 || bitmap != null) {
                thumbsForUuid.set(index, bitmap);
            }

            LinkedHashMap thumbs = thread.thumbsByUuid;
            Handler handler = (WeakThumbHandler)thread.sender;
            // The message carries the thread's map object itself, which later decodes keep writing
            // into.
            handler.sendMessage(handler.obtainMessage(2, thumbs));
        }
    }
}

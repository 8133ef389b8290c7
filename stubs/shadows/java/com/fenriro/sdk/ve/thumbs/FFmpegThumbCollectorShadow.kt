/*
 * Stand-in for the natives of FFmpegThumbCollector (library "native-ve-sdk"): a Robolectric shadow
 * that decodes, for each thumb index asked for, the frame at
 * startOnSourceMicroSec + index * (durationMicroSec / (thumbsCount - 1 + lastRemainderPart)) of its
 * video (through NativeMediaStandIn), turns it by the video's rotation, scales it to the thumb
 * height and hands the bitmap to the callback with the video's uuid and the thumb index.
 */
package com.fenriro.sdk.ve.thumbs

import android.graphics.Bitmap
import com.fenriro.sdk.ve.media.I420Frame
import com.fenriro.sdk.ve.media.NativeHandles
import com.fenriro.sdk.ve.media.NativeMediaFiles
import com.fenriro.sdk.ve.media.VideoFrameReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(FFmpegThumbCollector::class)
internal class FFmpegThumbCollectorShadow {

    private class State(val callback: FFmpegThumbCollector.NativeDecodeThumbnailCallback) {
        var metas: Array<FFmpegThumbCollector.NativeSingleVideoRangeThumbsMeta> = emptyArray()
        var thumbHeight = 0
        @Volatile var interrupted = false
    }

    @Implementation
    protected fun nativeInit(callback: FFmpegThumbCollector.NativeDecodeThumbnailCallback): Long = NativeHandles.put(State(callback))

    /** thumbIds holds a first and last index for each video, in the order of the metas. */
    @Implementation
    protected fun nativeDecodeThumbnails(nativePtr: Long, thumbIds: IntArray): Boolean {
        val state = NativeHandles.get<State>(nativePtr) ?: return false
        state.interrupted = false
        var ok = true
        state.metas.forEachIndexed { video, meta ->
            if (2 * video + 1 < thumbIds.size) {
                val last = minOf(thumbIds[2 * video + 1], meta.thumbsCount - 1)
                ok = decode(state, meta, (maxOf(thumbIds[2 * video], 0)..last).toList()) && ok
            }
        }
        return ok
    }

    @Implementation
    protected fun nativeSetParams(nativePtr: Long, metas: Array<FFmpegThumbCollector.NativeSingleVideoRangeThumbsMeta>, dstThumbHeight: Int) {
        val state = NativeHandles.get<State>(nativePtr) ?: return
        state.metas = metas
        state.thumbHeight = dstThumbHeight
    }

    @Implementation
    protected fun nativeInterruptDecoder(nativePtr: Long) {
        NativeHandles.get<State>(nativePtr)?.interrupted = true
    }

    /** The first thumb of every video. */
    @Implementation
    protected fun nativeCollectFirstFrames(nativePtr: Long): Boolean {
        val state = NativeHandles.get<State>(nativePtr) ?: return false
        state.interrupted = false
        return state.metas.map { decode(state, it, listOf(0)) }.all { it }
    }

    @Implementation
    protected fun nativeDestroy(nativePtr: Long) {
        NativeHandles.remove<State>(nativePtr)?.metas?.forEach { NativeMediaFiles.close(it.path) }
    }

    private fun decode(state: State, meta: FFmpegThumbCollector.NativeSingleVideoRangeThumbsMeta, indices: List<Int>): Boolean {
        if (indices.isEmpty() || meta.thumbsCount <= 0) return true
        // The path is kept across calls, so its descriptor stays open until nativeDestroy.
        val track = NativeMediaFiles.openTrack(meta.path, video = true, ownsSource = false) ?: return false
        try {
            val reader = VideoFrameReader(track)
            val span = meta.thumbsCount - 1 + meta.lastRemainderPart
            val step = if (span > 0) meta.durationMicroSec / span else 0.0
            for (index in indices) {
                if (state.interrupted) return true
                val frame = reader.frameAt(meta.startOnSourceMicroSec + (index * step).toLong()) ?: return false
                state.callback.onDecoded(meta.uuid, index, thumb(frame, meta.rotation.angle, state.thumbHeight))
            }
            return true
        } finally {
            track.release()
        }
    }

    /** ARGB of the frame (full-range BT.601), turned by angle, scaled to height by nearest sample. */
    private fun thumb(frame: I420Frame, angle: Int, height: Int): Bitmap {
        val turned = angle % 180 != 0
        val srcW = if (turned) frame.height else frame.width
        val srcH = if (turned) frame.width else frame.height
        val outH = if (height > 0) height else srcH
        val outW = maxOf(1, srcW * outH / srcH)
        val w = frame.width
        val h = frame.height
        val data = frame.data
        val colors = IntArray(outW * outH) {
            val u = (it % outW) * srcW / outW
            val v = (it / outW) * srcH / outH
            val (x, y) = when ((angle % 360 + 360) % 360) {
                90 -> Pair(v, h - 1 - u)
                180 -> Pair(w - 1 - u, h - 1 - v)
                270 -> Pair(w - 1 - v, u)
                else -> Pair(u, v)
            }
            val luma = data[y * w + x].toInt() and 0xff
            val cb = (data[w * h + (y / 2) * (w / 2) + x / 2].toInt() and 0xff) - 128
            val cr = (data[w * h * 5 / 4 + (y / 2) * (w / 2) + x / 2].toInt() and 0xff) - 128
            val r = (luma + 1.402f * cr).toInt().coerceIn(0, 255)
            val g = (luma - 0.344f * cb - 0.714f * cr).toInt().coerceIn(0, 255)
            val b = (luma + 1.772f * cb).toInt().coerceIn(0, 255)
            (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        return Bitmap.createBitmap(colors, outW, outH, Bitmap.Config.ARGB_8888)
    }
}

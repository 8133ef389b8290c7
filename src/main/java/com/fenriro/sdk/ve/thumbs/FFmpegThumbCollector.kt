/*
 * Bridges thumbnail requests to a native decoder. setParams turns each video's request into a meta
 * record with a readable path and sends the full array with the target height. decodeThumbnails
 * sends the wanted thumbnail id ranges. Every call uses the handle from nativeInit until destroy
 * zeroes it, and the metas array is kept between calls so paths resolved earlier can be reused.
 */
package com.fenriro.sdk.ve.thumbs

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.media.FFmpegHelper

internal class FFmpegThumbCollector(
    private val context: Context,
    @JvmField val callback: ThreadRef
) : ThumbCollectable {

    private var handle: Long

    private var metas = arrayOf<NativeSingleVideoRangeThumbsMeta>()

    init {
        handle = nativeInit(ThumbDecodeCallback(this))
    }

    override fun setParams(config: ThumbsConfig, thumbsParams: ArrayList<ThumbSingleVideoParams>) {
        val newMeta = ArrayList<NativeSingleVideoRangeThumbsMeta>(thumbsParams.size)
        for (thumbSingleVideoParams in thumbsParams) {
            val uuid = thumbSingleVideoParams.meta.uuid.toString()
            // Reuses the path of the earlier meta with the same uuid, so a known video is not
            // resolved again; new videos are resolved from the Uri, with an empty string if that
            // fails.
            val meta = metas.firstOrNull { it.uuid == uuid }
            val uri = thumbSingleVideoParams.requestParams.uri
            val path = meta?.path ?: FFmpegHelper.getSafPathForRead(context, uri) ?: ""
            newMeta.add(
                NativeSingleVideoRangeThumbsMeta(
                    uuid,
                    path,
                    thumbSingleVideoParams.meta.startOnSourceMicroSec,
                    thumbSingleVideoParams.meta.durationMicroSec,
                    thumbSingleVideoParams.meta.thumbsCount,
                    thumbSingleVideoParams.meta.rotation,
                    thumbSingleVideoParams.meta.lastThumbRemainderPart
                )
            )
        }
        // Replaces the previous array entirely, so videos absent from thumbsParams are dropped.
        metas = newMeta.toTypedArray()
        nativeSetParams(handle, metas, config.height)
    }

    override fun interruptDecoder() {
        nativeInterruptDecoder(handle)
    }

    override fun collectFirstFrames(): Boolean {
        return nativeCollectFirstFrames(handle)
    }

    override fun decodeThumbnails(range: List<IntRange>): Boolean {
        val ids = arrayListOf<Int>()
        // Flattens each range into its two ends: [2..5, 9..9] becomes [2, 5, 9, 9].
        range.forEach {
            ids += listOf(it.first, it.last)
        }

        // With no ranges, the native call is skipped and true is returned.
        return ids
            .toIntArray()
            .takeIf { it.isNotEmpty() }
            ?.let { nativeDecodeThumbnails(handle, it) } ?: true
    }

    override fun destroy() {
        nativeDestroy(handle)
        // Leaves 0 as the handle, so any later call passes 0 to native code.
        handle = 0
    }

    private external fun nativeInit(callback: NativeDecodeThumbnailCallback): Long

    private external fun nativeDecodeThumbnails(nativePtr: Long, thumbIds: IntArray): Boolean

    private external fun nativeSetParams(
        nativePtr: Long,
        metas: Array<NativeSingleVideoRangeThumbsMeta>,
        dstThumbHeight: Int
    )

    private external fun nativeInterruptDecoder(nativePtr: Long)

    private external fun nativeCollectFirstFrames(nativePtr: Long): Boolean

    private external fun nativeDestroy(nativePtr: Long)

    @Keep
    class NativeSingleVideoRangeThumbsMeta(
        val uuid: String,
        val path: String,
        val startOnSourceMicroSec: Long,
        val durationMicroSec: Long,
        val thumbsCount: Int,
        val rotation: Rotation,
        val lastRemainderPart: Double
    )

    @Keep
    interface NativeDecodeThumbnailCallback {
        fun onDecoded(uuid: String, timeMicroSec: Int, bitmap: Bitmap)
    }
}

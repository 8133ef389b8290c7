package app.export

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.util.Size
import android.view.Surface
import app.camera2.VideoRecordRange
import app.callbacks.DecoderCallback
import gl.GlUtils
import android.os.Handler
import com.fenriro.sdk.ve.media.AudioDecoderFactory
import com.fenriro.sdk.ve.media.AudioDecoderSession
import com.fenriro.sdk.ve.media.FFmpegVideoDecoder
import com.fenriro.sdk.ve.media.DecodeParams
import com.fenriro.sdk.ve.media.PlaybackControl
import com.fenriro.sdk.ve.media.SurfaceRenderTask
import com.fenriro.sdk.ve.media.TimestampHolder
import com.fenriro.sdk.ve.media.VideoFrameTask
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import video.export.VideoExportWork

/**
 * One decoder for one range of one source. Frames go either to a Surface over an external texture
 * or, when the export work has a frame queue, to frame callbacks. The outcome is reported to the
 * export work.
 */
class VideoDecoderWorker(
    context: Context,
    videoDecoderFactory: AudioDecoderFactory,
    surfaceProvider: () -> Any?,
    drawSize: Size,
    videoRange: VideoRecordRange,
    exportWork: DecoderCallback,
    handler: Handler?,
) {
    @JvmField var decodeParams: DecodeParams? = null
    @Volatile
    var stopRequested: Boolean = false
    @Volatile
    var timestamp: Long = 0
    @JvmField val callback: DecoderCallback = exportWork
    /**
     * Ids come from a shared counter, so each instance gets its own. equals and hashCode use only
     * this id.
     */
    @JvmField val workerId: Int = IdGenerator.idCounter.incrementAndGet()
    @Volatile
    var videoRange: VideoRecordRange = videoRange
    /**
     * The part of the source the decoder reports it can play, in µs.
     */
    @JvmField @Volatile
    var rangeUs: LongRange = LongRange.EMPTY
    var outputSurface: ResourcesToClear? = null
    @JvmField val decoder: AudioDecoderSession

    init {
        val decodeCallback = DecodeRequestAdapter(videoRange, drawSize, this)
        val videoTask = if (!exportWork.hasFrameQueue) {
            // decoded frames are drawn to a surface backed by an external texture
            val textureId = GlUtils.createExternalTexture()
            val surfaceTexture = SurfaceTexture(textureId)
            val surfaceLock = surfaceProvider() as PlaybackControl
            val timestampHolder = TimestampHolder()
            surfaceTexture.setOnFrameAvailableListener(
                FrameAvailableListener(handler, textureId, surfaceLock, timestampHolder, this),
                handler
            )
            val surface = Surface(surfaceTexture)
            outputSurface = ResourcesToClear(textureId, surfaceTexture, surfaceLock, surface)
            SurfaceRenderTask(surface, surfaceLock, timestampHolder)
        } else {
            VideoFrameTask(DecodeFrameBridge(this))
        }
        if (exportWork.type == 0) {
            // surface output holds one frame at a time, frame callbacks may queue without limit
            val capacity = when (videoTask) {
                is SurfaceRenderTask -> 1
                is VideoFrameTask -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
            (exportWork.target as VideoExportWork).frameQueue = LinkedBlockingQueue<Any?>(capacity)
        }
        Log.d("VideoDecoderWorker", "Select output: $videoTask")
        decoder = videoDecoderFactory.createDecoder(context, videoRange.sourceUri, videoTask, decodeCallback)
        // Milliseconds become microseconds, e.g. 1500 ms gives 1_500_000. The Long literal keeps
        // the product in Long arithmetic.
        decoder.seekTo(videoRange.playFromMs * 1000L)
    }

    fun finishDecoding() {
        // A stop requested before this call is cleared here and has no effect on this run.
        stopRequested = false
        Log.d("VideoDecoderWorker", "Start decoding $workerId")

        // MediaCodec's decoder runs through its range in one getFrameCount call and gives 1 on
        // success; FFmpeg's decodes a frame a call, 1 while frames remain, and ends with an empty
        // buffer.
        val result = if (decoder is FFmpegVideoDecoder) {
            while (!stopRequested && decoder.frameCount == 1) {
            }
            1
        } else {
            decoder.frameCount
        }
        Log.d("VideoDecoderWorker", "Finish decoding $workerId - $result")
        // Every result other than 1 is reported as an ErrorResult.
        val event: DecodeEvent = if (result == 1) {
            Idle.INSTANCE
        } else {
            ErrorResult(IOException("Cant decode"))
        }
        callback.dispatch(event, this)
    }

    fun dispose(): ResourcesToClear? {
        Log.d("VideoDecoderWorker", "Dispose $workerId")
        // Clearing the field first makes a second dispose return null and skip the listener
        // removal and unlock. The texture, SurfaceTexture and Surface are not released here; the
        // caller gets them back.
        val resourcesToClear = outputSurface
        outputSurface = null
        resourcesToClear?.surfaceTexture?.setOnFrameAvailableListener(null)
        resourcesToClear?.surfaceLock?.unlock()
        decoder.clear()
        return resourcesToClear
    }

    /** workerId, for the Java callers that read it through a getter (RunnableWrapper). */
    fun getWorkerId(): Int = workerId

    /** decodeParams, for the Java callers that read it through a getter (MultiTrackPlayer). */
    fun getDecodeParams(): DecodeParams? = decodeParams

    fun requestStop() {
        Log.d("VideoDecoderWorker", "Stop requested $workerId")
        // Set before stopping the decoder. The field is volatile so other threads see the change.
        stopRequested = true
        decoder.prepare()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoDecoderWorker
        if (workerId != other.workerId) return false

        return true
    }

    override fun hashCode(): Int {
        return workerId
    }

    override fun toString(): String {
        return "DecoderWorker(id=$workerId)"
    }
}

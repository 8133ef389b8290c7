/*
 * Plays video over a list of segments, each decoded by its own worker that sends frames, seek
 * confirmations, idle and error events back through a message handler. handleMessage is the hub.
 * It sorts each event with resolveMessageResult and paces accepted frames of the current decoder
 * against uptime in microseconds. When a frame is drawn, it blocks under the shared sync lock
 * while video runs ahead of audio. Idle and error events replace the worker in its slot, and an
 * idle current worker moves playback to the next segment. seekTo, setActive and retainSubmitted
 * change which workers run, and releaseDecoder and releaseMessageData return frame locks, buffers
 * and GL textures.
 */
package app.player.pipeline

import android.content.Context
import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log
import android.util.Size
import app.camera2.VideoRecordRange
import app.export.DecodeEvent
import app.export.DecodedBuffer
import app.export.ErrorResult
import app.export.Idle
import app.export.SeekEvent
import app.export.TextureFrame
import app.export.VideoDecoderWorker
import app.gesture.CallbackDispatcher
import app.playback.AudioPlayerHolder
import app.playback.TimeRange
import app.effects4.SpeedTimedEffect
import app.playback2.PlaybackController
import app.timeline2.DurationUtils
import app.videoplayer.BufferParams
import app.videoplayer.DecodeRequest
import app.videoplayer.DelegateFunction
import app.videoplayer.SeekParams
import com.fenriro.sdk.ve.media.AudioDecoderFactory
import app.callbacks.DecoderCallback
import effects.status.PlayerState
import effects.status.SourceError
import gl.GlUtils
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.properties.Delegates
import yuv.setupYuvTextures
import yuv.uploadYuvPlanes

/**
 * Координирует видеодекодеры, предзагрузку кадров, тайминг отрисовки и переключение сегментов.
 */
class VideoPlaybackController(
    private val context: Context,
    private val frameListener: CallbackDispatcher,
    @JvmField var drawSize: Size,
    private val videoDecoderFactory: AudioDecoderFactory,
    @JvmField val sync: PlaybackController,
) {
    /**
     * Ordered segments; seekTo compares a media index directly with currentDecoderIndex, so slot i
     * of decoders is expected to serve mediaItems[i].
     */
    @JvmField var mediaItems: List<VideoRecordRange> = emptyList<VideoRecordRange>()
    /**
     * The decoder now current is marked active in decodedCache, and its thread gets a raised
     * priority once its thread id is known; finishWorker puts it back to 0.
     */
    var currentDecoderIndex by Delegates.observable(0) { _, _, index ->
        decoders.getOrNull(index)?.let { worker ->
            decodedCache.activeId.set(worker.workerId)
            val threadId = decodedCache.priorities[worker.workerId] as Int?
            if (threadId != null && threadId != -1) {
                android.os.Process.setThreadPriority(threadId, -15)
            }
        }
    }
    /**
     * Divides gaps in media time when scheduling frames: at 2f, a 40,000 us gap between frames
     * moves timeBase by 20,000 us.
     */
    @JvmField var playbackSpeed = 1f
    /**
     * When set, finishing the last segment wraps both indices to 0 instead of ending playback.
     */
    @JvmField var looping = false

    /**
     * The handler holds this controller only weakly, so the controller can be collected while the
     * handler is still alive.
     */
    @JvmField val handler = PlayerMessageHandler(WeakReference(this))

    /**
     * Found on each drawn frame by matching the worker's mediaId; it is also the starting point
     * for choosing the next segment.
     */
    @JvmField var currentTrackIndex = 0
    /**
     * Presentation time of the last drawn frame, in milliseconds.
     */
    @JvmField var lastTimestamp = 0L
    /**
     * Uptime in microseconds at which the most recently scheduled frame is due; pauses and audio
     * waits push it later.
     */
    private var timeBase = 0L
    /**
     * Media timestamp in microseconds that matches timeBase; -1 makes the next frame re-anchor
     * both values to "now".
     */
    private var pendingSeekTime = -1L
    /**
     * One-shot callback, run and cleared once inFlightDecoders empties in the non-current branch
     * of handleMessage.
     */
    @JvmField var renderLoop: (() -> Unit)? = null
    /**
     * 0 while playing; otherwise the uptime in microseconds when the pause began, later used by
     * setActive to shift timeBase.
     */
    private var pauseStartTime = SystemClock.uptimeMillis() * 1000L
    /**
     * Set by seekTo and cleared by the first accepted frame of the current decoder; it relaxes the
     * after-end check and gates the prefetch that waits on waitingDecoders.
     */
    private var seekPending = false

    /**
     * Target of the current decoder's seek in microseconds; while it is not -1,
     * resolveFrameTimestamp drops that decoder's frames until the matching SeekEvent arrives.
     */
    private var seekTargetUs = -1L
    @JvmField var active = false
    @JvmField var player: AudioPlayerHolder? = null

    /**
     * Set to true by seeks and decoder replacement, and cleared after each drawn frame.
     */
    @JvmField var resyncNeeded = true

    /**
     * One worker per slot, addressed by currentDecoderIndex; finished or failed workers are
     * replaced in the same slot, so indices stay stable.
     */
    @JvmField val decoders: ArrayList<VideoDecoderWorker> = arrayListOf()
    /**
     * Non-current workers stopped by a non-main seek; once all have reported idle, prefetching
     * resumes.
     */
    private var waitingDecoders: List<VideoDecoderWorker> = emptyList()
    /**
     * Workers stopped by retainSubmitted whose idle or error reply is still outstanding.
     */
    @JvmField var inFlightDecoders: List<VideoDecoderWorker> = emptyList()
    /**
     * Three GL texture names per worker for YUV uploads; an all-zero array means they have not
     * been generated yet.
     */
    private val yuvTextures = mutableMapOf<VideoDecoderWorker, IntArray>()

    /**
     * Scheduler whose priorities map records which worker ids have been submitted;
     * currentDecoderIndex and prefetchDecoders drive it.
     */
    @JvmField val decodedCache = WorkerScheduler()
    /**
     * Draw parameters last sent to frameListener; releaseDecoder checks them so the renderer never
     * keeps textures that are being deleted.
     */
    @JvmField var pendingRender: DecodeRequest? = null

    private fun processPendingMessages(worker: VideoDecoderWorker) {
        // Drops the worker's queued and deferred messages and releases the data each one carries,
        // so textures are unlocked and buffers are returned instead of stale frames being drawn
        // after a seek.
        handler.cancelPending(worker).plus(handler.takeDeferred(worker)).forEach {
            releaseMessageData(it.data, worker)
        }
    }

    fun handleMessage(message: WorkerMessage) {
        when (message) {
            is DecodedDataMessage -> {
                val worker = message.worker
                val data = message.data

                // Only the current decoder's frames drive pacing and segment changes; frames from
                // other workers are handled in the else branch.
                if (decoders.indexOf(worker) == currentDecoderIndex) {
                    val result : Long = resolveMessageResult(data,worker)
                    when (result) {
                        RESULT_FRAME_EXPIRED -> {
                            releaseMessageData(data,worker)
                        }
                        RESULT_FRAME_AFTER_END -> {
                            // A frame past the segment end means this worker is done; stopping it
                            // should lead to its Idle event, which is handled below.
                            worker.requestStop()
                            releaseMessageData(data,worker)
                        }
                        RESULT_SEEK_PERFORMED -> {
                            // Frames queued before the seek completed belong to the old position,
                            // so they are discarded.
                            processPendingMessages(worker)
                            // Only the confirmation for the latest target clears seekTargetUs; an
                            // older seek's event leaves frames blocked.
                            if ((data as SeekEvent).positionUs == seekTargetUs) {
                                seekTargetUs = -1L
                            }
                        }
                        RESULT_ERROR -> {
                            releaseDecoder(worker)
                            // A worker already flagged for restart reports the error to the effect
                            // listener rather than being retried again.
                            if (worker.callback.restart) {
                                val p = player
                                if (p != null) {
                                    val errorResult = SourceError("", null)
                                    p.player.stateListener?.player?.effectListener?.onError(errorResult)
                                }
                            } else {
                                // The replacement is created with restart = true and resumes at
                                // the last paced media time, or at 0 if pacing had not started.
                                val replacementWorker: VideoDecoderWorker = createDecoder(worker.videoRange, true)
                                val seekPos = (pendingSeekTime.takeIf { it >= 0 } ?: 0L).also { seekTargetUs = it }
                                replacementWorker.decoder.seekTo(seekPos)
                                replacementWorker.timestamp = seekPos
                                pendingSeekTime = -1L
                                resyncNeeded = true
                                decodedCache.startWorker(replacementWorker.workerId, replacementWorker)
                                decoders[currentDecoderIndex] = replacementWorker
                            }
                        }
                        RESULT_IDLE -> {
                            // The current worker finished its segment; its slot gets a fresh
                            // worker for that range, so the segment can be played again later.
                            releaseDecoder(worker)
                            val replacementWorker: VideoDecoderWorker = createDecoder(worker.videoRange, worker.callback.restart)
                            decoders[decoders.indexOf(worker)] = replacementWorker
                            val previousIndex = currentTrackIndex
                            val nextIndex: Int
                            if (looping) {
                                // Looping wraps: with 3 items and previousIndex 2, nextIndex
                                // becomes (2 + 1) % 3 = 0, which triggers the rewind below.
                                nextIndex = (previousIndex + 1) % mediaItems.size
                                currentDecoderIndex = (currentDecoderIndex + 1) % decoders.size
                            } else {
                                // Without looping the index is clamped: with 3 items and
                                // previousIndex 2, nextIndex stays min(3, 2) = 2, so the check
                                // below ends playback.
                                nextIndex = min(previousIndex + 1, mediaItems.lastIndex)
                                currentDecoderIndex = min(currentDecoderIndex + 1, decoders.lastIndex)
                            }
                            pendingSeekTime = -1L
                            if (previousIndex == nextIndex && !looping) {
                                setActive(false)
                                sync.setState(PlayerState.FINISHED)
                            } else {
                                // Wrapping back to the first segment also resets the sync
                                // positions and rewinds the audio player, so audio starts over
                                // with the video.
                                if (nextIndex == 0) {
                                    sync.resetPositions()
                                    Log.d("AVPlayerWrapper", "Restart -> rewind")
                                    sync.host.player.rewind()
                                }
                                sync.setState(PlayerState.LOADING)
                                prefetchDecoders()
                                val nextWorker = decoders[currentDecoderIndex]
                                handler.flushDeferred(nextWorker)
                            }
                        }
                    }
                    // A non-negative result is the frame's timestamp in microseconds; all the
                    // control results above are negative.
                    if (result >= 0) {
                        val ts = result
                        seekPending = false
                        // The first frame after a seek or replacement anchors the media clock
                        // (pendingSeekTime) to the current uptime (timeBase).
                        if (pendingSeekTime == -1L) {
                            timeBase = SystemClock.uptimeMillis() * 1000L
                            pendingSeekTime = ts
                        }
                        when {
                            // Frames older than the last scheduled one are dropped, so
                            // presentation never goes backwards.
                            ts < pendingSeekTime -> releaseMessageData(data,worker)
                            else -> {
                                // Both clocks advance by the frame gap, with the uptime step
                                // scaled by speed. Example: last frame at 1,000,000 us and this
                                // one at 1,033,000 us at 1f gives a delay of 33,000 and moves
                                // timeBase 33 ms later.
                                val delayUs = ts - pendingSeekTime
                                pendingSeekTime += delayUs
                                timeBase += (delayUs / playbackSpeed).roundToLong()
                                // When the frame is already more than 70 ms late, it is skipped,
                                // but sync.sessionId allows at most four skips in a row before a
                                // late frame must be shown.
                                if ((SystemClock.uptimeMillis() * 1000L - timeBase) / 1000L > 70L &&
                                    sync.sessionId <= 3
                                ) {
                                    sync.sessionId += 1
                                    Log.w(
                                        "AVPlayerAudioToVideoSync",
                                        "Skip frame: ${sync.sessionId}",
                                        null
                                    )
                                    releaseMessageData(data,worker)
                                } else {
                                    // Each shown frame pays back one skip. If this frame is still
                                    // over 70 ms late, the schedule is re-anchored to now so later
                                    // frames are not late as well.
                                    sync.sessionId = (sync.sessionId - 1).coerceAtLeast(0)
                                    if ((SystemClock.uptimeMillis() * 1000L - timeBase) / 1000L > 70L) {
                                        timeBase = SystemClock.uptimeMillis() * 1000L
                                    }
                                    val displayAt = timeBase
                                    val drawMessage = DrawFrameMessage(worker, data, ts)
                                    // The due time is passed as timeBase converted to
                                    // milliseconds.
                                    handler.postDelayed(drawMessage, displayAt / 1000L)
                                }
                            }
                        }
                    }

                } else {
                    val stateIndex = decoders.indexOf(worker)
                    val result : Long = resolveMessageResult(data,worker)
                    when (result) {
                        RESULT_FRAME_EXPIRED -> {
                            releaseMessageData(data,worker)
                        }
                        RESULT_FRAME_AFTER_END -> {
                            releaseMessageData(data,worker)
                            worker.requestStop()
                        }
                        RESULT_IDLE -> {
                            releaseDecoder(worker)
                            // A worker no longer in decoders (stateIndex -1) is only released; it
                            // is not replaced.
                            if (stateIndex != -1) {
                                decoders[stateIndex] = createDecoder(worker.videoRange, worker.callback.restart)
                            }
                            waitingDecoders = waitingDecoders - worker
                            // Prefetch resumes only after every worker stopped by a non-main seek
                            // has gone idle, so new work does not start while old workers are
                            // still draining.
                            if (seekPending && waitingDecoders.isEmpty()) {
                                prefetchDecoders()
                                decoders.getOrNull(currentDecoderIndex)?.let {
                                    handler.flushDeferred(it)
                                }
                            }
                            inFlightDecoders = inFlightDecoders - worker
                        }
                        RESULT_ERROR -> {
                            releaseDecoder(worker)
                            if (stateIndex != -1) {
                                // After an error outside the current slot, the replacement always
                                // starts with restart = false.
                                decoders[stateIndex] =
                                    createDecoder(worker.videoRange, restart = false)
                            }
                            inFlightDecoders = inFlightDecoders - worker
                        }
                        else -> {}
                    }

                    // Once all workers stopped by retainSubmitted have replied, the scheduler's
                    // records are cleared and its executor is shut down before the one-shot
                    // callback runs.
                    if (renderLoop != null && inFlightDecoders.isEmpty()) {
                        decodedCache.priorities.clear()
                        decodedCache.executor.shutdown()
                        renderLoop?.invoke()
                        renderLoop = null
                    }
                    if (result >= 0) {
                        val drawMessage = DrawFrameMessage(worker, data, result)
                        // An accepted frame from a non-current worker is drawn at the current
                        // schedule time, with no pacing of its own.
                        handler.postDelayed(drawMessage, timeBase / 1000L)
                    }
                }
            }
            is DrawFrameMessage -> {

                val worker = message.worker
                val data = message.data
                val timestamp = message.presentationTimeUs

                // Anchors the clocks here too, for frames that reach drawing before pacing has
                // started.
                if (pendingSeekTime == -1L) {
                    timeBase = SystemClock.uptimeMillis() * 1000L
                    pendingSeekTime = timestamp
                }
                lastTimestamp = timestamp / 1000L
                // indexOfFirst returns -1 when no media item has the worker's mediaId.
                currentTrackIndex = mediaItems.indexOfFirst { it.mediaId == worker.videoRange.mediaId }

                sync.setState(if (active)   PlayerState.PLAYING else  PlayerState.IDLE)
                sync.currentIndex = currentTrackIndex
                // This is the offset into the segment, clamped at 0. For example, lastTimestamp
                // 5200 with startUs 4,000,000 gives 5200 - 4000 = 1200.
                sync.currentOffsetMs =
                    ((lastTimestamp - (sync.callback.segments[sync.currentIndex] as TimeRange).startUs / 1000L).takeUnless { it < 0 } ?: 0L).toInt()
                // Ждём аудио, если видео опережает его больше чем на 150
                // Cleared before taking the lock, as the audio sink does; a flush that sets it
                // later still breaks the wait below.
                sync.videoWaitReleased = false
                // The lock is held while the shared positions are written and stateChanged is
                // signalled, so the audio side sees a consistent position.
                val timeWaitingUs = sync.lock.withLock {
                    sync.lastPosition = (sync.callback.offsets[sync.currentIndex] as Long) + sync.currentOffsetMs
                    @Suppress("UNCHECKED_CAST")
                    sync.videoSpeedPos = DurationUtils.sumDuration(sync.speedEffects as List<SpeedTimedEffect>, sync.lastPosition)
                    sync.stateChanged.signalAll()
                    // Video waits only while playing and only when it is more than 150 ahead of
                    // audio. Once waiting, it continues until the gap drops to 10 or less, for
                    // example from video 1300 / audio 1100 until audio reaches 1290.
                    if (!sync.videoWaitReleased && sync.state ==  PlayerState.PLAYING && sync.videoSpeedPos - sync.audioSpeedPos > 150L) {
                        // Int.MIN_VALUE in audioSpeedPos marks an audio position that has not been
                        // reported yet, so no log is written for it.
                        if (sync.audioSpeedPos !=  Int.MIN_VALUE.toLong()) {
                            Log.d(
                                "AVPlayerAudioToVideoSync",
                                "VIDEO WAIT videoPos: ${sync.lastPosition} videoSpeedPos: ${sync.videoSpeedPos}" +
                                        " audioSpeedPos: ${sync.audioSpeedPos} delay: ${sync.videoSpeedPos - sync.audioSpeedPos}"
                            )
                        }
                        val waitStart = SystemClock.uptimeMillis() * 1000L
                         while (!sync.videoWaitReleased && sync.videoSpeedPos - sync.audioSpeedPos > 10L) {
                            // await releases the lock while blocked, so the audio side can update
                            // audioSpeedPos and signal.
                            sync.stateChanged.await()
                        }
                        (SystemClock.uptimeMillis() * 1000L) - waitStart
                    } else 0L
                }
                // Time spent waiting for audio pushes the whole schedule later, so the frames
                // after this one keep their spacing.
                timeBase += timeWaitingUs


                val drawParams: DecodeRequest
                drawParams = when (data) {
                    is TextureFrame -> {
                        data.params.setRotation(worker.videoRange.rotation.angle)
                        // The matrices are rebuilt only when the drawing size has changed since
                        // this frame's params were last used.
                        if (drawSize != data.params.displaySize) {
                            data.params.displaySize = drawSize
                            data.params.updateMatrices()
                        }
                        data.params.setCropParams(worker.videoRange.drawParams)
                        SeekParams(data.textureName, data.params)
                    }
                    is DecodedBuffer -> {
                        val cached = yuvTextures.getOrPut(worker) { IntArray(3) }
                        // The three textures are generated and bound to the params once per
                        // worker, then reused for every later frame from it.
                        if (cached.all { it == 0 }) {
                            GlUtils.generateTextures(cached)
                            data.params.setupYuvTextures(cached)
                        }
                        data.params.uploadYuvPlanes(data.data, cached)

                        data.params.setRotation(worker.videoRange.rotation.angle)
                        if (drawSize != data.params.displaySize) {
                            data.params.displaySize = drawSize
                            data.params.updateMatrices()
                        }
                        data.params.setCropParams(worker.videoRange.drawParams)
                        BufferParams(data.params, data.data, cached)
                    }
                    else -> throw IllegalStateException("Unsupported")
                }

                // The frame is recorded and handed to the renderer before its data is released;
                // then the worker's deferred messages are flushed so decoding continues.
                pendingRender = drawParams
                frameListener.onDecodeRequest(drawParams)
                releaseMessageData(data,worker)
                handler.flushDeferred(worker)
                resyncNeeded = false
                // While paused, each drawn frame restarts the pause clock, so resuming only shifts
                // timeBase by the time since this frame.
                if (pauseStartTime != 0L) {
                    pauseStartTime = SystemClock.uptimeMillis() * 1000L
                }
            }
        }
    }

    /**
     * Создаёт воркер декодера для сегмента.
     */
    fun createDecoder(
        range: VideoRecordRange,
        restart: Boolean,
    ): VideoDecoderWorker =
        VideoDecoderWorker(
            context,
            videoDecoderFactory,
            DelegateFunction(1, this),
            drawSize,
            range,
            DecoderCallback(1, this, restart),
            handler,
        )

    /**
     * Stops the worker and empties its queues. Frame data is returned, and Idle or Error messages
     * are passed back through handleMessage, so their replacement and bookkeeping still happen.
     */
    private fun finishDecodedFrame(worker: VideoDecoderWorker) {
        worker.requestStop()
        handler.cancelPending(worker).plus(handler.takeDeferred(worker)).forEach { message ->
            when (val data = message.data) {
                is TextureFrame -> data.lock.unlock()
                is DecodedBuffer -> worker.decoder.selectTrack(data.dataIndex)
                is Idle -> handleMessage(message)
                is ErrorResult -> handleMessage(message)
                else -> Log.w("AVPlayerVideo", "finish : unhandled state - $data", null)
            }
        }
    }

    /**
     * Workers the scheduler never received are released at once. Submitted ones are stopped and
     * listed in inFlightDecoders, and the renderLoop callback runs once each of them has replied
     * with Idle or Error.
     */
    fun retainSubmitted(active: List<VideoDecoderWorker>) {
        val ids = decodedCache.priorities.keys.toSet()
        val (shouldFinish, shouldCancel) = active.partition { ids.contains(it.workerId) }
        shouldCancel.forEach { releaseDecoder(it) }

        inFlightDecoders = shouldFinish
        shouldFinish.forEach { finishDecodedFrame(it) }
    }

    private fun releaseDecoder(worker: VideoDecoderWorker) {
        // Queued messages are dropped without releasing their data, because the worker and its
        // resources are disposed here anyway.
        val released = worker.dispose()
        handler.cancelPending(worker)
        handler.takeDeferred(worker)
        decodedCache.finishWorker(worker)
        // If the renderer still holds this worker's texture or YUV arrays, it is cleared first, so
        // it never draws from textures deleted below.
        if (pendingRender.let { pending ->
                when (pending) {
                    is SeekParams -> released != null &&
                            released.texture == pending.seekMs
                    is BufferParams -> yuvTextures[worker].contentEquals(pending.frameIndices)
                    else -> false
                }
            }
        ) {
            frameListener.onDecodeRequest(null)
        }

        yuvTextures[worker]?.let {
            GLES20.glDeleteTextures(it.size, it, 0)
            GlUtils.checkGlError("Clear YUV Textures")
        }
        yuvTextures.remove(worker)
        released?.surface?.release()
        released?.surfaceTexture?.release()
        released?.run { GlUtils.deleteTexture(texture) }
    }

    /**
     * Returns a handled event's resources: a texture frame's lock, a buffer's index back to the
     * decoder, or the scheduler slot of a worker that went idle or failed.
     */
    private fun releaseMessageData(
        data: DecodeEvent,
        worker: VideoDecoderWorker,
    ) {
        when (data) {
            is TextureFrame -> data.lock.unlock()
            is DecodedBuffer -> worker.decoder.selectTrack(data.dataIndex)
            is ErrorResult -> decodedCache.finishWorker(worker)
            is Idle -> decodedCache.finishWorker(worker)
            else -> Log.w("AVPlayerVideo", "releasePreviousDecodedData: unhandled state - $data", null)
        }
    }

    /**
     * Returns the frame time when the frame falls inside the worker's window,
     * RESULT_FRAME_AFTER_END when it is past the window, and RESULT_FRAME_EXPIRED otherwise. The
     * window is the overlap of the segment's play range and the worker's rangeUs.
     */
    fun resolveFrameTimestamp(
        worker: VideoDecoderWorker,
        frameTimeUs: Long,
    ): Long {
        val segmentStartUs = max(
            worker.videoRange.playFromMs * 1000L,
            worker.rangeUs.first,
        )
        val segmentEndUs = min(
            worker.videoRange.playToMs * 1000L,
            worker.rangeUs.last,
        )
        // The lower bound is the position the worker was last sought or reset to, capped at the
        // segment end.
        val lowerBoundUs = min(worker.timestamp, segmentEndUs)

        val isCurrent = decoders.getOrNull(currentDecoderIndex) == worker
        // A stopped worker, or the current one while a seek is still unconfirmed, yields only
        // expired frames.
        if (!worker.stopRequested && (!isCurrent || seekTargetUs == -1L)) {
            // The frame time is truncated to whole milliseconds: with an end of 3,000,000, a frame
            // at 3,000,400 is still inside and one at 3,001,000 is after the end. A pending seek
            // that landed exactly at the end is let through.
            if (frameTimeUs / 1000L * 1000L > segmentEndUs &&
                (!isCurrent || !seekPending || segmentEndUs != lowerBoundUs)
            ) {
                return RESULT_FRAME_AFTER_END
            }
            // Non-current workers skip the lower-bound check, so their first frames after a reset
            // are accepted from the segment start.
            if ((!isCurrent || lowerBoundUs <= frameTimeUs) && frameTimeUs >= segmentStartUs) {
                return frameTimeUs
            }
        }
        return RESULT_FRAME_EXPIRED
    }

    private fun resolveMessageResult(
        data: DecodeEvent,
        worker: VideoDecoderWorker,
    ): Long = when (data) {
        is TextureFrame -> resolveFrameTimestamp(worker, data.presentationTimeUs)
        is DecodedBuffer -> resolveFrameTimestamp(worker, data.presentationTimeUs)
        is SeekEvent -> RESULT_SEEK_PERFORMED
        is ErrorResult -> RESULT_ERROR
        is Idle -> RESULT_IDLE
        else -> RESULT_FRAME_EXPIRED
    }

    /**
     * Clamps the time to the segment's play range. Seeking within the current slot (or with a
     * single item) seeks its worker in place; otherwise the target slot becomes current and the
     * other submitted workers are drained first.
     */
    fun seekTo(timestampMs: Long, mediaIndex: Int) {
        if (mediaIndex !in mediaItems.indices || decoders.isEmpty()) return

        val range = mediaItems[mediaIndex]
        val targetTimeMs = timestampMs.coerceIn(
            range.playFromMs,
            range.playToMs,
        )
        seekPending = true

        // The media index is compared directly with the decoder slot index.
        val isMainSeek = currentDecoderIndex == mediaIndex ||
                (mediaItems.size == 1 && currentDecoderIndex in decoders.indices)
        if (isMainSeek) {
            val mainWorker = decoders[currentDecoderIndex]
            seekTargetUs = targetTimeMs * 1000L
            mainWorker.decoder.seekTo(seekTargetUs)
            mainWorker.timestamp = seekTargetUs
            processPendingMessages(mainWorker)
            pendingSeekTime = -1L
            resyncNeeded = true

            (decoders - mainWorker).forEach { other ->
                val resetTime = other.videoRange.playFromMs * 1000L
                other.decoder.seekTo(resetTime)
                other.timestamp = resetTime
                processPendingMessages(other)
            }
            // The seek worker is submitted again to the scheduler to resume decoding.
            decodedCache.startWorker(mainWorker.workerId, mainWorker)
        } else {
            // Changing the index raises the new current worker's priority through the observer.
            currentDecoderIndex = mediaIndex
            val currentWorker = decoders[currentDecoderIndex]
            seekTargetUs = targetTimeMs * 1000L
            currentWorker.decoder.seekTo(seekTargetUs)
            currentWorker.timestamp = seekTargetUs
            processPendingMessages(currentWorker)
            pendingSeekTime = -1L
            resyncNeeded = true

            val submittedIds = decodedCache.priorities.keys.toSet()
            val (keepWorkers, pausedWorkers) = (decoders - currentWorker)
                .partition { submittedIds.contains(it.workerId) }

            // Workers never submitted hold no running work, so rewinding them is enough.
            pausedWorkers.forEach { worker ->
                val resetTime = worker.videoRange.playFromMs * 1000L
                worker.decoder.seekTo(resetTime)
                worker.timestamp = resetTime
            }
            waitingDecoders = keepWorkers
            // Submitted workers are stopped; their Idle replies remove them from waitingDecoders,
            // and prefetching resumes once the last one arrives.
            keepWorkers.forEach(::finishDecodedFrame)
        }
        sync.setState( PlayerState.LOADING)
    }

    fun setActive(shouldActivate: Boolean) {
        if (active == shouldActivate) return
        active = shouldActivate
        if (shouldActivate) {
            // Resuming pushes the schedule later by the pause length: paused at 10,000,000 us and
            // resumed at 12,500,000 us gives timeBase += 2,500,000. This is skipped before the
            // first frame, when timeBase is 0.
            if (pauseStartTime != 0L && timeBase != 0L) {
                timeBase += (SystemClock.uptimeMillis() * 1000L - pauseStartTime)
            }
            pauseStartTime = 0L
            // decoders must not be empty here, or this indexing throws.
            decoders[currentDecoderIndex].also { handler.flushDeferred(it) }
            sync.setState( PlayerState.LOADING)
            prefetchDecoders()
        } else {
            pauseStartTime = SystemClock.uptimeMillis() * 1000L
            sync.setState( PlayerState.IDLE)
        }
    }

    /**
     * Starts up to three workers beginning at the current slot and wrapping. With 5 slots and
     * current 3, it starts slots 3, 4 and 0; with fewer than three slots, some slots are started
     * more than once.
     */
    fun prefetchDecoders() {
        if (decoders.isEmpty()) return
        val window = 3
        repeat(window) { offset ->
            val index = (currentDecoderIndex + offset) % decoders.size
            val worker = decoders.getOrNull(index)
            if (worker != null) {
                // Все воркеры окна запускаются под идентификатором текущего декодера
                decodedCache.startWorker(decoders[currentDecoderIndex].workerId, worker)
            }
        }
    }

    companion object {
        // Служебные результаты resolveMessageResult; неотрицательное значение — время кадра в мкс
        private const val RESULT_FRAME_EXPIRED = -1L
        private const val RESULT_FRAME_AFTER_END = -2L
        private const val RESULT_IDLE = -3L
        private const val RESULT_ERROR = -4L
        private const val RESULT_SEEK_PERFORMED = -5L
    }
}

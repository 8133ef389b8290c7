/*
 * Draws an audio waveform as rounded bars under a fixed selection frame and lets the user drag it
 * sideways to choose a time offset. setDurations must run before layout, because onLayout turns
 * the two durations into the scroll range maxScrollX and the block count sent to the
 * IndexListener. Scroll positions map linearly to an offset between 0 and the duration difference.
 * A drag reports that offset through the PlaybackListener on release, and setSoundWave reports it
 * once more without a gesture. setPlaybackPosition tints the played part of the waveform inside
 * the frame, measured from the chosen offset.
 */
package com.fenriro.sdk.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.fenriro.sdk.ve.demo.R
import app.editor.ui.IndexListener
import app.editor.ui.PlaybackListener
import kotlin.math.ceil
import kotlin.math.min

@Suppress("MemberVisibilityCanBePrivate")
internal class TrackCutView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * Drives animated scrolling through computeScroll; a tap stops it.
     */
    val scroller: OverScroller = OverScroller(context)

    /**
     * Twice playbackMargin, one margin on each side of the frame, used wherever a width is cut
     * down to the frame's inner span.
     */
    private val horizontalPadding: Float =
        resources.getDimension(R.dimen.track_cut_playback_margin) * 2

    private val playbackMargin: Float =
        resources.getDimension(R.dimen.track_cut_playback_margin)

    /**
     * Eight values, an x and a y radius for each corner, as Path.addRoundRect expects; all are
     * filled with the same rounding.
     */
    private val waveCornerRadii: FloatArray
    private val frameCornerRadii: FloatArray
    private val waveWidth: Float = resources.getDimension(R.dimen.track_cut_wave_width)
    private val waveSpacing: Float = resources.getDimension(R.dimen.track_cut_wave_spacing)

    private val waveVerticalMargin: Float = resources.getDimension(R.dimen.track_cut_wave_vertical_margin)
    private val waveMaxHeight: Float = resources.getDimension(R.dimen.track_cut_wave_max_height)
    private val waveMinHeight: Float = resources.getDimension(R.dimen.track_cut_wave_min_height)
    private val selectionFrameWidth: Float = resources.getDimension(R.dimen.track_cut_selection_frame_width)

    private val selectionFillPaint: Paint
    private val selectionStrokePaint: Paint
    private val wavePaint: Paint
    private val clearPaint: Paint
    private val maskPaint: Paint

    private val gestureDetector: GestureDetector

    private var timeChangeListener: PlaybackListener? = null
    private var layoutListener: IndexListener? = null

    /**
     * Set by a drag and cleared by a tap or on release, so ACTION_UP reports a position only after
     * real scrolling.
     */
    private var onSeekOccurred: Boolean = false

    /**
     * minDuration, maxDuration, maxScrollX and visibleBlockCount are recomputed in onLayout from
     * the two durations.
     */
    var audioDurationMs: Long = 0
    var videoDurationMs: Long = 0
    var minDuration: Long = 0
    var maxDuration: Long = 0
    var maxScrollX: Int = 0
    var visibleBlockCount: Int = 0
    /**
     * Share of the frame's inner width already played, set by setPlaybackPosition and read in
     * onDraw.
     */
    var playbackFraction: Float = 0f

    /**
     * Offset last reported through seekToScroll, subtracted from the video time in
     * setPlaybackPosition.
     */
    private var scrollTimeMs: Long = 0

    private var soundWave: List<Float> = listOf()

    init {
        waveCornerRadii = FloatArray(8).apply {
            val waveRound = resources.getDimension(R.dimen.track_cut_wave_rounding)
            fill(fromIndex = 0, toIndex = size, element = waveRound)
        }

        frameCornerRadii = FloatArray(8).apply {
            val frameRound = resources.getDimension(R.dimen.track_cut_playback_rounding)
            fill(fromIndex = 0, toIndex = size, element = frameRound)
        }

        var frameFillColor: Int
        var frameStrokeColor: Int
        var cutAreaColor: Int
        var waveColor: Int

        // Colors are read by attribute position, each with a resource fallback; the TypedArray is
        // recycled right after.
        context.obtainStyledAttributes(attrs, R.styleable.TrackCutView).apply {
            frameFillColor = getColor(0, ContextCompat.getColor(context, R.color.trackCutSelectionGray))
            frameStrokeColor = getColor(1, ContextCompat.getColor(context, R.color.transparent))
            cutAreaColor = getColor(2, ContextCompat.getColor(context, R.color.black))
            waveColor = getColor(3, ContextCompat.getColor(context, R.color.trackCutWaveGray))
            recycle()
        }

        wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = waveColor
            style = Paint.Style.FILL
        }

        selectionFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = frameFillColor
            style = Paint.Style.FILL
        }

        selectionStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = frameStrokeColor
            style = Paint.Style.STROKE
            strokeWidth = selectionFrameWidth
        }

        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = cutAreaColor
            style = Paint.Style.FILL
        }

        // CLEAR erases pixels in the saved layer; onDraw uses it to cut the tinted waveform down
        // to the played span.
        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    scroller.forceFinished(true)
                    onSeekOccurred = false
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // Clamps the step so scrollX stays in 0..maxScrollX: at scrollX 10 a step of
                    // -30 becomes -10 and lands on 0.
                    onSeekOccurred = true
                    val distance = distanceX
                        .coerceAtLeast(-scrollX.toFloat())
                        .coerceAtMost((maxScrollX - scrollX).toFloat())

                    scrollBy(distance.toInt(), 0)
                    return true
                }
            }
        )
    }

    /**
     * Linear map from scroll to offset: with maxScrollX 500 and durations 30000 and 10000, scrollX
     * 250 gives 0.5 * 20000 = 10000 ms. With maxScrollX 0 and scrollX 0 the fraction is NaN, and
     * toLong turns NaN into 0.
     */
    private fun scrollXToTime(scrollX: Int): Long {
        val fraction = scrollX.toFloat() / maxScrollX.toFloat()
        return (fraction * (maxDuration - minDuration)).toLong()
    }

    private fun seekToScroll(scrollX: Int, onGesture: Boolean) {
        scrollTimeMs = scrollXToTime(scrollX)
        timeChangeListener?.onProgress(
            scrollTimeMs,
            minDuration,
            onGesture
        )
    }

    /**
     * Inverse of scrollXToTime: 10000 ms with maxScrollX 500 and a 20000 ms difference gives
     * scroll 250; equal durations give 0.
     */
    fun scrollToTime(currentTime: Long) {
        val timeDiff = (maxDuration - minDuration).toFloat()
        val scroll = if (timeDiff != 0f) {
            (maxScrollX * currentTime.toFloat() / timeDiff).toInt()
        } else 0

        scrollTo(scroll, 0)
    }

    /**
     * Each animation frame moves to the scroller's position and reports onSeek; when the scroller
     * finishes, the final offset is reported as a gesture result.
     */
    override fun computeScroll() {
        with(scroller) {
            if (computeScrollOffset()) {
                scrollTo(currX, 0)
                timeChangeListener?.onSeek(scrollXToTime(currX))
                if (isFinished) {
                    seekToScroll(currX, true)
                }
                postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Only stores the values; they take effect at the next layout.
     */
    fun setDurations(audioDuration: Long, videoDuration: Long) {
        this.audioDurationMs = audioDuration
        this.videoDurationMs = videoDuration
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val soundWavePath = Path()
        val (waveTop, waveBottom) =
            waveVerticalMargin to waveVerticalMargin + waveMaxHeight

        val (blockWidth, blockSpacing) =
            waveWidth to waveSpacing
        val blockFullWidth = blockWidth + blockSpacing
        val visibleWidth = canvas.width.toFloat()
        // Number of bars that fit the visible width plus padding, rounded up so a partial bar at
        // the edge is still drawn.
        val blockCount =
            ceil((visibleWidth + horizontalPadding) / blockFullWidth).toInt()
        val scrollOffset = scrollX.toFloat()

        // First bar under the visible area, since canvas coordinates include scrollX; clamped to 0
        // while the start margin is in view.
        val startBlock = ((scrollOffset - playbackMargin) / blockFullWidth)
            .toInt()
            .coerceAtLeast(0)
        val lastBlock = startBlock + blockCount
        val adjustedLastBlock = lastBlock.coerceAtMost(soundWave.size)

        var left = playbackMargin + (startBlock * blockFullWidth)
        var right = left + blockWidth
        var top: Float
        var bottom: Float

        // An empty waveform draws nothing, not even the frame.
        val maxBlockAmplitude = soundWave.maxOrNull() ?: return
        for (i in startBlock until adjustedLastBlock) {
            val normalizedAmplitude = if (maxBlockAmplitude == 0f) 0f else soundWave[i] / maxBlockAmplitude
            val waveFullHeight = waveMaxHeight - waveMinHeight
            // Bar height runs from waveMinHeight at zero amplitude to waveMaxHeight at the largest
            // sample, centered vertically. With max 40 and min 4 the range is 36; amplitude 0.5
            // leaves 9 above and below, so the bar is 22 tall.
            val waveVerticalSpace =
                (waveFullHeight - normalizedAmplitude * waveFullHeight) / 2f
            top = waveTop + waveVerticalSpace
            bottom = waveBottom - waveVerticalSpace

            soundWavePath.addRoundRect(
                left, top, right, bottom,
                waveCornerRadii, Path.Direction.CW
            )

            left = right + blockSpacing
            right = left + blockWidth
        }

        val framePath = Path()
        // The frame spans the visible width minus one margin per side and shifts with scrollX, so
        // it stays still on screen while the waveform scrolls under it.
        left = scrollOffset + playbackMargin
        fun widthWithOffset(width: Float) = width + scrollOffset - playbackMargin

        framePath.addRoundRect(
            left, selectionFrameWidth,
            widthWithOffset(canvas.width.toFloat()), canvas.height - selectionFrameWidth,
            frameCornerRadii, Path.Direction.CW
        )

        canvas.drawPath(framePath, selectionFillPaint)
        canvas.drawPath(framePath, selectionStrokePaint)
        canvas.drawPath(soundWavePath, wavePaint)

        // Everything until restore goes into an offscreen layer over the visible area, so CLEAR
        // erases only the tinted copy and not the gray bars already drawn.
        canvas.saveLayer(
            RectF(
                scrollOffset, 0f,
                scrollOffset + canvas.width, canvas.height.toFloat()
            ),
            maskPaint
        )

        // The tinted copy of the bars is then cut away left of the frame and from the playback
        // point to the right edge. With width 1000, padding 40 and playbackFraction 0.25, clearing
        // starts 240 px after the frame's left edge.
        canvas.drawPath(soundWavePath, maskPaint)
        canvas.drawRect(
            scrollOffset, 0f,
            scrollOffset + playbackMargin, canvas.height.toFloat(),
            clearPaint
        )

        canvas.drawRect(
            (scrollOffset + playbackMargin) +
                playbackFraction * (canvas.width - horizontalPadding), 0f,
            (scrollOffset + playbackMargin) + canvas.width, canvas.height.toFloat(),
            clearPaint
        )

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Scrolling is only possible when the audio is longer than the video.
        minDuration = min(audioDurationMs, videoDurationMs)
        maxDuration = audioDurationMs.coerceAtLeast(videoDurationMs)

        val waveBlockWidth = waveWidth + waveSpacing
        if (videoDurationMs != 0L && waveBlockWidth != 0f) {
            if (audioDurationMs > videoDurationMs) {
                // Bars for the video length fill the frame and the audio gets proportionally more.
                // Width 1000, padding 40 and bar plus gap 10 give 96 bars; audio 20000 ms over
                // video 10000 ms gives 192 bars, 1916 px wide, so maxScrollX is 1916 + 40 - 1000 =
                // 956.
                val fullVideoBlockCount = ((width - horizontalPadding) / waveBlockWidth).toInt()
                visibleBlockCount = (audioDurationMs * fullVideoBlockCount / videoDurationMs).toInt()
                val fullAudioWidth = visibleBlockCount * waveBlockWidth - waveSpacing
                maxScrollX = (fullAudioWidth + horizontalPadding - width).toInt()
            } else {
                visibleBlockCount = ((width - horizontalPadding) / waveBlockWidth).toInt()
                maxScrollX = 0
            }

            layoutListener?.onIndex(visibleBlockCount)
        } else {
            // maxScrollX and visibleBlockCount keep their earlier values and no block count is
            // reported.
            Log.w("TrackCutView", "Cannot calculate layout: either 'videoDurationMs' or 'waveBlockWidth' is 0")
        }
    }

    /**
     * Width comes from the bar count unless the layout sets it (resolveSize). Height follows the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Bar count times bar pitch, minus the trailing gap, plus both margins.
        val blocksMeasuredWidth =
            (soundWave.size * (waveWidth + waveSpacing)) - waveSpacing + horizontalPadding
        setMeasuredDimension(
            resolveSize(blocksMeasuredWidth.toInt(), widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Keeps parents from taking the drag; the event is always consumed, even when scrolling is
        // disabled.
        parent.requestDisallowInterceptTouchEvent(true)
        if (maxScrollX > 0) {
            gestureDetector.onTouchEvent(event)
            // Reports the final offset once per drag, on release.
            if (event.action == MotionEvent.ACTION_UP && onSeekOccurred) {
                seekToScroll(scrollX, true)
                onSeekOccurred = false
            }
        }

        return true
    }

    fun setTimeChangeListener(listener: PlaybackListener) {
        timeChangeListener = listener
    }

    fun setLayoutListener(listener: IndexListener) {
        layoutListener = listener
    }

    fun setPlaybackPosition(currentVideoTimeMs: Long) {
        if (minDuration > 0) {
            // Played share of the video time since the chosen offset: scrollTimeMs 5000 and time
            // 7500 with minDuration 10000 give 0.25. The value is not clamped, and nothing happens
            // while minDuration is still 0 before layout.
            playbackFraction = (currentVideoTimeMs - scrollTimeMs).toFloat() / minDuration
            postInvalidate()
        }
    }

    /**
     * Replaces the samples and redraws, then reports the current offset with onGesture false.
     */
    fun setSoundWave(data: List<Float>) {
        soundWave = data
        invalidate()

        seekToScroll(scrollX, onGesture = false)
    }
}

/*
 * Loads amplitude values from a WaveformSource on a coroutine and draws them as bars standing on
 * the bottom padding line, with an optional single line of truncated text near the top. Attaching
 * to a window and the setters that change how many points fit (display mode, block width, block
 * duration) all post updateRunnable. That runnable computes a point count for the current mode,
 * cancels any earlier load and starts a new one. The load stores its result in amplitudes and asks
 * for a redraw. onDraw scales every bar against the largest amplitude, and onMeasure sizes the
 * view from the same mode.
 */
package com.fenriro.android.sdk.ve.timeline.music.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenriro.sdk.ve.demo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Job as d1_2
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt
import util.DimenUtils
import waveform.WaveformSource

/**
 * Draws the amplitudes as a row of bars, each blockWidth wide with a 2px gap on its right, plus an
 * optional one-line description. Its loads are cancelled when the view is detached and start
 * again when it is attached.
 */
class SoundWaveView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : View(context, set, 0), CoroutineScope {

    /**
     * A Job with no parent is the scope's whole context; because it names no dispatcher, launch
     * runs its block on Dispatchers.Default.
     */
    override val coroutineContext = d1_2(null)
    var waveform: WaveformSource? = null
    var startTimeMs: Long = 0
    var totalDurationMs: Long = 0
    var endTimeMs: Long = 0
    /**
     * Written by the load coroutine and read in onDraw; while it is empty, neither bars nor the
     * selected background are drawn.
     */
    private var amplitudes: List<Float> = emptyList()
    private var displayMode = 0
    private var blockDurationMs = 0F
    /**
     * Pixels taken off the right of each bar to leave the gap before the next one; with blockWidth
     * 6, each bar is 4px wide.
     */
    private val blockGap = 2
    var blockWidth: Float = 0F
        private set
    private var blockColor: Int = 0
    private var descriptionTextColor: Int = 0
    private var descriptionTextSize = 0
    private var descriptionTextVisibility: Int = 0
    private var descriptionTypeface: Typeface? = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    private val descriptionTopMargin: Float
    private val descriptionX: Float
    private var description: String = ""
    private val textBounds = Rect()
    private val blockPaint: Paint
    private val descriptionPaint: TextPaint
    private val selectedBackground: Drawable
    /**
     * Posted rather than called directly, so the load reads measuredWidth on a later turn of the
     * UI thread; callers remove it first, so several changes in a row queue only one run.
     */
    private val updateRunnable = Runnable { launchWaveAnimation() }

    init {
        // Attributes are read by their position in the styleable array, and the array must be
        // recycled only after all reads are done.
        val a = context.obtainStyledAttributes(set, R.styleable.SoundWaveView)
        displayMode = a.getInteger(10, DEFAULT_INDEX)
        blockDurationMs = a.getFloat(1, 0.1F)
        blockWidth = DimenUtils.getDimensionPixelSize(
            context,
            R.dimen.sound_wave_block_width,
            a,
            2
        ).toFloat()
        blockColor = a.getColor(
            0,
            ContextCompat.getColor(context, R.color.white_a50)
        )
        descriptionTextColor = a.getColor(
            5,
            ContextCompat.getColor(context, R.color.surfaceDark)
        )
        descriptionTextSize = DimenUtils.getDimensionPixelSize(
            context,
            R.dimen.sound_wave_description_text_size,
            a,
            7
        )
        descriptionTextVisibility = a.getInt(8, View.VISIBLE)
        val fontId = a.getResourceId(6, -1)
        // -1 is the default when no font attribute is set, so only a real id is looked up; a
        // missing font leaves a null typeface.
        if (fontId > 0) {
            descriptionTypeface = try {
                ResourcesCompat.getFont(context, fontId)
            } catch (e: Resources.NotFoundException) {
                Log.w("CoreContextEx", "Cannot get font resource", e)
                null
            }
        }
        descriptionTopMargin =
            a.getDimension(9, 0F)
        descriptionX = a.getDimension(4, 0F)
        a.getDimension(3, 0F)
        a.recycle()

        blockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = blockColor
            style = Paint.Style.FILL
        }

        descriptionPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = descriptionTextSize.toFloat()
            style = Paint.Style.FILL
            color = descriptionTextColor
            typeface = descriptionTypeface
            textAlign = Paint.Align.LEFT
        }

        selectedBackground =
            resources.getDrawable(
                R.drawable.bg_selected_music_effect,
                context.theme
            )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (amplitudes.isNotEmpty()) {
            // Bars stand on zeroHeight and grow upward: height 100 with 10px top and bottom
            // padding gives availableHeight 80 and zeroHeight 90, and amplitude 0.5 against a max
            // of 2 gives top 90 - 20 = 70.
            val availableHeight = (height - paddingBottom - paddingTop).toFloat()
            val zeroHeight = (height - paddingBottom).toFloat()
            val max = amplitudes.max()!!.toFloat()
            amplitudes.forEachIndexed { i, n ->
                val value = n.toFloat()
                // Bar i starts i blockWidths after the start padding; blockWidth 6 and
                // paddingStart 10 put bar 3 at 28..32.
                val left = i * blockWidth + paddingStart
                val top = zeroHeight - min(value / max * availableHeight, availableHeight)
                val right = blockWidth - blockGap + left
                canvas.drawRect(left, top, right, zeroHeight, blockPaint)
            }

            // Drawn after the bars over the full view bounds, ignoring padding, so it covers them.
            if (isSelected) {
                selectedBackground.setBounds(
                    0,
                    0,
                    width,
                    height
                )
                selectedBackground.draw(canvas)
            }
        }

        if (descriptionTextVisibility == View.VISIBLE) {
            descriptionPaint.getTextBounds(description, 0, description.length, textBounds)
            // Counts the leading characters that fit in 80% of the view width, so a 500px view
            // allows 400px of text; the rest is cut off with no ellipsis.
            val charsToFit =
                descriptionPaint.breakText(description, true, width * 0.8F, null)
            val text = description.substring(0, charsToFit)
            // The bounds were measured on the full description, not on the truncated text that is
            // drawn.
            val descriptionY = textBounds.height() + descriptionTopMargin
            canvas.drawText(text, descriptionX, descriptionY, descriptionPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Mode 1 turns duration into pixels: 10000 ms at 100 ms per block with blockWidth 6 gives
        // 600px of content. Other modes take the offered size minus padding. Padding is added back
        // below, and the height is always the offered size.
        val width = when (displayMode) {
            0 -> MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
            1 -> (totalDurationMs * blockWidth / blockDurationMs).roundToInt()
            else -> MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        }
        setMeasuredDimension(
            width + paddingStart + paddingEnd,
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a pending post from a setter and this one from running the load
        // twice.
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    /**
     * Cancelling the scope's jobs stops amplitude loads that are still running for this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren leaves the Job itself active, so a later attach can still launch loads;
        // cancel would end the scope for good.
        coroutineContext.cancelChildren()
    }

    /**
     * The colour setters only repaint, since they change neither the point count nor the layout.
     */
    fun setBlockColor(color: Int) {
        this.blockColor = color
        this.blockPaint.color = color
        invalidate()
    }

    fun setBlockColorRes(colorRes: Int) {
        this.blockColor = ContextCompat.getColor(context, colorRes)
        this.blockPaint.color = blockColor
        invalidate()
    }

    /**
     * Настройка количества информации в одном блоке
     */
    fun setBlockDurationMs(durationMs: Float) {
        this.blockDurationMs = durationMs
        // The block duration changes the point count in duration mode, so a new load is scheduled
        // instead of a plain redraw.
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setBlockWidthRes(dimenRes: Int) {
        // getDimension keeps fractional pixels, whereas the constructor reads a whole-pixel size.
        this.blockWidth = context.resources.getDimension(dimenRes)
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setDescriptionText(description: String) {
        this.description = description
        invalidate()
    }

    fun setDescriptionTextColor(colorRes: Int) {
        descriptionTextColor = ContextCompat.getColor(context, colorRes)
        descriptionPaint.color = descriptionTextColor
        invalidate()
    }

    /**
     * When the font is missing, the typeface is null, which resets the paint to the default face
     * instead of keeping the previous one.
     */
    fun setDescriptionTextFont(fontRes: Int) {
        descriptionTypeface = try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Resources.NotFoundException) {
            Log.w("CoreContextEx", "Cannot get font resource", e)
            null
        }
        descriptionPaint.typeface = descriptionTypeface
        invalidate()
    }

    fun setDescriptionTextSize(sizeRes: Int) {
        descriptionTextSize = context.resources.getDimensionPixelSize(sizeRes)
        descriptionPaint.textSize = descriptionTextSize.toFloat()
        invalidate()
    }

    /**
     * Any value other than View.VISIBLE hides the text, with INVISIBLE and GONE treated alike; the
     * view itself stays shown.
     */
    fun setDescriptionTextVisibility(visibility: Int) {
        this.descriptionTextVisibility = visibility
        invalidate()
    }

    /**
     * Переключение типа отображения на вью:
     * 0 - ширина вью берётся из измерения, количество блоков шириной
     * [blockWidth] подбирается под неё
     * 1 - ширина вью вычисляется из [totalDurationMs], [blockDurationMs]
     * и [blockWidth]
     */
    fun setDisplayMode(mode: Int) {
        this.displayMode = mode
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    private fun launchWaveAnimation() {
        // With no waveform, nothing loads and the previous amplitudes remain.
        waveform?.let { source ->
            val visibleWidth: Float
            val blockSize: Float
            if (displayMode == 0) {
                // Mode 0 counts the bars that fit the content width, e.g. 600px / 6px = 100
                // points; other modes divide the duration by the block duration, e.g. 10000 / 100
                // = 100.
                visibleWidth = (measuredWidth - paddingStart - paddingEnd).toFloat()
                blockSize = blockWidth
            } else {
                visibleWidth = totalDurationMs.toFloat()
                blockSize = blockDurationMs
            }
            val pointCount = visibleWidth / blockSize
            // Only the latest loading job should update the amplitudes
            coroutineContext.cancelChildren()
            launch {
                // This block runs off the main thread, so the redraw is requested with
                // postInvalidate.
                amplitudes = source.loadAmplitudes(pointCount)
                postInvalidate()
            }
        }
    }

    companion object {
        /**
         * Display mode used when the attribute is absent.
         */
        const val DEFAULT_INDEX = 0
    }
}

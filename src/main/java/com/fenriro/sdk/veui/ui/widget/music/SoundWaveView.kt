/*
 * Draws an audio waveform as a row of bars, one bar per averaged block of samples, plus an
 * optional single line of description text. Reloads run through updateRunnable, which is posted on
 * attach and by the setters that change block size or display mode. The reload computes a block
 * count, resamples waveformSource on the IO dispatcher, then stores the result in samples on the
 * main thread and requests layout and a redraw. The view is its own coroutine scope on a
 * SupervisorJob, and each reload and each detach cancels the running children first. In duration
 * mode its width follows from totalDurationMs; in width mode it follows from the parent's measure
 * spec.
 */
package com.fenriro.sdk.veui.ui.widget.music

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
import android.view.View.MeasureSpec
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenriro.sdk.ve.demo.R
import attrs.readDimensionPixelSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.SoundRawData
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.math.roundToInt

class SoundWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs),
    CoroutineScope {

    /**
     * Parent of all waveform loads; because it is a SupervisorJob, one failed load does not cancel
     * the scope.
     */
    private val coroutineJob = SupervisorJob()
    private var blockPaint: Paint
    var blockWidth: Float
        private set
    /**
     * Pixels left empty at the right of each bar.
     */
    private var blockGap: Int = 2
    private var blockColor: Int
    /**
     * One value per bar; when it is empty, no bars are drawn.
     */
    internal var samples: List<Float> = listOf()
    /**
     * The context holds the job only, with no dispatcher, so each launch names its own.
     */
    override val coroutineContext: CoroutineContext get() = coroutineJob
    /**
     * waveformStartMs, waveformEndMs and totalDurationMs feed measurement and resampling. Changing
     * them does not reload anything by itself; a reload waits until updateRunnable runs.
     */
    var waveformStartMs = 0L
    var totalDurationMs = 0L
    var waveformEndMs = 0L
    /**
     * Milliseconds per bar in duration mode; the attribute default is 0.1.
     */
    private var blockDurationMs: Float
    private val selectedBackground: Drawable = resources.getDrawable(R.drawable.bg_selected_music_effect, context.theme)
    var waveformSource: SoundRawData? = null
    private var displayMode = DISPLAY_MODE_WIDTH
    private var descriptionTextVisibility: Int
    private var descriptionTextSize: Int
    private var descriptionTextColor: Int
    private var descriptionTypeface: Typeface? = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    private val descriptionPaint: TextPaint
    private val textBounds = Rect()
    private var descriptionText = ""
    private val descriptionPaddingTop: Float
    private val descriptionStartX: Float
    /**
     * One shared instance, so removeCallbacks can drop a pending reload before a new post. Several
     * changes in one frame therefore lead to a single load.
     */
    internal val updateRunnable = Runnable { updateWaveform() }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SoundWaveView)
        displayMode = ta.getInteger(R.styleable.SoundWaveView_displayMode, DISPLAY_MODE_WIDTH)
        blockDurationMs = ta.getFloat(
            R.styleable.SoundWaveView_blockDuration,
            0.1f
        )
        blockWidth = context.dimensionOrDefault(R.dimen.sound_wave_block_width, ta, R.styleable.SoundWaveView_blockWidth).toFloat()
        blockColor = ta.getColor(
            R.styleable.SoundWaveView_blockColor,
            ContextCompat.getColor(context, R.color.white_a50)
        )
        descriptionTextColor = ta.getColor(
            R.styleable.SoundWaveView_textColor,
            ContextCompat.getColor(context, R.color.surfaceDark)
        )
        descriptionTextSize = context.dimensionOrDefault(R.dimen.sound_wave_description_text_size, ta, R.styleable.SoundWaveView_textSize)
        descriptionTextVisibility = ta.getInt(R.styleable.SoundWaveView_textVisible, View.VISIBLE)
        val fontRes = ta.getResourceId(R.styleable.SoundWaveView_textFont, -1)
        // A font loads only when a font id is set. A missing font is logged and leaves a null
        // typeface, which the paint treats as the default.
        if (fontRes > 0) {
            descriptionTypeface = try {
                ResourcesCompat.getFont(context, fontRes)
            } catch (ex: Resources.NotFoundException) {
                Log.w("CoreContextEx", "Cannot get font resource", ex)
                null
            }
        }
        descriptionPaddingTop = ta.getDimension(R.styleable.SoundWaveView_textPaddingTop, 0f)
        descriptionStartX = ta.getDimension(R.styleable.SoundWaveView_textStartX, 0f)
        ta.getDimension(R.styleable.SoundWaveView_textEndX, 0f)
        ta.recycle()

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
    }

    fun setBlockColor(@ColorInt color: Int) {
        blockColor = color
        blockPaint.color = blockColor
        invalidate()
    }

    fun setBlockColorRes(@ColorRes colorRes: Int) {
        blockColor = ContextCompat.getColor(context, colorRes)
        blockPaint.color = blockColor
        invalidate()
    }

    fun setBlockDurationMs(newBlockDurationMs: Float) {
        blockDurationMs = newBlockDurationMs
        // Reloads because the bar count depends on the block duration.
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setBlockWidthRes(blockWidthRes: Int) {
        // Reads a float dimension, unlike the rounded pixel size read from attributes.
        blockWidth = context.resources.getDimension(blockWidthRes)
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun setDescriptionText(description: String) {
        descriptionText = description
        invalidate()
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int) {
        descriptionTextColor = ContextCompat.getColor(context, colorRes)
        descriptionPaint.color = descriptionTextColor
        invalidate()
    }

    fun setDescriptionTextFont(@FontRes fontRes: Int) {
        descriptionTypeface = try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (ex: Resources.NotFoundException) {
            Log.w("CoreContextEx", "Cannot get font resource", ex)
            null
        }
        descriptionPaint.typeface = descriptionTypeface
        invalidate()
    }

    fun setDescriptionTextSize(@DimenRes textSizeRes: Int) {
        descriptionTextSize = context.resources.getDimensionPixelSize(textSizeRes)
        descriptionPaint.textSize = descriptionTextSize.toFloat()
        invalidate()
    }

    fun setDescriptionTextVisibility(visibility: Int) {
        descriptionTextVisibility = visibility
        invalidate()
    }

    /**
     * Changes both the measured width and the bar count. Only the reload is posted; its
     * requestLayout then re-measures the view.
     */
    fun setDisplayMode(newDisplayMode: Int) {
        displayMode = newDisplayMode
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bars and the selected overlay draw only when samples exist; the text draws regardless.
        if (samples.isNotEmpty()) {
            val availableHeight =
                (height.toFloat() - paddingBottom.toFloat()) - paddingTop.toFloat()
            val bottomY = height.toFloat() - paddingBottom.toFloat()
            // Bars are scaled against the average, not the peak, so a sample at the average fills
            // the height and louder ones are capped at it. Example: average 0.4, sample 0.2 and
            // height 100 px give a 50 px bar.
            val maxLevel = samples.average().toFloat()
            samples.forEachIndexed { index: Int, decibels: Float ->
                val value = decibels.toFloat()
                // Bar i starts at the start padding plus i block widths, and its width is
                // blockWidth minus blockGap.
                val leftX = paddingStart.toFloat() + (blockWidth * index)
                canvas.drawRect(
                    leftX,
                    bottomY - min(value / maxLevel * availableHeight, availableHeight),
                    leftX + blockWidth - blockGap,
                    bottomY,
                    blockPaint
                )
            }

            // The overlay covers the whole view, bars included.
            if (isSelected) {
                selectedBackground.setBounds(0, 0, width, height)
                selectedBackground.draw(canvas)
            }
        }
        if (descriptionTextVisibility == VISIBLE) {
            descriptionPaint.apply {
                // The bounds give the text height used for the baseline.
                getTextBounds(
                    descriptionText,
                    0,
                    descriptionText.length,
                    textBounds
                )
                val startIndex = 0
                // breakText counts the characters that fit in 80% of the view width, and the text
                // is cut there with no ellipsis; for example, a 500 px view leaves 400 px.
                val maxWidth = width * 0.8f
                val measuredCount =
                    breakText(
                        descriptionText,
                        true,
                        maxWidth,
                        null
                    )
                val text =
                    descriptionText.substring(startIndex, measuredCount)
                // The baseline is the top padding plus the text height, so the text's top lies
                // near descriptionPaddingTop.
                val startY = descriptionPaddingTop + textBounds.height()
                canvas.drawText(text, descriptionStartX, startY, this)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Duration mode: bar count times block width; for example, 10000 ms at 100 ms per block
        // with 4 px blocks gives 400 px before padding. Width mode subtracts the padding and adds
        // it back, giving the spec size.
        val measuredWidth = when (displayMode) {
            DISPLAY_MODE_DURATION -> ((totalDurationMs * blockWidth) / blockDurationMs)
                .roundToInt()

            DISPLAY_MODE_WIDTH -> MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
            else -> MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        }
        // Height is taken from the spec as is, whatever its mode.
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(
            measuredWidth + paddingStart + paddingEnd,
            measuredHeight
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting defers the load to the message queue instead of running it inside attach.
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any pending waveform load. The job itself stays active, so later launches in
        // this scope still start.
        coroutineJob.cancelChildren()
    }

    private fun updateWaveform() {
        waveformSource?.let {
            // desiredWidth is a bar count. In width mode it is the measured width minus padding,
            // divided by the block width; for example, 800 px with 4 px blocks gives 200, and
            // before measurement it is 0.
            val desiredWidth = when (displayMode) {
                DISPLAY_MODE_DURATION -> totalDurationMs.toFloat() / blockDurationMs
                DISPLAY_MODE_WIDTH -> (measuredWidth - paddingStart - paddingEnd).toFloat() / blockWidth
                else -> totalDurationMs.toFloat() / blockDurationMs
            }
            // Cancels an earlier load still in flight; a cancelled load stops, at the latest, when
            // it switches to the main thread, so it does not overwrite samples.
            coroutineJob.cancelChildren()
            launch(Dispatchers.IO) {
                // The played part of the source (start to end of the waveform) averaged into the blocks.
                @Suppress("UNCHECKED_CAST")
                val blocks = it.resample(desiredWidth, waveformEndMs - waveformStartMs, totalDurationMs, waveformStartMs) as List<Float>
                withContext(Dispatchers.Main) {
                    // samples is written only on the main thread, where onDraw reads it.
                    samples = blocks
                    // Re-measures and redraws with the new bars.
                    requestLayout()
                    invalidate()
                }
            }
        }
    }

    /**
     * Values for displayMode. Any other value falls back to width mode in onMeasure and to
     * duration mode in updateWaveform.
     */
    companion object {
        const val DEFAULT_FLAGS = 0
        const val DISPLAY_MODE_WIDTH = 0
        const val DISPLAY_MODE_DURATION = 1
    }
}

/** The dimension at [index] of [array] in pixels, or the dimension resource [defaultRes] when the attribute is not set. */
private fun android.content.Context.dimensionOrDefault(defaultRes: Int, array: android.content.res.TypedArray, index: Int): Int =
    readDimensionPixelSize(this, defaultRes, array, index)


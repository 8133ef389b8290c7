package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.addTextChangedListener
import com.fenriro.sdk.ve.demo.R
import app.files.ActionModeCallback
import app.util.AppUtils
import app.effects.ui.ThemeAttrs
import java.util.TreeMap
import kotlin.math.roundToInt

class AutoSizeEditText(
    context: Context, attrs: AttributeSet?
) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    /**
     * Maps each supported text size in pixels to the number of lines that fit into [maxTextHeight].
     */
    @JvmField
    var textSizeToAvailableLines = TreeMap<Float, Int>()

    /**
     * -1 means unset. The setter ignores -1 and repeated values, so once set the height can't
     * return to unset.
     */
    var maxTextHeight: Int = -1
        set(value) {
            if (field != value && value != -1) {
                field = value
                // Line budgets depend on the height, so they are rebuilt before resizing.
                textSizeToAvailableLines = remapTextSizes(value)
                applyAutoSize()
            }
        }

    var onKeyboardClose: () -> Unit = { }
    var onTextSizeChanged: () -> Unit = { }

    var skipTextChange = false

    var fallbackText: String = ""

    /** The smallest size the text may be stepped down to when no listed size fits (setMinTextSize). */
    private var minTextSizePx = 0.1f

    /** Sets the smallest size, in pixels, that the auto-size steps the text down to. */
    fun setMinTextSize(size: Float) {
        minTextSizePx = size
    }

    private val textPaint = TextPaint()

    companion object {
        const val UNSET = 0

        // The posted resize's name (androidx.activity.b_2 kind 23).
        @JvmField
        val J = UNSET
    }

    /** Runs the auto-size pass (the step posted after a revert to the smallest size). */
    fun f() = applyAutoSize()

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, ThemeAttrs.oneAttrs)

        // If the attribute is missing the id is -1, getIntArray throws NotFoundException and the
        // map ends up empty.
        val resArrayIdIdx: Int = typedArray.getResourceId(typedArray.getIndex(0), -1)
        textSizeToAvailableLines = try {
            typedArray
                .resources
                .getIntArray(resArrayIdIdx)
                // Fonts accept size in SP units
                .map {
                    // Keys are pixel sizes. Every line budget stays -1 until maxTextHeight is set.
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.toFloat(), typedArray.resources.displayMetrics) to -1
                }
                .toMap()
                .toSortedMap() as TreeMap<Float, Int>  // toSortedMap() returns a TreeMap
        } catch (e: Resources.NotFoundException) {
            Log.w("AutoSizeText", "Unknown resource", e)
            TreeMap<Float, Int>()
        }
        typedArray.recycle()

        // skipTextChange keeps the fallback setText in applyAutoSize from resizing again.
        addTextChangedListener {
            if (!skipTextChange) {
                applyAutoSize()
            }
        }

        val callback = ActionModeCallback()
        setCustomInsertionActionModeCallback(callback)
        setCustomSelectionActionModeCallback(callback)
    }

    private fun countLines(
        text: Editable,
        textSize: Float
    ): Int {
        val paint = textPaint
        paint.set(getPaint())
        paint.textSize = textSize

        // The padding is taken off the view width for wrapping, at any view width.
        val targetWidth = if (this.width == resources.displayMetrics.widthPixels) {
            width - paddingStart - paddingEnd
        } else {
            width - paddingStart - paddingEnd
        }

        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, targetWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setAlignment(
                when (textAlignment) {
                    TEXT_ALIGNMENT_GRAVITY -> {
                        when (gravity) {
                            Gravity.START -> Layout.Alignment.ALIGN_NORMAL
                            Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
                            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
                            else -> Layout.Alignment.ALIGN_NORMAL
                        }
                    }
                    TEXT_ALIGNMENT_TEXT_START -> Layout.Alignment.ALIGN_NORMAL
                    TEXT_ALIGNMENT_TEXT_END -> Layout.Alignment.ALIGN_OPPOSITE
                    TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
                    else -> Layout.Alignment.ALIGN_NORMAL
                }
            )
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setIncludePad(includeFontPadding)
            .setEllipsize(ellipsize)
            .build()

        return layout.lineCount
    }

    /**
     * The TreeMap is ascending, so the last key is the largest size; an empty map gives 0.
     */
    fun getBiggestTextSize(): Float {
        return textSizeToAvailableLines.keys.toList().lastOrNull()
            ?: 0f
    }

    private fun applyAutoSize() {
        val text = text
        if (textSizeToAvailableLines == null || text == null) return

        val map = textSizeToAvailableLines
        val textSize = this.textSize

        // At the smallest size, going over the line budget replaces the text with fallbackText and
        // puts the cursor one before the old end. Equal lines leave the text as is.
        if (map.isNotEmpty() && textSize == map.firstKey()) {
            if (!(map.containsKey(textSize) && lineCount < map[textSize]!!)) {
                if (map.containsKey(textSize) && lineCount > map[textSize]!!) {
                    /* Force stop display text going beyond minValues text */
                    val offset = selectionEnd
                    skipTextChange = true
                    setText(fallbackText)
                    skipTextChange = false
                    setSelection((offset - 1).coerceIn(0, length()))

                    return
                }
                // We've reached our smallest size, stop
                return
            }
        }

        // Sizes can't be picked until a height is known and at least one size is configured.
        if (maxTextHeight == -1 || map.isEmpty()) {
            return
        }

        // First, find out the largest size possible
        val sizeEntry = map.entries.reversed().firstOrNull { (textSizeInPx, lines) ->
            countLines(text, textSizeInPx) <= lines
        }?.key

        // This steps down from the largest size by 0.05 px, never below 0.1 px. From 60 px, twenty
        // steps reach 59 px.
        val sizeFound = sizeEntry ?: run {
            // Nothing fits: step down from the largest size until the text fits
            var sizeInPx = map.lastKey()

            while (true) {
                // The negated comparison also ends the loop when sizeInPx is NaN.
                if (!(sizeInPx >= minTextSizePx)) {
                    sizeInPx = minTextSizePx
                    break
                }
                val lines = countLines(text, sizeInPx)
                val maxLines = estimateMaxLines(maxTextHeight, sizeInPx)

                // Here the text must take strictly fewer lines than the estimate, while the map
                // search above accepts an equal count.
                if (lines < maxLines) break
                sizeInPx -= 0.05f
            }

            sizeInPx
        }

        if (sizeFound != null) {
            AppUtils.setTextSizeIfChanged(this, sizeFound)
            return
        }

        // Revert to the smallest text size
        AppUtils.setTextSizeIfChanged(this, map.firstKey())
        post { applyAutoSize() }
    }

    private fun remapTextSizes(maxTextHeightParam: Int): TreeMap<Float, Int> {
        // Keys stay the same and only the line budgets are recomputed.
        val ts = textSizeToAvailableLines.mapValuesTo(TreeMap<Float, Int>()) { (textSize, _) ->
            estimateMaxLines(maxTextHeightParam, textSize)
        }

        return ts
    }

    private fun estimateMaxLines(maxTextHeightParam: Int, textSizeParam: Float): Int {
        val paint = textPaint
        paint.set(getPaint())
        paint.textSize = textSizeParam

        // Number of lines of this text size that fit into the given height
        val textLineHeight = paint.getFontMetricsInt(paint.fontMetricsInt).toFloat()
        val gapSize = textLineHeight * lineSpacingMultiplier + lineSpacingExtra

        // Example: height 300, line height 40, multiplier 1, extra 10 give a gap of 50, so 6 lines
        // fit; a gap of 55 gives 5.45, rounded down to 5.
        return (maxTextHeightParam / gapSize.toDouble()).toInt()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key release is consumed to report the keyboard closing; the press still
        // goes to super.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP) {
            onKeyboardClose()
            return true
        }

        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Every size change, including those made by auto-sizing, calls onTextSizeChanged.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        onTextSizeChanged()
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)

        // TextView's constructor can call setTypeface before this class's fields are set, so the
        // map may still be null here. A new typeface changes the metrics, so budgets are rebuilt.
        if (textSizeToAvailableLines != null && maxTextHeight != -1) {
            textSizeToAvailableLines = remapTextSizes(maxTextHeight)
            applyAutoSize()
        }
    }
}

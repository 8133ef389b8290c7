/*
 * Edit text that shrinks its font so the typed text fits a given pixel height. Candidate sizes
 * from a styled attribute become a sorted map from pixel size to how many lines fit maxTextHeight,
 * and the map is rebuilt when the height, typeface or text changes. A text watcher calls autoSize
 * after edits that do not shorten the text. autoSize picks a size by laying the text out with
 * StaticLayout, or undoes the edit when the smallest size already overflows. The isResizing flag
 * marks text the view sets itself, so the watcher skips that change.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.fenriro.sdk.ve.demo.R
import com.editor.sdk.core.ext.TextActionModeCallback
import com.editor.sdk.veui.AutoSizeHelper
import com.editor.sdk.veui.Styleable
import java.util.SortedMap
import kotlin.math.roundToInt

class AutoSizeEditText constructor(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    /**
     * Set just before the view replaces its own text; the watcher clears it and skips resizing for
     * that one change.
     */
    private var isResizing: Boolean = false
    /**
     * Keys are candidate sizes in pixels, ascending; values are the lines that fit maxTextHeight
     * at that size, or UNSET_VALUE until a height is given.
     */
    private var textSizeToAvailableLines: SortedMap<Float, Int> = sortedMapOf()

    /**
     * Scratch paint for measuring; each use copies the view's paint first, then overrides the
     * size.
     */
    private val textPaint = TextPaint()
    /**
     * Text before the latest edit, captured by the watcher; autoSize restores it when an edit
     * overflows at the smallest size.
     */
    var originalText = ""

    var onTextSizeChanged: () -> Unit = {}
    var onKeyboardClose: () -> Unit = {}

    var maxTextHeight = -1
        set(value) {
            // Values of -1 and repeats are ignored, so once set the height cannot return to unset;
            // a new height rebuilds every line budget before refitting.
            if (field != value && value != -1) {
                field = value
                textSizeToAvailableLines = computeSizesForHeight(value)
                autoSize()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, Styleable.AutoSizeEditText)
            .apply {
                val textSizesId = getIndex(0).let { index ->
                    this@apply.getResourceId(index, -1)
                }
                textSizeToAvailableLines = try {
                    // Each sp value becomes pixels for this display, so 12 sp at 2 px per sp is
                    // keyed as 24f; duplicate sizes merge into one key.
                    resources.getIntArray(textSizesId)
                        .map { size ->
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                size.toFloat(),
                                this@apply.resources.displayMetrics
                            ) to UNSET_VALUE
                        }
                        .toMap()
                        .toSortedMap()
                } catch (nfe: Resources.NotFoundException) {
                    Log.w("AutoSizeText", nfe)
                    sortedMapOf()
                }
            }.recycle()

        addTextChangedListener(ResizeTextWatcher(this))

        val actionModeCallback = TextActionModeCallback()
        customInsertionActionModeCallback = actionModeCallback
        customSelectionActionModeCallback = actionModeCallback
    }

    /**
     * Keeps the existing keys and recomputes each value from the given height; an empty map stays
     * empty.
     */
    private fun computeSizesForHeight(height: Int): SortedMap<Float, Int> {
        return textSizeToAvailableLines.mapValues { (size, _) ->
            getLinesForHeight(height, size)
        }.toSortedMap()
    }

    private fun autoSize() {
        val text = text ?: return
        val textSizeToAvailableLines = textSizeToAvailableLines ?: return
        // Taken only when the text is already at the smallest candidate size and has reached that
        // size's line budget, so no smaller size is tried.
        if (
            textSizeToAvailableLines.isNotEmpty() &&
            textSize == textSizeToAvailableLines.firstKey() &&
            !(
                textSizeToAvailableLines.containsKey(textSize) &&
                    lineCount < textSizeToAvailableLines.getValue(textSize)
                )
        ) {
            if (
                textSizeToAvailableLines.containsKey(textSize) &&
                lineCount > textSizeToAvailableLines.getValue(textSize)
            ) {
                // The edit pushed the line count past the budget, so the previous text is restored
                // and the caret steps back one place, clamped to the restored length: a caret at
                // 10 in text restored to 9 characters lands on 9.
                val selection = selectionEnd
                isResizing = true
                setText(originalText)
                setSelection((selection - 1).coerceIn(0, length()))
            }

            return
        }
        if (maxTextHeight == -1 || textSizeToAvailableLines.isEmpty()) {
            return
        }
        // Sizes are tried from the smallest key upward; the first whose line count is within its
        // budget wins.
        val size: Float? = textSizeToAvailableLines.asSequence().find { (size, availableLines) ->
            val lines = getLineCountForSize(text, size)

            lines <= availableLines
        }?.key ?: textSizeToAvailableLines.lastKey()
            .run {
                // When none fits, the search starts at the largest key and steps down by 0.05 px
                // (48.0, 47.95, 47.90…) until the text needs strictly fewer lines than the height
                // allows, never going below MIN_TEXT_SIZE.
                var smallestSize = this
                while (smallestSize >= MIN_TEXT_SIZE) {
                    val lines = getLineCountForSize(text, smallestSize)
                    if (lines < getLinesForHeight(maxTextHeight, smallestSize)) {
                        return@run smallestSize
                    }
                    smallestSize -= 0.05f
                }
                MIN_TEXT_SIZE
            }

        if (size != null) {
            AutoSizeHelper.applyTextSize(this, size)
            return
        }
        AutoSizeHelper.applyTextSize(this, textSizeToAvailableLines.firstKey())
        post(ResizeRunnable(this))
    }

    /**
     * Uses the view's own spacing, alignment, breaking, hyphenation, padding and ellipsis
     * settings, so the count matches what the view would lay out.
     */
    private fun getLineCountForSize(text: CharSequence, size: Float): Int {
        textPaint.set(paint)
        textPaint.textSize = size
        // Horizontal padding is subtracted from the view width.
        val availableWidth =
            (width - paddingStart - paddingEnd).coerceAtLeast(0)

        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setAlignment(AutoSizeHelper.alignmentOf(this))
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setIncludePad(includeFontPadding)
            .setEllipsize(ellipsize)
            .build()
        return layout.lineCount
    }

    private fun getLinesForHeight(height: Int, size: Float): Int {
        textPaint.set(paint)
        textPaint.textSize = size
        // Passing the metrics returns the recommended line spacing in pixels. For example, a
        // height of 300 with a row of 40 × 1.0 plus an extra of 10 gives 300 / 50 = 6 lines. 5.5
        // is rounded down to 5.
        val rowHeight = textPaint.getFontMetricsInt(textPaint.getFontMetricsInt())
            .toFloat() * lineSpacingMultiplier
        return ((height.toDouble() / (rowHeight + lineSpacingExtra)).toInt())
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key's release is intercepted; returning true consumes it, so the listener
        // runs instead of the default back handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardClose()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        onTextSizeChanged()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // A new typeface changes font metrics, so the budgets are rebuilt and the text refitted
        // once a height is known.
        if (textSizeToAvailableLines != null && maxTextHeight != -1) {
            textSizeToAvailableLines = computeSizesForHeight(maxTextHeight)
            autoSize()
        }
    }

    private companion object {
        private const val UNSET_VALUE = -1
        /**
         * Floor in pixels for the step-down search in autoSize.
         */
        private const val MIN_TEXT_SIZE = 0.1f
    }

    private class ResizeTextWatcher(private val view: AutoSizeEditText) : TextWatcher {

        private var startTextLength: Int = 0

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            // The previous text is saved on every change, but the start length only on user edits.
            view.originalText = text.toString()
            if (view.isResizing) return
            startTextLength = text.length
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editableText: Editable) {
            if (view.isResizing) {
                view.isResizing = false
            } else {
                view.textSizeToAvailableLines = view.computeSizesForHeight(view.maxTextHeight)
                // Shortening edits refresh the budgets but never resize, so deleting text does not
                // enlarge the font.
                if (editableText.length < startTextLength) return

                view.autoSize()
            }
        }
    }

    private class ResizeRunnable(private val view: AutoSizeEditText) : Runnable {
        override fun run() {
            // Reassigns the current text with the flag set, so the watcher clears it without
            // resizing.
            view.isResizing = true
            view.setText(view.text)
        }
    }
}

/*
 * Shows the text editing toolbar and forwards each button click to actionCallback. It keeps the
 * fill and alignment buttons' icons in step with textFillBackground and currentTextAlignment. The
 * constructor reads all icons from XML attributes into two lookup arrays, and after that every
 * change of either property reselects icons through updateIcons.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenriro.sdk.ve.demo.R
import app.compat.TextActionCallback
import app.editor.binding.GroupedImageBinding
import app.effects.ui.Alignment
import app.styleables.StyleableAttrs
import app.ui.setThrottledClickListener

class EditorTextActionsView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = GroupedImageBinding.inflate(LayoutInflater.from(context), this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsSixth)

        val alignIcons = with(typedArray) {
            intArrayOf(
                getResourceId(2, R.drawable.ic_default),
                getResourceId(3, R.drawable.ic_default)
            )
        }
        val alignLeftRightIcons = with(typedArray) {
            intArrayOf(
                getResourceId(7, R.drawable.ic_default),
                getResourceId(5, R.drawable.ic_default),
                getResourceId(6, R.drawable.ic_default)
            )
        }
        val typefaceIcon = typedArray.getResourceId(0, R.drawable.ic_default)
        val doneIcon = typedArray.getResourceId(1, R.drawable.ic_default)
        // The done button stays visible unless the attribute at index 4 is explicitly false.
        val doneVisible = typedArray.getBoolean(4, true)
        typedArray.recycle()

        binding.apply {
            editorTextDoneBtn.isVisible = doneVisible
            editorTextTypefaceBtn.setImageResource(doneIcon)
            // Every click handler uses a safe call, so clicks do nothing while actionCallback is
            // null.
            editorTextTypefaceBtn.setThrottledClickListener {
                actionCallback?.onTextTypeface()
            }
            editorTextColorBtn.setImageResource(typefaceIcon)
            editorTextColorBtn.setThrottledClickListener {
                actionCallback?.onTextColor()
            }
            editorTextDoneBtn.setThrottledClickListener {
                actionCallback?.onDone()
            }
            editorTextAlignBtn.setThrottledClickListener {
                actionCallback?.onAlignLeftRight()
            }
            editorTextFillBtn.setThrottledClickListener {
                actionCallback?.onFillBackground()
            }
        }

        // The two icons read as alignIcons become the fill icons: index 0 while fill is off, 1
        // while it is on.
        colorIcons = alignIcons
        // The three icons are ordered from attribute indices 7, 5 and 6 and looked up by
        // Alignment.index, so an index outside 0..2 throws.
        this.alignIcons = alignLeftRightIcons

        // This call must follow both assignments, since reading an uninitialized lateinit array
        // throws UninitializedPropertyAccessException. The initial values false and CENTER do not
        // run the setters.
        updateIcons()
    }

    var actionCallback: TextActionCallback? = null

    var supportsAppearanceParams: Boolean
        get() = binding.editorTextAppearanceParamsGroup.isVisible
        set(value) {
            binding.editorTextAppearanceParamsGroup.isVisible = value
        }

    var supportsSettingParams: Boolean
        get() = binding.editorTextSettingParamsGroup.isVisible
        set(value) {
            binding.editorTextSettingParamsGroup.isVisible = value
        }

    var textFillBackground: Boolean = false
        set(value) {
            field = value

            updateIcons()
        }

    var currentTextAlignment: Alignment = Alignment.CENTER
        set(value) {
            field = value

            updateIcons()
        }

    /**
     * Called from the constructor and from both setters; with fill on and CENTER alignment it
     * picks colorIcons[1] and alignIcons[CENTER.index].
     */
    fun updateIcons() {
        binding.editorTextFillBtn.setImageResource(
            colorIcons[textFillBackground.toInt()]
        )
        binding.editorTextAlignBtn.setImageResource(
            alignIcons[currentTextAlignment.index]
        )
    }

    private lateinit var colorIcons: IntArray
    private lateinit var alignIcons: IntArray

    val binding: GroupedImageBinding
}

/** 1 for true, 0 for false: the index of the fill icon. */
private fun Boolean.toInt(): Int = if (this) 1 else 0

/*
 * Shows a bar of four text-editing buttons (typeface, color, alignment, fill) inflated from a
 * layout, and keeps their icons in step with three flags and the current alignment. The
 * constructor inflates the layout, looks up each child, wraps them in an EditingTextBinding and
 * passes each button, with a TextActionClickListener tagged 0 to 3, to c_2.x0. Every state change
 * ends in refreshIcons, which picks each icon by indexing a small drawable array. Selecting
 * typeface or color also shows or hides the matching list in the fragment reached through
 * actionCallback, so that callback must be a TextEditorCallback whenever it is set.
 */
package com.fenriro.sdk.veui.ui.editing

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import databinding.EditingTextBinding
import editor.ActionCallback
import editor.TextActionClickListener
import editor.TextEditorCallback
import textstyle.TextAlignment
import viewutils.ViewUtils

class VideoEditingTextActionsView(context: android.content.Context, attrs: android.util.AttributeSet) :
    androidx.constraintlayout.widget.ConstraintLayout(context, attrs, 0) {

    var actionCallback: ActionCallback? = null
    /**
     * Setting this redraws the align icon at once. The initial CENTER value skips the setter, so
     * refreshIcons is not reached before binding is assigned.
     */
    var currentTextAlignment: TextAlignment = TextAlignment.CENTER
        set(value) {
            field = value
            refreshIcons()
        }

    /**
     * Picks between the foreground and background fill icons and is changed only through
     * setTextFillBackground.
     */
    private var fillBackground = false
    private var typefaceSelected: Boolean = false
    private var colorSelected: Boolean = false

    private val fillIcons by lazy {
        intArrayOf(
            R.drawable.ic_new_text_fill_foreground, R.drawable.ic_new_text_fill_background
        )
    }

    private val typefaceIcons by lazy {
        intArrayOf(R.drawable.ic_typeface_unselected, R.drawable.ic_typeface_selected)
    }

    /**
     * Ordered start, center, end to match TextAlignment.index, so an index outside 0..2 makes
     * refreshIcons throw ArrayIndexOutOfBoundsException.
     */
    private val alignIcons by lazy {
        intArrayOf(
            R.drawable.ic_new_align_start, R.drawable.ic_new_align_center, R.drawable.ic_new_align_end
        )
    }

    val binding: EditingTextBinding

    init {
        // Inflation must come first, because every lookup below searches the children it adds to
        // this view.
        android.view.LayoutInflater.from(context)
            .inflate(com.fenriro.sdk.ve.demo.R.layout.new_view_text_editor_actions, this)

        // Every child is required; the first one missing from the layout is reported by its resource name
        val alignBtn = ViewUtils.findChildViewById(this, R.id.editorTextAlignBtn) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextAlignBtn))
        val appearanceParamsGroup = ViewUtils.findChildViewById(this, R.id.editorTextAppearanceParamsGroup) as Group?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextAppearanceParamsGroup))
        val colorBtn = ViewUtils.findChildViewById(this, R.id.editorTextColorBtn) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextColorBtn))
        val fillBtn = ViewUtils.findChildViewById(this, R.id.editorTextFillBtn) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextFillBtn))
        val settingParamsGroup = ViewUtils.findChildViewById(this, R.id.editorTextSettingParamsGroup) as Group?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextSettingParamsGroup))
        val typefaceBtn = ViewUtils.findChildViewById(this, R.id.editorTextTypefaceBtn) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editorTextTypefaceBtn))

        binding = EditingTextBinding(alignBtn, appearanceParamsGroup, colorBtn, fillBtn, settingParamsGroup, typefaceBtn)

        c_2.x0(typefaceBtn, 3, TextActionClickListener(this, 0))

        colorBtn.setImageResource(com.fenriro.sdk.ve.demo.R.drawable.ic_new_text_color_selector)
        c_2.x0(colorBtn, 3, TextActionClickListener(this, 1))

        c_2.x0(alignBtn, 3, TextActionClickListener(this, 2))

        c_2.x0(fillBtn, 3, TextActionClickListener(this, 3))

        // Runs only after binding is assigned, so the icons match the initial flags and alignment
        // from the start.
        refreshIcons()
    }

    private fun setTypefaceSelected(selected: Boolean) {
        typefaceSelected = selected
        refreshIcons()
        // Does nothing while no callback is attached. Otherwise the cast throws ClassCastException
        // for any ActionCallback that is not a TextEditorCallback.
        actionCallback?.let { callback ->
            (callback as TextEditorCallback).fragment.requireBinding().editorTextTypefaceRecyclerView.apply {
                // INVISIBLE rather than GONE keeps the hidden list's space in the fragment's
                // layout.
                visibility = if (!selected) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private fun setColorSelected(selected: Boolean) {
        colorSelected = selected
        refreshIcons()
        actionCallback?.let { callback ->
            (callback as TextEditorCallback).fragment.requireBinding().editorTextColorRecyclerView.apply {
                visibility = if (!selected) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Each call refreshes the icons and, when a callback is set, hides its list, so both lists end
     * up hidden.
     */
    fun resetSelections() {
        setTypefaceSelected(false)
        setColorSelected(false)
    }

    fun refreshIcons() = with(binding) {

        // The two-entry arrays need d_2.M's result to be 0 or 1 for these lookups to succeed.
        typefaceBtn.setImageResource(typefaceIcons[d_2.M(typefaceSelected)])
        fillBtn.setImageResource(fillIcons[d_2.M(fillBackground)])
        alignBtn.setImageResource(alignIcons[currentTextAlignment.index])
    }

    fun setSupportsAppearanceParams(value: Boolean) {
        // GONE takes every view in the group out of layout, whereas INVISIBLE would only hide
        // them.
        binding.appearanceParamsGroup.visibility = if (value) {
            androidx.constraintlayout.widget.ConstraintLayout.VISIBLE
        } else {
            androidx.constraintlayout.widget.ConstraintLayout.GONE
        }
    }

    fun setSupportsSettingParams(value: Boolean) {
        binding.settingParamsGroup.visibility = if (value) {
            androidx.constraintlayout.widget.ConstraintLayout.VISIBLE
        } else {
            androidx.constraintlayout.widget.ConstraintLayout.GONE
        }
    }

    /**
     * Only the fill icon changes here, and no callback is notified.
     */
    fun setTextFillBackground(value: Boolean) {
        fillBackground = value
        refreshIcons()
    }
}

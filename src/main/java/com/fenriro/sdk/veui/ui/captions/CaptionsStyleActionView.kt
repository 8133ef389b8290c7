/*
 * Builds the caption style toolbar. It inflates its layout, fetches five image views and a Group,
 * and wraps them in a ToolbarGroupBinding. Each click is forwarded to actionCallback: firstIcon to
 * onTextColorClick, secondIcon to onTextFillClick, thirdIcon to onTextStyleClick, fourthIcon to
 * onTextTypefaceClick and backButton to onTextAlignClick. The icons for the first, third and
 * fourth buttons are fixed at construction. The backButton and secondIcon icons are derived from
 * two pieces of state, the fill flag and currentTextAlignment, and updateIcons reapplies them
 * whenever either changes through its setter. A null callback makes clicks do nothing.
 */
package com.fenriro.sdk.veui.ui.captions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.captions.CaptionsStyleCallback
import app.editor.binding.ToolbarGroupBinding
import app.effects.ui.Alignment
import app.util.setThrottledClickListener
import com.fenriro.sdk.ve.demo.R
import app.editor4.EffectUtils
import androidx.viewbinding.ViewBindings as ViewLookup

class CaptionsStyleActionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var actionCallback: CaptionsStyleCallback? = null

    /**
     * A two-entry table that updateIcons indexes with the fill flag; an index outside 0..1 would
     * throw ArrayIndexOutOfBoundsException.
     */
    private val fillBackgroundIcons = intArrayOf(
        R.drawable.ic_captions_fill_background_off, R.drawable.ic_captions_fill_background_on
    )

    /**
     * Indexed by currentTextAlignment.index, so that index must fall in 0..2 or updateIcons
     * throws.
     */
    private val textAlignIcons = intArrayOf(
        R.drawable.ic_captions_text_align_start,
        R.drawable.ic_captions_text_align_center,
        R.drawable.ic_captions_text_align_end
    )

    /**
     * Kept private so the only write goes through setTextFillBackground, which keeps the fill icon
     * in step with the flag.
     */
    private var textFillBackground: Boolean = false

    /**
     * The CENTER initializer does not run this setter, which is why init calls updateIcons itself.
     */
    var currentTextAlignment: Alignment = Alignment.CENTER
        set(value) {
            field = value
            updateIcons()
        }

    val binding: ToolbarGroupBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.captions_style_action_view, this)
        // ViewBindings.findChildViewById returns null when no child has the ID; the elvis operator
        // turns that into a NullPointerException carrying the resource name.
        val textAlignButton = ViewLookup.findChildViewById(this, R.id.editorTextAlignBtn) as ImageView?
            ?: throw missingViewError(R.id.editorTextAlignBtn)
        val appearanceParamsGroup =
            ViewLookup.findChildViewById(this, R.id.editorTextAppearanceParamsGroup) as Group?
                ?: throw missingViewError(R.id.editorTextAppearanceParamsGroup)
        val textColorButton = ViewLookup.findChildViewById(this, R.id.editorTextColorBtn) as ImageView?
            ?: throw missingViewError(R.id.editorTextColorBtn)
        val textFillButton = ViewLookup.findChildViewById(this, R.id.editorTextFillBtn) as ImageView?
            ?: throw missingViewError(R.id.editorTextFillBtn)
        val textStyleButton = ViewLookup.findChildViewById(this, R.id.editorTextStyleBtn) as ImageView?
            ?: throw missingViewError(R.id.editorTextStyleBtn)
        val textTypefaceButton = ViewLookup.findChildViewById(this, R.id.editorTextTypefaceBtn) as ImageView?
            ?: throw missingViewError(R.id.editorTextTypefaceBtn)
        binding = ToolbarGroupBinding(
            this,
            textAlignButton,
            appearanceParamsGroup,
            textColorButton,
            textFillButton,
            textStyleButton,
            textTypefaceButton
        )

        binding.fourthIcon.setImageResource(R.drawable.ic_captions_font_selector)
        binding.fourthIcon.setThrottledClickListener(3) {
            actionCallback?.onTextTypefaceClick()
        }

        binding.firstIcon.setImageResource(R.drawable.ic_captions_text_color_selector)
        binding.firstIcon.setThrottledClickListener(3) { actionCallback?.onTextColorClick() }

        // backButton gets no fixed image here because updateIcons sets its alignment icon.
        binding.backButton.setThrottledClickListener(3) { actionCallback?.onTextAlignClick() }

        // secondIcon also gets its image from updateIcons, based on the fill flag.
        binding.secondIcon.setThrottledClickListener(3) { actionCallback?.onTextFillClick() }

        binding.thirdIcon.setImageResource(R.drawable.ic_text_style_selector)
        binding.thirdIcon.setThrottledClickListener(3) { actionCallback?.onTextStyleClick() }

        // Needed so the state-dependent icons show the initial fill flag and CENTER alignment
        // before any setter runs.
        updateIcons()
    }

    private fun missingViewError(id: Int) =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Public, so callers that change alignment through other means can resync. It reads both
     * pieces of state on every call and is idempotent.
     */
    fun updateIcons() {
        binding.secondIcon.setImageResource(fillBackgroundIcons[EffectUtils.booleanToInt(textFillBackground)])
        binding.backButton.setImageResource(textAlignIcons[currentTextAlignment.index])
    }

    fun setSupportsAppearanceParams(supported: Boolean) {
        // A ConstraintLayout Group applies its visibility to every view it references, and GONE
        // also frees their layout space.
        binding.toolbarGroup.visibility = if (supported) View.VISIBLE else View.GONE
    }

    /** Whether the caption text is drawn on a filled background. */
    fun isTextFillBackground(): Boolean = textFillBackground

    /**
     * The icon refresh runs even when the value is unchanged, which is harmless because
     * updateIcons only reapplies resources.
     */
    fun setTextFillBackground(value: Boolean) {
        textFillBackground = value
        updateIcons()
    }

}

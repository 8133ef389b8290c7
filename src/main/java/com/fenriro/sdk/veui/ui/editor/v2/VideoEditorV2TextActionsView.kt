/*
 * Builds a row of four text-editing buttons from an inflated layout and turns their clicks into
 * state changes. The typeface and color buttons toggle private selection flags. The setters of
 * those flags show or hide the matching list in the editor fragment. The fill button toggles
 * textFillBackground, whose setter pushes the value into the editor's text drawer and redraws it,
 * while the align button only forwards to actionCallback. Icon changes for typeface, fill and
 * alignment go through updateIcons, so outside code should assign the properties rather than set
 * button images itself.
 */
package com.fenriro.sdk.veui.ui.editor.v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.TextActionsBinding
import app.ui.setThrottledClickListener
import app.editor3.TextActionCallback
import app.editor3.TimelineActionHandler
import app.effects.ui.Alignment

/**
 * Row of text-editing toggles. The typeface, color and fill setters mirror their state into the
 * editor fragment when actionCallback is a TimelineActionHandler; a non-null callback of any
 * other type makes those setters throw ClassCastException.
 */
internal class VideoEditorV2TextActionsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once in init, after all six views are found; updateIcons and the property setters
     * read it.
     */
    val binding: TextActionsBinding

    /**
     * Initial values bypass the setters, so construction neither calls updateIcons nor touches the
     * editor lists; the setter runs only on clicks and in resetSelection.
     */
    private var typefaceSelected: Boolean = false
        set(value) {
            field = value
            updateIcons()
            // Shows the editor's typeface list while the typeface button is selected
            (actionCallback as TimelineActionHandler?)?.let {
                it.fragment.binding.textTypefacesRecyclerView.isInvisible = !value
            }
        }

    /**
     * Independent of typefaceSelected, so both editor lists can be visible at once. updateIcons
     * does not read this flag; the color button keeps the picker image set in init.
     */
    private var colorSelected: Boolean = false
        set(value) {
            field = value
            updateIcons()
            // Shows the editor's color list while the color button is selected
            (actionCallback as TimelineActionHandler?)?.let {
                it.fragment.binding.textColorsRecyclerView.isInvisible = !value
            }
        }

    /**
     * Also gates the typeface, color and fill setters: while it is null they only update this
     * view.
     */
    var actionCallback: TextActionCallback? = null

    /**
     * Nothing in this view changes the alignment, not even the align click, so the icon follows
     * only outside assignments. Its index picks from the three-entry alignIcons, so it must be 0
     * to 2 or updateIcons throws ArrayIndexOutOfBoundsException.
     */
    var currentTextAlignment: Alignment = Alignment.CENTER
        set(value) {
            field = value
            updateIcons()
        }

    /**
     * The default true is not sent to the text drawer until the property is assigned; the first
     * fill click sets it to false and pushes that value.
     */
    var textFillBackground: Boolean = true
        set(value) {
            field = value
            (actionCallback as TimelineActionHandler?)?.let {
                val textDrawer = it.fragment.textEditor.textDrawer
                textDrawer.fillBackground = value
                textDrawer.update()
            }
            updateIcons()
        }

    /**
     * Index 0 is the off icon and index 1 the on icon; updateIcons picks one by the flag.
     */
    private val textFillIcons = intArrayOf(
        R.drawable.ic_editor_v2_text_fill_off,
        R.drawable.ic_editor_v2_text_fill_on
    )
    /**
     * Indexed by typefaceSelected in the same off/on order as textFillIcons.
     */
    private val typefaceIcons = intArrayOf(R.drawable.ic_editor_v2_typeface_off, R.drawable.ic_editor_v2_typeface_on)
    private val alignIcons = intArrayOf(
        R.drawable.ic_editor_v2_text_align_start,
        R.drawable.ic_editor_v2_text_align_center,
        R.drawable.ic_editor_v2_text_align_end
    )

    init {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_text_editor_v2_actions, this)

        // Fails at construction with the resource name when the layout lacks a required id,
        // instead of a later null dereference.
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val editorTextAlignBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.editorTextAlignBtn)
            ?: throw missingViewError(R.id.editorTextAlignBtn)
        val editorTextAppearanceParamsGroup =
            ViewBindings.findChildViewById<Group>(this, R.id.editorTextAppearanceParamsGroup)
                ?: throw missingViewError(R.id.editorTextAppearanceParamsGroup)
        val editorTextColorBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.editorTextColorBtn)
            ?: throw missingViewError(R.id.editorTextColorBtn)
        val editorTextFillBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.editorTextFillBtn)
            ?: throw missingViewError(R.id.editorTextFillBtn)
        val editorTextSettingParamsGroup =
            ViewBindings.findChildViewById<Group>(this, R.id.editorTextSettingParamsGroup)
                ?: throw missingViewError(R.id.editorTextSettingParamsGroup)
        val editorTextTypefaceBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.editorTextTypefaceBtn)
            ?: throw missingViewError(R.id.editorTextTypefaceBtn)

        binding = TextActionsBinding(
            editorTextAlignBtn,
            editorTextAppearanceParamsGroup,
            editorTextColorBtn,
            editorTextFillBtn,
            editorTextSettingParamsGroup,
            editorTextTypefaceBtn
        ).apply {
            editorTextTypefaceBtn.setThrottledClickListener {
                // Toggling through the property runs its setter, which redraws the icons and shows
                // or hides the typeface list.
                typefaceSelected = !typefaceSelected
            }

            editorTextColorBtn.setImageResource(R.drawable.ic_editor_v2_text_color_picker)
            editorTextColorBtn.setThrottledClickListener {
                colorSelected = !colorSelected
            }

            editorTextAlignBtn.setThrottledClickListener {
                // With no callback the click is ignored; any alignment change has to come back
                // through currentTextAlignment.
                actionCallback?.onAlignClick()
            }

            editorTextFillBtn.setThrottledClickListener {
                textFillBackground = !textFillBackground
            }
        }

        // Draws the default state (typeface off, fill on, center alignment); it needs binding and
        // the icon arrays, which are initialised above this point.
        updateIcons()
    }

    fun setSupportsAppearanceParams(isSupported: Boolean) {
        // Setting a Group's visibility applies it to every view the group references.
        binding.editorTextAppearanceParamsGroup.isVisible = isSupported
    }

    fun setSupportsSettingParams(isSupported: Boolean) {
        binding.editorTextSettingParamsGroup.isVisible = isSupported
    }

    /**
     * Runs both setters even when the flags are already false, so both editor lists are hidden
     * again; fill and alignment are kept.
     */
    fun resetSelection() {
        typefaceSelected = false
        colorSelected = false
    }

    /** Redraws the icons for the current selection, fill and alignment. */
    fun refresh() {
        updateIcons()
    }

    fun updateIcons() {
        binding.editorTextTypefaceBtn.setImageResource(typefaceIcons[if (typefaceSelected) 1 else 0])
        binding.editorTextFillBtn.setImageResource(textFillIcons[if (textFillBackground) 1 else 0])
        binding.editorTextAlignBtn.setImageResource(alignIcons[currentTextAlignment.index])
    }
}

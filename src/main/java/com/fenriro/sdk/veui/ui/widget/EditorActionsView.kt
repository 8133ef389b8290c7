/*
 * Lays out the editor's row of action buttons, gives each button its icons from the view's XML
 * attributes, and exposes a visibility toggle per action. The constructor inflates the binding and
 * sets the icons. It then places a vertical guideline through the icon centers using the themed
 * action button style. Finally it constrains the icon container to that guideline according to the
 * style's description position. Callers show or hide actions through the supports properties or
 * reach buttons directly through binding.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import animation2.resolveAttributeResourceId
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.EditorActionsBinding
import app.styleables.StyleableAttrs
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext

class EditorActionsView : ConstraintLayout {

    /**
     * Inflating with this as parent attaches the layout's views to this view, so binding exists
     * before any constraint work below.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = EditorActionsBinding.inflate(LayoutInflater.from(context), this)
        // Attribute indices 0 through 19 pair up per button, and the lower index of each pair goes
        // first to setStateIcons. The array is recycled only after every read, at the end of the
        // constructor.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsFourth)

        binding.apply {
            // Action icons from the view attributes
            editorLutsEffectsBtn.setStateIcons(
                typedArray.getResourceId(4), typedArray.getResourceId(5), null
            )
            editorVisualEffectsBtn.setStateIcons(
                typedArray.getResourceId(18), typedArray.getResourceId(19), null
            )
            // Time effects, music and captions also pass a fixed third drawable, while the other
            // buttons pass null for it.
            editorTimeEffectsBtn.setStateIcons(
                typedArray.getResourceId(16), typedArray.getResourceId(17), R.drawable.ic_time_disabled
            )
            editorMusicBtn.setStateIcons(
                typedArray.getResourceId(10), typedArray.getResourceId(11), R.drawable.ic_music_disabled
            )
            editorTextBtn.setStateIcons(
                typedArray.getResourceId(14), typedArray.getResourceId(15), null
            )
            // Captions take all three drawables from resources rather than from attributes, so
            // theming cannot change them.
            editorCaptionsBtn.setStateIcons(
                R.drawable.ic_captions_off, R.drawable.ic_captions_on, R.drawable.ic_captions_disabled
            )
            editorStickersBtn.setStateIcons(
                typedArray.getResourceId(12), typedArray.getResourceId(13), null
            )
            editorInteractionsBtn.setStateIcons(
                typedArray.getResourceId(6), typedArray.getResourceId(7), null
            )
            editorMaskEffectsBtn.setStateIcons(
                typedArray.getResourceId(8), typedArray.getResourceId(9), null
            )
            editorBlurEffectsBtn.setStateIcons(
                typedArray.getResourceId(2), typedArray.getResourceId(3), null
            )
            editorAutoCutBtn.setStateIcons(
                typedArray.getResourceId(0), typedArray.getResourceId(1), null
            )
        }

        // guideline goes through the middle of the action icons
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.action_icon_size)
        val iconWidthValue = TypedValue()
        ThemedContext(context, context.resolveAttributeResourceId(R.attr.editorActionButtonStyle)).theme
            .resolveAttribute(R.attr.iconWidth, iconWidthValue, true)
        // Reads iconWidth from the action button style resource; when the style lacks it, the
        // action icon size dimension is used.
        val iconWidthArray = context.obtainStyledAttributes(
            context.resolveAttributeResourceId(R.attr.editorActionButtonStyle), intArrayOf(R.attr.iconWidth)
        )
        val iconWidth = iconWidthArray.getDimensionPixelSize(0, iconSize)
        iconWidthArray.recycle()

        // Start margin plus half the icon width puts the guideline through the icon centers: a 16
        // px margin and a 40 px icon give 16 + 20 = 36 px.
        binding.guidelineLeft.setGuidelineBegin(context.resources.getDimensionPixelSize(R.dimen.editor_action_icon_start_margin) + iconWidth / 2)

        val actionButtonStyle = ThemedContext(
            context, context.resolveAttributeResourceId(R.attr.editorActionButtonStyle)
        ).obtainStyledAttributes(intArrayOf(R.attr.descriptionPosition))
        // A style without descriptionPosition yields 3.
        val descriptionPosition = actionButtonStyle.getInt(0, 3)
        actionButtonStyle.recycle()
        // The int is matched against enum ordinals, and a value with no matching constant makes
        // first throw NoSuchElementException.
        when (EditorActionsViewDescriptionPosition.values().first { it.ordinal == descriptionPosition }) {
            EditorActionsViewDescriptionPosition.MODE_UNDER_ICON -> {
                binding.iconsContainer.gravity = Gravity.CENTER

                // Cloning copies the layout's current constraints, so applyTo changes only the
                // connections added here.
                ConstraintSet().apply {
                    clone(this@EditorActionsView)
                    // Tying both the start and end of the container to the guideline centers it on
                    // the guideline, matching the CENTER gravity.
                    connect(
                        binding.iconsContainer.id,
                        ConstraintSet.END,
                        binding.guidelineLeft.id,
                        ConstraintSet.END
                    )
                    connect(
                        binding.iconsContainer.id,
                        ConstraintSet.START,
                        binding.guidelineLeft.id,
                        ConstraintSet.START
                    )
                    applyTo(this@EditorActionsView)
                }
            }
            else -> {
                // In every other mode only the start edge is tied to the guideline, so the
                // container begins at the icon center line and its content aligns to the start.
                binding.iconsContainer.gravity = Gravity.START

                ConstraintSet().apply {
                    clone(this@EditorActionsView)
                    connect(
                        binding.iconsContainer.id,
                        ConstraintSet.START,
                        binding.guidelineLeft.id,
                        ConstraintSet.START
                    )
                    applyTo(this@EditorActionsView)
                }
            }
        }
        typedArray.recycle()
    }

    /**
     * Reads the resource at the given attribute position and falls back to R.drawable.ic_default
     * when no resource is found.
     */
    private fun TypedArray.getResourceId(index: Int) = getResourceId(index, R.drawable.ic_default)

    /**
     * Each supports property reads and writes the visibility of one button; setting false hides
     * the button as GONE, so it takes no space in the layout.
     */
    var supportsAutoCut: Boolean
        get() = binding.editorAutoCutBtn.isVisible
        set(value) {
            binding.editorAutoCutBtn.isVisible = value
        }

    var supportsBlurEffects: Boolean
        get() = binding.editorBlurEffectsBtn.isVisible
        set(value) {
            binding.editorBlurEffectsBtn.isVisible = value
        }

    var supportsColorEffects: Boolean
        get() = binding.editorLutsEffectsBtn.isVisible
        set(value) {
            binding.editorLutsEffectsBtn.isVisible = value
        }

    /**
     * The config button gets no icons in the constructor, only this visibility toggle.
     */
    var supportsConfigView: Boolean
        get() = binding.editorViewConfigBtn.isVisible
        set(value) {
            binding.editorViewConfigBtn.isVisible = value
        }

    var supportsInteractions: Boolean
        get() = binding.editorInteractionsBtn.isVisible
        set(value) {
            binding.editorInteractionsBtn.isVisible = value
        }

    var supportsMaskEffects: Boolean
        get() = binding.editorMaskEffectsBtn.isVisible
        set(value) {
            binding.editorMaskEffectsBtn.isVisible = value
        }

    var supportsMusicMixer: Boolean
        get() = binding.editorMusicBtn.isVisible
        set(value) {
            binding.editorMusicBtn.isVisible = value
        }

    var supportsStickers: Boolean
        get() = binding.editorStickersBtn.isVisible
        set(value) {
            binding.editorStickersBtn.isVisible = value
        }

    /**
     * This property toggles editorTextBtn.
     */
    var supportsJallaLio: Boolean
        get() = binding.editorTextBtn.isVisible
        set(value) {
            binding.editorTextBtn.isVisible = value
        }

    var supportsTimeEffects: Boolean
        get() = binding.editorTimeEffectsBtn.isVisible
        set(value) {
            binding.editorTimeEffectsBtn.isVisible = value
        }

    var supportsVisualEffects: Boolean
        get() = binding.editorVisualEffectsBtn.isVisible
        set(value) {
            binding.editorVisualEffectsBtn.isVisible = value
        }

    /**
     * Assigned once in the constructor and public, so callers can reach individual buttons beyond
     * the supports toggles.
     */
    val binding: EditorActionsBinding
}

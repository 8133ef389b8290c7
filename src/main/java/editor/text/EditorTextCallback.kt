/*
 * A function object whose kind, fixed at construction, decides what a passed value does: COLOR
 * picks the text and background colors and restyles the fragment, SIZE sets the keyboard spacer's
 * height, and any other kind applies a typeface.
 */
package editor.text

import androidx.constraintlayout.widget.ConstraintLayout
import app.jallalio.style.JallaLioTypeface

/** Handles color selection, keyboard spacer height and typeface selection for [EditorTextFragment]. */
internal class EditorTextCallback(
    private val fragment: EditorTextFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            // Any kind other than COLOR or SIZE treats the value as a typeface, so it must be a
            // JallaLioTypeface.
            COLOR -> apply((it as Number).toInt())
            SIZE -> apply((it as Number).toInt())
            else -> fragment.applyTypeface(it as JallaLioTypeface)
        }
    }

    private fun apply(i: Int) {
        when (kind) {
            COLOR -> {
                // In fill-background mode the picked color becomes the background and the text
                // gets its contrast color; otherwise the text takes the pick and the background is
                // derived from it.
                if (fragment.binding.textActions.textFillBackground) {
                    fragment.backgroundColor = i
                    fragment.textColor =
                        fragment.textStyles.resolveContrastColor(fragment.backgroundColor, false)
                } else {
                    fragment.textColor = i
                    fragment.backgroundColor =
                        fragment.textStyles.resolveContrastColor(fragment.textColor, true)
                }
                // Needed so the input text and the palette selection reflect the new color pair.
                fragment.applyTextStyle()
            }

            else -> {
                val spaceView = fragment.binding.editorTextKeyboardSpace
                val params = spaceView.layoutParams as ConstraintLayout.LayoutParams
                params.height = i
                // Reassigning the params, not only mutating them, makes the view request a new
                // layout.
                spaceView.layoutParams = params
            }
        }
    }

    private companion object {
        const val COLOR = 0
        const val SIZE = 1
    }
}

/*
 * On each layout pass, measures how far the host's root view extends below the visible window
 * frame, and reacts only when that height changes. Photo and video hosts resize a spacer or bottom
 * margin to match. The base editor host runs its default action on every pass and forwards changed
 * heights to its click handler.
 */
package app.editor2

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.editor.BaseEditorFragment
import app.editor3.VideoEditorFragment
import app.util.AppUtils

// Tracks the soft keyboard height of the host fragment; mode selects the host type.
class KeyboardInsetListener(
    private val mode: Int,
    private val host: Fragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last height acted on; it starts at 0, so a closed keyboard triggers nothing until a nonzero
     * height first appears.
     */
    private var lastInset: Int = 0

    private fun computeKeyboardHeight(): Int {
        when (mode) {
            0 -> {
                val root = (host as PhotoEditorFragment).view ?: return 0
                val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
                // Modes other than 1 subtract the visible span, so a root height of 2000 with a
                // frame of 100..1200 gives 2000 - 1100 = 900.
                return root.height - (visible.bottom - visible.top)
            }
            1 -> {
                val root = (host as BaseEditorFragment).view ?: return 0
                val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
                // Mode 1 subtracts only the frame bottom, so the same 2000 and 100..1200 give 800,
                // and the top inset is not counted.
                return root.height - visible.bottom
            }
            else -> {
                val root = (host as VideoEditorFragment).view ?: return 0
                val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
                return root.height - (visible.bottom - visible.top)
            }
        }
    }

    /**
     * Only modes other than 1 call this, and every mode except 0 treats the host as a video
     * editor.
     */
    private fun applyBottomInset(padding: Int) {
        when (mode) {
            0 -> {
                val spacer = (host as PhotoEditorFragment).binding!!.editTextKeyboardSpace
                spacer.layoutParams = (spacer.layoutParams as ConstraintLayout.LayoutParams).apply { height = padding }
            }
            else -> {
                val view = (host as VideoEditorFragment).binding.editorTextActionsView
                AppUtils.setMarginsIfSupported(view, 0, 0, 0, padding)
            }
        }
    }

    override fun onGlobalLayout() {
        when (mode) {
            1 -> {
                val f = host as BaseEditorFragment
                f.defaultAction.invoke()
                val next = computeKeyboardHeight()
                if (next != lastInset) {
                    lastInset = next
                    f.createClickHandler().invoke(next)
                }
            }
            else -> {
                val next = computeKeyboardHeight()
                if (next != lastInset) {
                    lastInset = next
                    applyBottomInset(next)
                }
            }
        }
    }
}

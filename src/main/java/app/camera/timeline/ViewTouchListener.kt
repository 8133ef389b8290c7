package app.camera.timeline

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView

/**
 * Touches on a picker row (kind 1, ItemPickerView): the item under the finger becomes the selected
 * one and the picker's change callback is told, on the first touch and as the finger moves.
 * Other kinds leave the touch to the view's own handling.
 */
class ViewTouchListener(private val kind: Int, private val owner: ViewGroup) : View.OnTouchListener {

    private val hitRect = Rect()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 1) {
            return false
        }
        val picker = owner as ItemPickerView
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val item = picker.children.firstOrNull { child ->
                    child.getHitRect(hitRect)
                    event.x.toInt() in hitRect.left until hitRect.right
                }
                if (item != null && !item.isSelected) {
                    picker.setSelectedByTag(item.tag)
                    picker.getChangeCallback()?.invoke(item)
                }
            }
            MotionEvent.ACTION_UP -> view.performClick()
        }
        return true
    }
}

/*
 * Handles clicks on video timeline views, choosing the action by variant. Variant 0 raises the
 * clicked clip and selects its video range; any other value reads TransitionData from the view's
 * tag and passes it to setTrack. Both paths forward through the container's callback cast to
 * TimelineZoomListener.
 */
package timeline

import android.view.View
import effects3.TransitionData
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView

class TimelineVideoClickHandler(
    val container: TimelineVideoContainerView,
    val variant: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (variant) {
            0 -> {
                // Clip item click
                view.elevation = 10f
                // Without a range, the click only raises the elevation.
                val range = TimelineVideoContainerView.getVideoRange(view)
                if (range != null) {
                    val actionCallback = container.getActionCallback()
                    if (actionCallback != null) {
                        (actionCallback as TimelineZoomListener).view.actionCallback?.selectClip(range)
                    }
                }
            }
            else -> {
                // Transition button click
                val transitionData = view.tag as TransitionData
                // Like the clip branch, this assumes the callback is a TimelineZoomListener.
                val actionCallback = container.getActionCallback()
                if (actionCallback != null) {
                    (actionCallback as TimelineZoomListener).view.actionCallback?.setTrack(transitionData)
                }
            }
        }
    }
}

package clicks

import android.view.View
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView

/**
 * A tap on an effect of the editor timeline (TimelineEffectsContainerView, kind 23): the
 * container's host selects the tapped effect, or clears the selection when it was selected.
 */
class EffectClickListener(
    private val kind: Int,
    private val container: TimelineEffectsContainerView,
) : (View) -> Unit {

    override fun invoke(view: View) {
        container.actionCallback?.changeEffectSelection(container.effectOf(view))
    }
}

/*
 * Shows a bottom sheet with two buttons. It binds the views by hand and gives each button a
 * throttled click handler. onAttach takes the controller from the hosting DemoActivity.
 * onCreateView builds the binding, and onViewCreated attaches the listeners. onDestroyView and
 * onDetach clear the binding and the controller so nothing holds the views or the activity after
 * teardown.
 */
package app.demo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.base.BaseBottomSheetFragment
import app.ui.setThrottledClickListener
import androidx.viewbinding.ViewBindings
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.R
import ui.bindings.ActionItemBinding

class VideoEditorControlsFragment : BaseBottomSheetFragment() {

    private var binding: ActionItemBinding? = null
    @JvmField
    var controller: ActivityHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not a DemoActivity.
        controller = (activity as DemoActivity).backPressCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_editor_controls_bottom_sheet, container, false)
        // id of the view that is looked up, reported when it is missing
        var id = R.id.editVideo
        val editVideo = ViewBindings.findChildViewById<Button>(view, R.id.editVideo)
        if (editVideo != null) {
            // The id moves forward before each lookup, so the error names whichever button is
            // missing first.
            id = R.id.pickPipVideo
            val pickPipVideo = ViewBindings.findChildViewById<Button>(view, R.id.pickPipVideo)
            if (pickPipVideo != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                val b = ActionItemBinding(view as LinearLayout, editVideo, pickPipVideo, 8)
                binding = b
                return b.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        controller = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView either sets binding or throws, so it is non-null by the time this runs.
        val b = binding!!
        // Each opens its screen, then dismisses this sheet.
        (b.text as Button).setThrottledClickListener(DemoClickHandler(0, this))
        (b.image as Button).setThrottledClickListener(DemoClickHandler(1, this))
    }
}

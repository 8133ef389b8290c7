/*
 * Shows a reset prompt with a title, an optional icon and description, and start-over, reset and
 * optional cancel buttons. Each button runs its callback and then dismisses. All texts and flags
 * come from the lazily built state, which onCreateDialog reads first to set up a BackPressDialog
 * with a transparent, untitled window. onViewCreated then fills the views and wires the buttons,
 * and onStart sizes the window to a share of the screen width. Callbacks and events must be
 * assigned before the view is created, because the click listeners keep the values they held at
 * that point.
 */
package app.camera.reset

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import app.ui.binding.FiveTextBinding
import editor.alert.AlertTitleData

class CameraResetDialog : DialogFragment(R.layout.camera_reset_dialog) {

    /**
     * Binds anew on every read through requireView(), so it works only while the view exists;
     * before onViewCreated or after the view is destroyed, requireView() throws.
     */
    private val binding: FiveTextBinding get() = FiveTextBinding.bind(requireView())

    var startOverCallback: Function0<Unit> = {}
    var resetCallback: Function0<Unit> = {}
    var cancelCallback: Function0<Unit> = {}
    @JvmField
    var extraCallback: Function0<Unit> = {}

    /** The extra action, as the back-press handler reads it. */
    fun getExtraCallback(): Function0<Unit> = extraCallback

    /** Reported when the user resets (goes back to main) and when the user cancels. */
    var positiveEvent: Function0<Unit> = {}
    var negativeEvent: Function0<Unit> = {}

    /**
     * Built lazily because requireActivity() needs an attached fragment. The first read is in
     * onCreateDialog, which runs after attach. onViewCreated and onStart then reuse the same
     * instance. The params the caller put under EXTRA_ALERT_PARAMS come first; without them the
     * start-over texts are used.
     */
    private val state by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<DialogParams>("EXTRA_ALERT_PARAMS") ?: DialogParams(
            false,
            false,
            90,
            AlertTitleData(
                requireActivity().getString(R.string.dlg_title_start_over),
                R.drawable.ic_ve_reset_start_over
            ),
            requireActivity().getString(R.string.dlg_descr_start_over),
            requireActivity().getString(R.string.dlg_but_start_over),
            requireContext().getString(R.string.dlg_but_back_to_main),
            requireContext().getString(R.string.cm_dlg_cancel)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            with(state) {
                alertTitleText.text = titleData.title
                // An icon id of 0 means the title has no icon
                with(titleData.iconResId) {
                    // The drawable goes in the top slot, so the icon sits above the title text.
                    if (this != 0) alertTitleText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(requireContext(), this),
                        null,
                        null,
                    )
                }
                alertDescriptionText.apply {
                    // An empty description makes the view GONE, so it takes no space in the
                    // layout.
                    visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
                    text = description
                }
                // Copied into locals so each listener keeps the callback assigned at this point;
                // later assignments to the properties do not reach these buttons.
                val startOver = startOverCallback
                alertStartOverButton.text = startOverButtonText
                alertStartOverButton.setOnClickListener {
                    startOver.invoke()
                    dismiss()
                }
                val reset = resetCallback
                val resetEvent = positiveEvent
                alertResetButton.text = resetButtonText
                // The event is reported before the reset action runs, and dismissal comes last.
                alertResetButton.setOnClickListener {
                    resetEvent.invoke()
                    reset.invoke()
                    dismiss()
                }
                // A null cancel text gives a two-button dialog, because the cancel button is then
                // removed from the layout.
                if (cancelButtonText != null) {
                    val cancel = cancelCallback
                    val cancelEvent = negativeEvent
                    alertCancelButton.text = cancelButtonText
                    alertCancelButton.setOnClickListener {
                        cancelEvent.invoke()
                        cancel.invoke()
                        dismiss()
                    }
                } else {
                    alertCancelButton.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(
            this,
            requireActivity(),
            theme,
        ).apply {
            with(state) {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                window?.run {
                    val background = ColorDrawable(Color.TRANSPARENT)
                    setBackgroundDrawable(background)
                    // requestFeature has to run before the dialog gets its content, which
                    // DialogFragment sets only after onCreateDialog returns; the transparent
                    // background leaves only the layout's own drawing visible.
                    requestFeature(Window.FEATURE_NO_TITLE)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // For example, with screenWidthPercent 90 on a display 1080 pixels wide: 90 / 100 = 0.9,
        // and 1080 * 0.9 = 972 pixels, truncated by toInt. The width comes from the system display
        // metrics, so it is the full screen width rather than the host window's width; the height
        // wraps the content.
        val percentWidth: Float = state.screenWidthPercent.toFloat() / 100f
        val deviceWidth = Resources.getSystem().displayMetrics.widthPixels * percentWidth
        dialog?.run {
            // Set window width to desired value
            window?.setLayout(deviceWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object
}

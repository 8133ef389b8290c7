/*
 * Shows an alert dialog configured from AlertDialogParams. It has a title with an optional icon
 * above it, an optional description, and either positive and negative buttons or, when there is no
 * negative text, a single okay button that acts as the positive one. The click callbacks are
 * public fields that must be set before onViewCreated, because they are read there only once. The
 * dialog is built as a BackPressDialog with a transparent, title-less window, and its width is set
 * in onStart as a percentage of the screen width.
 */
package editor.alert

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
import app.camera.reset.BackPressDialog
import app.util.params
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.core.ui.databinding.FragmentDialogAlertBinding
import com.fenriro.sdk.ve.demo.R

class AlertDialogFragment : DialogFragment(R.layout.fragment_dialog_alert) {

    companion object

    var onPositiveClick: () -> Unit = {}
    var onNegativeClick: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    private val binding by viewBinding(FragmentDialogAlertBinding::bind)
    private val params by params<AlertDialogParams>()

    override fun onStart() {
        super.onStart()

        // A screenWidthPercent of 80 on a 1080 px display gives 0.8 * 1080 = 864 px, and the
        // height wraps the content. System resources give the full display width, not this
        // window's width.
        val percent = params.screenWidthPercent.toFloat() / 100
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        dialog?.window?.setLayout(
            (screenWidth * percent).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // title
            fifthView.text = params.titleData.title
            // Zero means no icon; otherwise the drawable is placed above the title text.
            if (params.titleData.iconResId != 0) {
                fifthView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), params.titleData.iconResId),
                    null,
                    null
                )
            }

            // description
            alertDescriptionText.visibility = if (params.description.isNotEmpty()) View.VISIBLE else View.GONE
            alertDescriptionText.text = params.description
            // The callback is captured here, so a later assignment to onPositiveClick does not
            // reach this button. Every button click runs its callback first and then dismisses the
            // dialog.
            with(alertPositiveButton) {
                // positive button
                val onClick = onPositiveClick
                text = params.positiveButtonText
                setOnClickListener {
                    onClick()
                    dismiss()
                }
            }


            with(alertNegativeButton) {
                // negative button
                if (params.negativeButtonText.isNullOrEmpty()) {
                    // With null or empty negative text, both side buttons are hidden and the okay
                    // button takes over the positive text and callback.
                    visibility = View.GONE
                    binding.alertPositiveButton.visibility = View.GONE
                    with(binding.alertOkayButton) {
                        visibility = View.VISIBLE
                        val onClick = onPositiveClick
                        text = params.positiveButtonText
                        setOnClickListener {
                            onClick()
                            dismiss()
                        }
                    }

                } else {
                    val onClick = onNegativeClick
                    text = params.negativeButtonText
                    setOnClickListener {
                        onClick()
                        dismiss()
                    }
                }

            }
        }
    }

    /**
     * onCreateDialog runs before onViewCreated, so the cancel flags from params are applied before
     * any content exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackPressDialog(this, requireActivity(), theme).apply {
            with(params) {
                setCancelable(isCancelable)
                setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            }
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature must come before the dialog's content is set, which is why it is
                // done here while the dialog is being built.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

}

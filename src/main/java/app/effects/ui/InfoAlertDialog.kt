/*
 * Shows a title and one action text that runs positiveAction when tapped. The dialog does not
 * dismiss itself, so the action must do that if needed. title and actionText are read once in
 * onViewCreated and must be set before the view is created, while positiveAction is read at click
 * time.
 */
package app.effects.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.camera.reset.BackPressDialog
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import app.ui.holders.TwoTextViewHolder
import app.camera3.BindingLambda
import app.editor3.viewBindingOf

class InfoAlertDialog : DialogFragment(R.layout.fragment_dialog_info_alert) {

    var title: String = ""
    var positiveAction: Function0<Unit> = {}
    @JvmField var negativeAction: Function0<Unit> = {}
    var actionText: String = ""
    var cancelableOutside = true

    private val binding: TwoTextViewHolder by viewBindingOf(BindingLambda(17))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            firstView.text = title
            secondView.apply {
                text = actionText
                setOnClickListener { positiveAction.invoke() }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(this, requireActivity(), theme).apply {
            // Outside touches follow cancelableOutside, which the caller must set before the
            // dialog is created.
            setCanceledOnTouchOutside(cancelableOutside)
            window?.run {
                val background = ColorDrawable(Color.TRANSPARENT)
                setBackgroundDrawable(background)
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }.also {
            // Setting the fragment's isCancelable makes DialogFragment mark the dialog
            // non-cancelable after it is created.
            isCancelable = false
        }
    }
}

/*
 * Confirmation dialog for deleting captions. When attached, it finds a
 * CaptionsDeleteDialogCallback: first the parent fragment, then the host context. If neither
 * provides one, it logs an error and leaves the callback null. Once the view exists, the
 * background, cancel and delete views each get a DialogDismissClickListener built from this dialog
 * and a distinct number.
 */
package app.captions

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.CaptionsDeleteDialogFragmentBinding

class CaptionsDeleteDialog : DialogFragment(R.layout.captions_delete_dialog_fragment) {

    /**
     * Found again on every attach; stays null when neither the parent fragment nor the host
     * provides a callback.
     */
    var callback: CaptionsDeleteDialogCallback? = null

    val binding by viewBinding(CaptionsDeleteDialogFragmentBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The callback comes from the parent fragment or, failing that, from the host
        callback = if (parent is CaptionsDeleteDialogCallback) {
            parent
        } else if (this.context is CaptionsDeleteDialogCallback) {
            this.context as CaptionsDeleteDialogCallback
        } else {
            if (this.context == null) {
                Log.e(CaptionsDeleteDialog::class.java.simpleName, "Fragment not attached to host", null)
            } else {
                val simpleName = CaptionsDeleteDialog::class.java.simpleName
                Log.e(
                    simpleName,
                    "Can not get " + CaptionsDeleteDialogCallback::class.java.simpleName + " callback",
                    null
                )
            }
            // With no callback found, the dialog still attaches and shows.
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialogBinding = binding
        // A background tap only closes; delete confirms and cancel cancels, each before closing.
        dialogBinding.background.setOnClickListener(DialogDismissClickListener(this, 0))
        dialogBinding.cancelButton.setOnClickListener(DialogDismissClickListener(this, 2))
        dialogBinding.deleteButton.setOnClickListener(DialogDismissClickListener(this, 1))
    }
}

@file:JvmName("InfoDialogsKt")

package fragments

import androidx.fragment.app.FragmentManager
import app.effects.ui.InfoAlertDialog

/**
 * Shows an InfoAlertDialog with message and one action button. The button closes the dialog and
 * runs positiveAction; a back press closes it and runs negativeAction, when one is given.
 */
fun FragmentManager.showInfoDialog(
    message: String,
    actionText: String,
    positiveAction: () -> Any?,
    negativeAction: (() -> Any?)? = null
) {
    val dialog = InfoAlertDialog()
    dialog.title = message
    dialog.actionText = actionText
    dialog.positiveAction = {
        dialog.dismiss()
        positiveAction()
    }
    dialog.negativeAction = { negativeAction?.invoke() }
    dialog.show(this, InfoAlertDialog::class.java.simpleName)
}

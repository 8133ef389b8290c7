package app.support

import androidx.fragment.app.DialogFragment

/** A dialog fragment that inflates the given layout as its content. */
abstract class BaseDialogFragment(layoutId: Int) : DialogFragment(layoutId)

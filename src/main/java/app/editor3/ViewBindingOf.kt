package app.editor3

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.AppUtils
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

/**
 * The view binding of this editor sheet or screen, built by [viewBinder] (a ViewBindingFactory
 * kind) from the fragment once its view exists, and dropped with the view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Fragment.viewBindingOf(viewBinder: (Any?) -> Any?): ViewBindingProperty<Fragment, T> =
    AppUtils.viewBindingOf(this, viewBinder) as ViewBindingProperty<Fragment, T>

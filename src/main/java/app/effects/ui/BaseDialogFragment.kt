/*
 * Plain Fragment base with overridable setup hooks, where onReset falls back to onSetup. It also
 * adds bottom padding that keeps the root view clear of the system bars.
 */
package app.effects.ui

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import app.util.AppUtils

abstract class BaseDialogFragment : Fragment {

    constructor()
    constructor(layoutId: Int): super(layoutId)

    open fun onSetup() = Unit
    open fun onReset() = onSetup()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInsetsIgnoringVisibility keeps the padding even while the bars are hidden; subclasses
        // that override onViewCreated must call super to keep it.
        AppUtils.setWindowInsetsListener(view) { state ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(state as WindowInsets, view).getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = insets.bottom)
        }
    }

    fun findFragmentByTag(tag: String) = childFragmentManager.findFragmentByTag(tag)

    open val stateProvider: (View) -> Unit = {}
    open val ignoredViews: Sequence<View> = sequenceOf()
}

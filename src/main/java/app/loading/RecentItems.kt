package app.loading

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.editor7.LoadingType
import java.lang.ref.WeakReference

/**
 * Shows the import/export loading screen of the video flow and hands it the progress; the screen
 * is held weakly, so a dismissed one is not kept alive.
 */
class RecentItems {

    /** The loading screen shown last, or null when none is shown. */
    @JvmField var loadingScreen: WeakReference<LoadingFragment>? = null

    /**
     * Shows the loading screen of [type] under the tag "EditorLoadingScreen"; its cancel button runs [onCancel]. While
     * one is shown, it stays the only one: an export posts 0 % more than once (at its start, with its cover, at its
     * first frame), and the idle state dismisses only the screen held here.
     */
    fun show(fragmentManager: FragmentManager, type: LoadingType, onCancel: () -> Any?) {
        if (loadingScreen?.get() != null) return
        val fragment = LoadingFragment()
        fragment.arguments = bundleOf("loading_type" to type)
        fragment.onCancelAction = { onCancel() }
        fragment.show(fragmentManager, "EditorLoadingScreen")
        loadingScreen = WeakReference(fragment)
    }

    /** Passes [progress] to the loading screen that is shown, if any. */
    fun setProgress(progress: Int) {
        loadingScreen?.get()?.progressValues?.add(progress)
    }
}

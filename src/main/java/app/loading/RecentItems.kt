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

    /** Shows the loading screen of [type] under the tag "EditorLoadingScreen"; its cancel button runs [onCancel]. */
    fun show(fragmentManager: FragmentManager, type: LoadingType, onCancel: () -> Any?) {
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

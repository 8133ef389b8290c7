package app.editor.interactions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The interaction screens are opened over the V1 editor and work on its view model: the store of
 * the editor fragment ("EditorFragment"), or the activity's while no editor is open.
 */
internal fun Fragment.editorModelOwner(): ViewModelStoreOwner =
    requireActivity().supportFragmentManager.findFragmentByTag("EditorFragment") ?: requireActivity()

@file:JvmName("NavigationKt")

package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.editor4.EffectUtils
import session.EditSession
import session.EditorSessionSource

/**
 * Adds the fragment on top of what the container shows, under tag, optionally on the back stack.
 */
fun FragmentManager.addFragment(fragment: Fragment, tag: String, containerId: Int, addToBackStack: Boolean) =
    EffectUtils.addFragment(this, fragment, tag, containerId, addToBackStack)

/**
 * Replaces what the container shows with the fragment, under tag.
 */
fun FragmentManager.replaceFragment(fragment: Fragment, tag: String, containerId: Int, addToBackStack: Boolean) =
    with(EffectUtils) { replaceFragment(fragment, tag, containerId, addToBackStack, false) }

/**
 * Like replaceFragment, but the commit may also run after the host saved its state.
 */
fun FragmentManager.openFragment(
    fragment: Fragment,
    tag: String,
    containerId: Int,
    addToBackStack: Boolean,
    allowStateLoss: Boolean
) = with(EffectUtils) { replaceFragment(fragment, tag, containerId, addToBackStack, allowStateLoss) }

/**
 * True when the edit session has no session file yet, so there is nothing for an editor to open.
 */
fun isMissing(session: EditorSessionSource): Boolean = !(session as EditSession).sessionFile.exists()

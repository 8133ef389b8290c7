package app.garnerex

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [page] in [containerId] in place of the page there, on the back stack under [tag]: the
 * entry's name is the title the sheet's toolbar shows, and popping it brings the page before back.
 */
fun FragmentManager.addPage(page: Fragment, tag: String, @IdRes containerId: Int) {
    beginTransaction()
        .replace(containerId, page, tag)
        .addToBackStack(tag)
        .commit()
}

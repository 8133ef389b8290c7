package gallery2

import android.view.View
import androidx.activity.OnBackPressedCallback

/**
 * Back in the gallery pager: an open albums list is closed first; otherwise back goes on to the
 * activity, which leaves the gallery.
 */
class BackPressHandler(private val fragment: GalleryPagerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.isAlbumsListShown()) {
            fragment.hideAlbumsList()
        } else {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

package gallery2

import android.view.View
import app.gallery.Album

/**
 * A grid page of the gallery pager, told of the pager's state: the album to show, the current
 * selection and the height of the bar that covers its bottom.
 */
interface GalleryListener {
    fun loadAlbum(selectedAlbum: Album)

    fun updateSelection(selectedItems: List<SelectedResource>)

    fun applyBottomPadding(padding: Int)

    val ignoredViews: Sequence<View>
}

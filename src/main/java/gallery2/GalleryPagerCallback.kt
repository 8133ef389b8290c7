package gallery2

import app.gallery.GalleryResource

/**
 * The host of the grid pages: an item tapped in a grid is picked or unpicked there.
 */
interface GalleryPagerCallback {
    fun onItemSelected(item: GalleryResource)
}

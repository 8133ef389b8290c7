package core

/** A screen that is told the answer to its gallery permission request. */
interface GalleryPermissionsListener {
    fun onGalleryPermissionsGranted(granted: Boolean)
}

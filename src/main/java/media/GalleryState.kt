package media

import app.capture.CheckableGalleryResource

/** Whether the camera may read the gallery, and what it read. */
sealed class GalleryState

/** The gallery permission is not granted, so nothing is read. */
object GalleryStateNoPermission : GalleryState()

/** The gallery was read. */
data class GalleryStateLoaded(val items: List<CheckableGalleryResource>) : GalleryState()

package gallery2

import app.effects.ui.OneTimeEvent
import app.gallery.GalleryResource

/** An item of the gallery: a picture or a video of MediaStore. */
typealias MediaItem = GalleryResource

/** A picked item with its 1-based pick number. */
typealias SelectedResource = SelectedGalleryResource

/** A grid page of the gallery pager. */
internal typealias GalleryMediaFragment = GalleryFragment

/** The event that tells the user no more than [maxCount] items can be picked. */
internal fun SelectionLimitReached(maxCount: Int): OneTimeEvent<Int> = OneTimeEvent(maxCount)

/** An item whose file was not checked yet. */
internal fun GalleryResource.shouldBeProcessedFilter(): Boolean = validationResult == null

internal fun <T> MutableList<T>.replaceWith(items: List<T>) {
    clear()
    addAll(items)
}

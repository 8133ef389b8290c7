package gallery2

import app.draft.TimestampFormatter
import app.gallery.GalleryResource
import app.media.ImageLoader
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The strip of picked items under the gallery pager's grids; the delete button of an item unpicks
 * it.
 */
class GalleryItemPreviewAdapter(fragment: GalleryPagerFragment) : SelectedItemAdapter(
    fragment.get<ImageLoader> { parametersOf(fragment) },
    fragment.get<TimestampFormatter>(named("galleryDurationFormatter")),
    { resource: Any? -> fragment.selectionHasChanged(listOf(resource as GalleryResource)) }
)

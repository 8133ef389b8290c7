/*
 * Picks the posted items that still need processing and launches processItemsInternal on them in
 * the given scope.
 */
package gallery2

import kotlin.collections.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.gallery.GalleryResource

internal fun GalleryResourceLoader.prepareItemsInternal(
    scope: CoroutineScope,
    range: IntRange?
) {
    val items =
        when (val state = liveData.value) {
            is GalleryContent -> state.items
            else -> emptyList()
        }

    // The range is used only if it fits the list, e.g. 0..17 needs 18 items; otherwise the first
    // batchSize items that pass shouldBeProcessedFilter are taken.
    val itemsToProcess = if (range != null && items.size > range.last) {
        items.slice(range)
            .filter { it.validationResult == null }
    } else {
        items.asSequence()
            .filter(GalleryResource::shouldBeProcessedFilter)
            .take(batchSize)
            .toList()
    }
    if (itemsToProcess.isNotEmpty()) {
        scope.launch {
            processItemsInternal(itemsToProcess)
        }
    }
}

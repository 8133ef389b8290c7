package gallery

import gallery2.ModuleDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Picks the gallery items to persist: the unvalidated items of the given range when it
 * fits the current list, otherwise the first [PhotoEditorGalleryViewModel.limit] items
 * accepted by the filter. Launches the saving in [scope] when anything was picked.
 */
internal fun PhotoEditorGalleryViewModel.filterGallery(scope: CoroutineScope, filter: IntRange?) {
    val currentList = (this.content.value as? Content)?.items ?: emptyList()
    // The range is used only when its last index exists. For a list of 5, 2..4 is sliced, while
    // 2..5 or null falls back to the filter.
    val slicedList = if (filter == null || currentList.size <= filter.last) {
        currentList
            .asSequence()
            .filter { it.validationResult == null }
            .take(this.limit)
            .toList()
    } else {
        currentList
            .slice(filter)
            .filter { it.validationResult == null }
    }
    // Nothing is launched when no item was picked.
    if (slicedList.isEmpty()) return
    
    scope.launch {
        this@filterGallery.saveItems(slicedList)
    }
}

package gallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.editor4.EditorUtils

/**
 * Validates every item that has no validation result yet, stores the updated list
 * when it changed and hands the result over on the main dispatcher.
 */
internal suspend fun PhotoEditorGalleryViewModel.resolveItems() {
    // Items that already carry a validation result are kept as they are, so the validator runs
    // only for unchecked items.
    val resolvedItems = this@resolveItems.items.map { current ->
        if (current.validationResult == null) {
            val status = this@resolveItems.validator.check(current.sourceUri)
            current.withValidationResult(status)
        } else {
            current
        }
    }
    
    // The stored list is replaced only when some element differs from the validated list.
    if (this@resolveItems.items != resolvedItems) {
        EditorUtils.replaceAll(this@resolveItems.items, resolvedItems)
    }
    
    // setPictures always runs on the main dispatcher, even when nothing changed.
    withContext(Dispatchers.Main) {
        this@resolveItems.setPictures(resolvedItems)
    }
}

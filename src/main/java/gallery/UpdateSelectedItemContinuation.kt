package gallery

import app.gallery.ImageGalleryResource

/**
 * Replaces the item with the same source uri in the current gallery content
 * and publishes the updated content.
 */
internal fun PhotoEditorGalleryViewModel.updateSelectedItem(selectedItem: ImageGalleryResource) {
    // When content holds no Content result, the list is empty and an empty Content is published.
    val currentList = (this@updateSelectedItem.content.value as? Content)?.items ?: emptyList()
    val updatedList = currentList.map { item ->
        if (item.sourceUri == selectedItem.sourceUri) selectedItem else item
    }
    this@updateSelectedItem.content.value = Content(ArrayList(updatedList), false)
}

package gallery

import app.gallery.ImageGalleryResource

/**
 * Persists the given gallery items via [PhotoEditorGalleryViewModel.persistItems].
 */
internal suspend fun PhotoEditorGalleryViewModel.saveItems(items: List<ImageGalleryResource>) {
    // Suspends until persisting ends. filterGallery launches this in its own scope.
    this.persistItems(items)
}

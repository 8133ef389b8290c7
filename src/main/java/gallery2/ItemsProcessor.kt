/*
 * Hands a batch of resources to resolveResources for processing.
 */
package gallery2

import app.gallery.GalleryResource

internal suspend fun GalleryResourceLoader.processItemsInternal(resources: List<GalleryResource>) {
    resolveResources(resources)
}

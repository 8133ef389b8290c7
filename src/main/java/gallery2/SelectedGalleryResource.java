/*
 * Pairs a gallery resource with its index in the selection.
 */
package gallery2;

import app.gallery.GalleryResource;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedGalleryResource {
    public final GalleryResource resource;
    public final int selectedIndex;

    public SelectedGalleryResource(final GalleryResource galleryResource, final int n) {
        this.resource = galleryResource;
        this.selectedIndex = n;
    }

    // Only the resource takes part in equality, not the index.
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SelectedGalleryResource)) {
            return false;
        }

        return Intrinsics.areEqual(resource, ((SelectedGalleryResource)o).resource);
    }

    @Override
    public final int hashCode() {
        // Hashes only the resource to match equals, so the same resource at index 0 and at index 2
        // is equal and hashes alike. A null resource throws here, although equals accepts it.
        return resource.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectedGalleryResource(resource=" + resource + ", selectedIndex=" + selectedIndex + ')';
    }
}

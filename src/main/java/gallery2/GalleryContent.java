/*
 * Loaded-gallery state holding the resources to show and whether they come from a different album
 * than the previous load. GalleryCallback submits picturesList to the grid adapter and passes
 * isAlbumChanged to the commit callback. Equality compares the flag and the lists.
 */
package gallery2;

import java.util.ArrayList;
import java.util.List;

import app.gallery.GalleryResource;

import app.editor4.EffectUtils;

public final class GalleryContent extends GalleryState {

    public final boolean isAlbumChanged;
    public final List picturesList;

    /**
     * The list is kept by reference, so changes the caller makes to it later show through this
     * state.
     */
    public GalleryContent(ArrayList picturesList, boolean isAlbumChanged) {
        this.isAlbumChanged = isAlbumChanged;
        this.picturesList = picturesList;
    }

    /**
     * Unchecked view of the raw list. Every element is assumed to be a GalleryResource.
     */
    @SuppressWarnings("unchecked")
    public final List<GalleryResource> getItems() {
        return picturesList;
    }

    /** The content is of another album than before, so the grid starts at the top. */
    public final boolean isNewAlbum() {
        return isAlbumChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleryContent)) {
            return false;
        }
        GalleryContent content = (GalleryContent) o;
        if (this.isAlbumChanged != content.isAlbumChanged) {
            return false;
        }
        return EffectUtils.areEqual(this.picturesList, content.picturesList);
    }

    @Override
    public int hashCode() {
        int resultM = this.isAlbumChanged ? 1 : 0;
        // For example, with the flag true the result is the list's hash plus 31.
        return this.picturesList.hashCode() + (resultM * 31);
    }

    @Override
    public String toString() {
        return "Content(isAlbumChanged=" + this.isAlbumChanged + ", picturesList="
                + this.picturesList + ")";
    }
}

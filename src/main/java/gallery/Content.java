/*
 * Gallery state holding the pictures to show and whether they come from a newly chosen album; two
 * instances are equal when both the flag and the lists match.
 */
package gallery;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ImageGalleryResource;

import app.editor4.EffectUtils;

public final class Content extends GalleryState {
    public final boolean isAlbumChanged;
    public final List picturesList;

    public Content(ArrayList list, boolean isAlbumChanged) {
        this.isAlbumChanged = isAlbumChanged;
        this.picturesList = (List)list;
    }

    /**
     * Returns picturesList itself, only cast unchecked to ImageGalleryResource elements.
     */
    @SuppressWarnings("unchecked")
    public final List<ImageGalleryResource> getItems() {
        return picturesList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Content)) {
            return false;
        } else {
            Content content = (Content)other;
            if (this.isAlbumChanged != content.isAlbumChanged) {
                return false;
            } else {
                return EffectUtils.areEqual(this.picturesList, content.picturesList);
            }
        }
    }

    @Override
    public final int hashCode() {
        int flag = this.isAlbumChanged ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        // The flag counts as 0 or 1 before mixing. Example: true with a list hash of 5 gives 1 *
        // 31 + 5 = 36.
        return flag * 31 + this.picturesList.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(isAlbumChanged=" + this.isAlbumChanged + ", picturesList=" + this.picturesList + ")";
    }
}

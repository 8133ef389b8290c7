/*
 * Stateless marker for a gallery with no media, shared through INSTANCE. GalleryCallback shows the
 * empty view and message for it.
 */
package gallery2;

public final class GalleryEmpty extends GalleryState {

    public static final GalleryEmpty INSTANCE = new GalleryEmpty();

}

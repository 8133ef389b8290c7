package gallery2;

/**
 * What a gallery grid shows: GalleryContent with the resources of an album, or GalleryEmpty.
 */
public abstract class GalleryState {
}

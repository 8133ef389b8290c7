package gallery;

/**
 * What the photo gallery's grid shows: Content with the pictures of an album, or Empty.
 */
public abstract class GalleryState {
}

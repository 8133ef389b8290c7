package app.draft;

/**
 * The host that receives the media picked in a gallery. It is cast to VideoCreationActivity.
 */
public interface GalleryHost {
}

package app.gallery2;

import java.util.List;

import app.gallery.Album;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;

/**
 * MediaStore reads that the gallery screens make: the media of some types, the images alone, and
 * the albums (buckets) with an "all media" album first. Lists are cached until clear().
 */
public interface MediaRepository {

    /** Gallery resources of the given app.audio.mixer.MediaType values, newest first. */
    List<GalleryResource> getMediaItems(List mediaTypes);

    /** Image resources alone, newest first. */
    List<ImageGalleryResource> getImages();

    /** One Album per bucket of the given types, after a parent album titled parentAlbumTitle. */
    List<Album> getAlbums(String parentAlbumTitle, List mediaTypes);

    void clear();
}

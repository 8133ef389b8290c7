package app.slideshow;

/**
 * One item of a slideshow: a picture file (FileMediaItem) or a bitmap (PictureMediaItem), each
 * shown for its own duration.
 */
public abstract class SlideshowItem {
}

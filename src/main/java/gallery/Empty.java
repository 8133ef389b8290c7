/*
 * Gallery state with no pictures, kept as one shared instance in INSTANCE.
 */
package gallery;

public final class Empty extends GalleryState {
    public static final Empty INSTANCE;

    static {
        Empty empty = new Empty();
        INSTANCE = empty;
    }
}

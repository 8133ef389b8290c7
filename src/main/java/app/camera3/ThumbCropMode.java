/*
 * Defines two shared CropMode instances, centerCrop and fitCenter, that add nothing to CropMode.
 */
package app.camera3;

public final class ThumbCropMode extends CropMode {
    public static final ThumbCropMode centerCrop = new ThumbCropMode();
    public static final ThumbCropMode fitCenter = new ThumbCropMode();
}

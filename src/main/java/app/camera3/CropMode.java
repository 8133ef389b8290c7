package app.camera3;

/**
 * How a frame fills its view: ThumbCropMode.centerCrop (cropped to fill) or ThumbCropMode.fitCenter (fitted inside).
 * The editor's crop selection (MaskHolder.masks) offers both.
 */
public abstract class CropMode {
}

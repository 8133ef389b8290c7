package app.camera3;

public final class ThumbCropMode extends CropMode {
    public static final ThumbCropMode PRIMARY = new ThumbCropMode();
    public static final ThumbCropMode SECONDARY = new ThumbCropMode();
}

package core;

/**
 * A point of the preview that the camera meters exposure (and focus) on, with the preview's size
 * and whether auto exposure is locked afterwards. Sent to the camera thread as message 12.
 */
public final class MeteringRequest {
    public final float x;
    public final float y;
    public final int width;
    public final int height;
    public final boolean lockAe;

    public MeteringRequest(float x, float y, int width, int height, boolean lockAe) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.lockAe = lockAe;
    }
}

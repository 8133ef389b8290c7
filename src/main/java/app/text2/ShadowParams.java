/*
 * Immutable shadow settings: distance, angle and blur.
 */
package app.text2;

public final class ShadowParams {
    public final float angle;
    public final float blur;
    public final float distance;

    /**
     * Bit 1 zeroes the distance, bit 2 zeroes the angle, and blur is always 0; mask 7 gives all
     * zeros.
     */
    public ShadowParams(float distance, float angle, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0.0f : distance, (defaultsMask & 2) != 0 ? 0.0f : angle, 0.0f);
    }

    public ShadowParams(float distance, float angle, float blur) {
        this.distance = distance;
        this.angle = angle;
        this.blur = blur;
    }
}

/*
 * Three shared instances, PRIMARY, SECONDARY and TERTIARY, of com.bumptech.glide.e_2 that add no
 * fields or behaviour of their own.
 */
package app.camera3;

public final class ThumbTransformOptions extends com.bumptech.glide.e_2 {
    public static final ThumbTransformOptions PRIMARY = new ThumbTransformOptions();
    public static final ThumbTransformOptions SECONDARY = new ThumbTransformOptions();
    public static final ThumbTransformOptions TERTIARY = new ThumbTransformOptions();
}

/*
 * Field-less e_2 subtype exposed as one shared INSTANCE.
 */
package app.autocut3;

public final class AutoCutBlankTransform extends com.bumptech.glide.e_2 {

    public static final AutoCutBlankTransform INSTANCE = new AutoCutBlankTransform();

}

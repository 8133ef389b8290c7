/*
 * Field-less e_2 subtype, reachable through its static INSTANCE.
 */
package app.autocut3;

public final class AutoCutNoneTransform extends com.bumptech.glide.e_2 {

    public static final AutoCutNoneTransform INSTANCE = new AutoCutNoneTransform();

}

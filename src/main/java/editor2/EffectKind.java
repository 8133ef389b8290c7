/*
 * Eight shared EffectKind instances with no fields of their own, told apart only by which object
 * they are, so compare them by reference.
 */
package editor2;

public final class EffectKind extends EffectKindBase {
    public static final EffectKind colorKind = new EffectKind();
    public static final EffectKind interactionKind = new EffectKind();
    public static final EffectKind maskKind = new EffectKind();
    public static final EffectKind musicKind = new EffectKind();
    public static final EffectKind stickerKind = new EffectKind();
    public static final EffectKind textKind = new EffectKind();
    public static final EffectKind timeKind = new EffectKind();
    public static final EffectKind visualKind = new EffectKind();
}

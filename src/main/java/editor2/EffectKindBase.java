package editor2;

/**
 * Base of the editor's "what changed" signals: the effect kinds of {@link EffectKind} that the
 * view model's update flow carries.
 */
public abstract class EffectKindBase {
}

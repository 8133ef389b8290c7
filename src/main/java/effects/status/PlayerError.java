package effects.status;

/**
 * An error of the video player that EffectListener.onError reports: an effect renderer that could not be made
 * (EffectError) or an error with a code (CodedError: remote content, source, renderer, unexpected, other).
 */
public abstract class PlayerError {
}

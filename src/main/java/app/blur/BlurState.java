package app.blur;

/**
 * The renderer state of a blur view: the blur script and its allocations (BlurScriptHolder).
 */
public interface BlurState {
}

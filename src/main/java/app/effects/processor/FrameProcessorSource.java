package app.effects.processor;

/**
 * A source of frames for the player: the player takes the held frame processor's frames.
 */
public interface FrameProcessorSource {
}

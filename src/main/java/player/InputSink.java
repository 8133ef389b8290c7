package player;

/**
 * Where an effect player's touch input goes: TouchListener hands each touch event to it (TouchInputAdapter passes
 * them to the SDK's InputManager).
 */
public interface InputSink {
}

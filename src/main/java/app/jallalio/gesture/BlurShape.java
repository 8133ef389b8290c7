package app.jallalio.gesture;

/**
 * The outline of a blur area that FloatingBlurView draws around its content: CircleShape or
 * SquareShape, each a single instance compared by identity.
 */
public abstract class BlurShape {
}

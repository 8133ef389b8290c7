package app.jallalio.gesture;

/**
 * Singleton marker. FloatingBlurView picks its square drawable and icon layout by equality with
 * INSTANCE.
 */
public final class SquareShape  extends BlurShape {
    public static final SquareShape INSTANCE = new SquareShape();

    private SquareShape() {
        super();
    }
}

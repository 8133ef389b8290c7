/*
 * The sole circular BlurShape, since its constructor is private.
 */
package app.jallalio.gesture;

public final class CircleShape extends BlurShape {
    public static final CircleShape INSTANCE = new CircleShape();

    private CircleShape() {
        super();
    }
}

package app.jallalio.gesture;

import app.editor4.AppLogs;

import markers.ConstructorMarker;

/**
 * Singleton marker. FloatingBlurView picks its square drawable and icon layout by equality with
 * INSTANCE.
 */
public final class SquareShape  extends AppLogs {
    public static final SquareShape INSTANCE = new SquareShape();

    private SquareShape() {
        super((ConstructorMarker) null);
    }
}

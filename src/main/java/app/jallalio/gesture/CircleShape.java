package app.jallalio.gesture;

import app.editor4.AppLogs;

import markers.ConstructorMarker;

/**
 * Singleton marker. FloatingBlurView picks its circle drawable and icon layout by equality with
 * INSTANCE.
 */
public final class CircleShape extends AppLogs {
    public static final CircleShape INSTANCE = new CircleShape();

    private CircleShape() {
        super((ConstructorMarker) null);
    }
}

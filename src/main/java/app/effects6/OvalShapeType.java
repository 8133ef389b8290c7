/*
 * Exposes the library's Circle blur shape singleton as one shared constant.
 */
package app.effects6;

import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

public final class OvalShapeType {
    public static final ObjectEffect.BlurEffect.ShapeType INSTANCE = ObjectEffect.BlurEffect.ShapeType.Circle.INSTANCE;
}

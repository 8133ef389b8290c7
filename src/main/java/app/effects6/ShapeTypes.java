package app.effects6;

import app.editor4.EffectUtils;

public final class ShapeTypes {
    public ShapeTypes() {
    }

    /**
     * Matching is by toString() of the shared instance, so it follows that representation; a null
     * type is rejected before comparing.
     */
    public static boolean isRectangleType(String type) {
        EffectUtils.checkParameterNotNull(type, "type");
        return EffectUtils.areEqual(type, RectangleShapeType.INSTANCE.toString());
    }

    public static boolean isOvalType(String type) {
        EffectUtils.checkParameterNotNull(type, "type");
        return EffectUtils.areEqual(type, OvalShapeType.INSTANCE.toString());
    }
}

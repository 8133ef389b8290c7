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

    /** Same as isRectangleType (the session and mask loader's names for it). */
    public static boolean matchesRectangle(String type) {
        return isRectangleType(type);
    }

    /** Same as isRectangleType. */
    public static boolean isRectangle(String type) {
        return isRectangleType(type);
    }

    /** Same as isOvalType (the session and mask loader's names for it). */
    public static boolean matchesOval(String type) {
        return isOvalType(type);
    }

    /** Same as isOvalType. */
    public static boolean isOval(String type) {
        return isOvalType(type);
    }
}

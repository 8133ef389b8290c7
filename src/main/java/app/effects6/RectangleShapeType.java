package app.effects6;

import com.fenriro.sdk.veui.domain.effects.ObjectEffect$BlurEffect$ShapeType;

public final class RectangleShapeType extends ObjectEffect$BlurEffect$ShapeType {
    /**
     * Shared instance; ShapeTypes matches type strings against its toString().
     */
    public static final RectangleShapeType INSTANCE = new RectangleShapeType();

    public RectangleShapeType() {
        super(null);
    }
}

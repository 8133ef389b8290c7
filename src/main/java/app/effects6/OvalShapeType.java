package app.effects6;

import com.fenriro.sdk.veui.domain.effects.ObjectEffect$BlurEffect$ShapeType;

public final class OvalShapeType extends ObjectEffect$BlurEffect$ShapeType {
    /**
     * Shared instance; ShapeTypes matches type strings against its toString().
     */
    public static final OvalShapeType INSTANCE = new OvalShapeType();

    public OvalShapeType() {
        super(null);
    }
}

package render.blur;

/**
 * A 3D LUT texture and how colours map onto its texel centres: coordinate = colour * scale +
 * offset.
 */
public final class LutTexture {
    public final int textureId;
    public final float scale;
    public final float offset;

    public LutTexture(int textureId, float scale, float offset) {
        this.textureId = textureId;
        this.scale = scale;
        this.offset = offset;
    }
}

package effect.drawable;

import placement.Placement;

/**
 * Реализация Placement, в которой размещение производится с отступами
 * от правого нижнего края видео.
 *
 * @param offsetX отступ внутрь видео от его правого края
 */
public final class OffsetPlacement extends Placement {
    /** отступ внутрь видео от его нижнего края */
    public final float offsetY;
    public final float offsetX;

    public OffsetPlacement(float offsetX) {
        super();
        // offsetY is always 0, so the bitmap sits flush against the bottom edge.
        this.offsetY = 0.0f;
        this.offsetX = offsetX;
    }
}

package placement;

/**
 * Where BitmapEffectDrawable places its bitmap over the video: centred (effect.drawable.CenterPlacement) or with
 * offsets from the bottom right edge (effect.drawable.OffsetPlacement).
 */
public abstract class Placement {
    /** 0 centred, 1 offsets from the bottom right edge. */
    public final int type;

    protected Placement(int type) {
        this.type = type;
    }

    /** The offset placement's constructor. */
    protected Placement() {
        this(1);
    }
}

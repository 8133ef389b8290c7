package placement;

/**
 * Where BitmapEffectDrawable places its bitmap over the video: centred (effect.drawable.CenterPlacement) or with
 * offsets from the bottom right edge (effect.drawable.OffsetPlacement).
 */
public abstract class Placement {
}

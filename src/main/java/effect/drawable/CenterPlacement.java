package effect.drawable;

import placement.Placement;

/**
 * Реализация Placement, в которой размещение производится по центру видео.
 */
public final class CenterPlacement extends Placement {
    /**
     * One shared instance; callers tell placements apart by type, never by identity.
     */
    public static final CenterPlacement INSTANCE;

    protected CenterPlacement() {
        super(0);
    }

    static {
        CenterPlacement placement = new CenterPlacement();
        INSTANCE = placement;
    }

}

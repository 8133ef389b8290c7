package timeline;

/**
 * Maps {@link PointerType} ordinals to the case numbers of TimelineDragListener's drag end on
 * the clips row of TimelineContainerView: RIGHT_POINTER is case 1 (the view scrolls to the clip's
 * right edge), LEFT_POINTER case 2 (to its left edge), every other type 0.
 */
public final class PointerTypeMapFour {
    public static final int[] $SwitchMap$timeline$PointerType;

    static {
        int[] map = new int[PointerType.values().length];
        map[PointerType.RIGHT_POINTER.ordinal()] = 1;
        map[PointerType.LEFT_POINTER.ordinal()] = 2;
        $SwitchMap$timeline$PointerType = map;
    }

    private PointerTypeMapFour() {
    }
}

package app.editor3;

/**
 * Maps {@link timeline.PointerType} ordinals to the case numbers of TimelineDragListener's V2 drag end:
 * RIGHT_POINTER is case 1 (the view scrolls to the clip's right edge), LEFT_POINTER case 2 (to
 * its left edge), every other type 0.
 */
public final class PointerTypeMapV2 {
    // The same table as the V1 row's drag end.
    public static final int[] $SwitchMap$timeline$PointerType = timeline.PointerTypeMapFour.$SwitchMap$timeline$PointerType;

    private PointerTypeMapV2() {
    }
}

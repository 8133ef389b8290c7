/*
 * Ordinals 0, 4, 6, 5 and 8 receive case numbers 1 to 5 in that order. Every other slot stays 0,
 * which matches no case.
 */
package app.editor3;

import app.captions5.TrackType;

/**
 * Switch table that maps {@link TrackType} ordinals to case labels.
 */
public abstract class TrackTypeIndex {
    public static final int[] $SwitchMap$app$captions5$TrackType;

    static {
        // The array length equals the enum's constant count, so writing index 8 needs at least
        // nine constants.
        int[] map = new int[TrackType.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError skips only that entry.
        try {
            TrackType type = TrackType.MUSIC;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TrackType type = TrackType.MUSIC;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TrackType type = TrackType.MUSIC;
            map[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TrackType type = TrackType.MUSIC;
            map[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TrackType type = TrackType.MUSIC;
            map[8] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$captions5$TrackType = map;
    }
}

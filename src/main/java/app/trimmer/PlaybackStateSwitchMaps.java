package app.trimmer;

import app.editor.TrimmerPlaybackState;

/**
 * The ordinal map of the play button's switch over TrimmerPlaybackState (TrimmerActionHandler
 * kind 1): PAUSED maps to 1 (resume), every other state to 0 (pause).
 */
final class PlaybackStateSwitchMaps {
    static final int[] $SwitchMap$app$editor$TrimmerPlaybackState = new int[TrimmerPlaybackState.values().length];

    static {
        $SwitchMap$app$editor$TrimmerPlaybackState[TrimmerPlaybackState.PAUSED.ordinal()] = 1;
    }

    private PlaybackStateSwitchMaps() {
    }
}

package app.editor;

import com.fenriro.sdk.ve.demo.R;

/**
 * Playback states of the trimmer, each holding the theme attribute of its button icon.
 * USER_TRACKING_TIMELINE has none, so its iconAttr is null.
 */
public enum TrimmerPlaybackState {
    PAUSED(Integer.valueOf(R.attr.trimmer_icon_play)),
    PLAYING(Integer.valueOf(R.attr.trimmer_icon_pause)),
    PLAYING_ALONG_WITH_EFFECT(Integer.valueOf(R.attr.trimmer_icon_pause_with_effect)),
    USER_TRACKING_TIMELINE(null);
    
    public final Integer iconAttr;

    TrimmerPlaybackState(Integer num) {
        this.iconAttr = num;
    }
}

/*
 * Describes the always-enabled red music-delete action, built with type 1 through the constructor
 * that takes a colour.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class MusicDeleteAction extends EditorAction {
    public MusicDeleteAction() {
        super(
            R.drawable.ic_delete_effect_red_v2,
            R.string.music_delete,
            R.color.activeRed,
            1,
            true
        );
    }
}

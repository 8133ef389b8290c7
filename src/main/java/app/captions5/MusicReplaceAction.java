/*
 * Describes the always-enabled music-replace action, with the base's white colour and type 1.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class MusicReplaceAction extends EditorAction {
    public MusicReplaceAction() {
        super(
            R.drawable.ic_replace_effect_v2,
            R.string.music_replace,
            true,
            1
        );
    }
}

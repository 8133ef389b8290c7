/*
 * Describes the always-enabled music volume action, with white colour and type 1.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class VolumeAction extends EditorAction {
    public VolumeAction() {
        super(
            R.drawable.ic_edit_volume_v2,
            R.string.music_volume,
            true,
            1
        );
    }
}

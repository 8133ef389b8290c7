/*
 * Volume entry for the editor action menu, with the volume icon.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class VolumeMenuItem extends EditorAction {
    public VolumeMenuItem() {
        super(R.drawable.ic_edit_volume_v2, R.string.edit_volume, true, 5);
    }
}

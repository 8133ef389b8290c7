/*
 * Trimmer actions, each pairing a drawable resource for its icon with a string resource for its
 * label. DELETE takes its icon from the object editor's delete drawable.
 */
package app.editor7;

import com.fenriro.sdk.ve.demo.R;

public enum TrimmerAction {
    ROTATE(R.drawable.ic_trimmer_rotate, R.string.trimmer_action_rotate),
    SPLIT(R.drawable.ic_trimmer_split, R.string.trimmer_action_split),
    TRIM(R.drawable.ic_trimmer_trim, R.string.trimmer_action_trim),
    DELETE(R.drawable.ic_object_editor_icon_delete, R.string.trimmer_action_delete),
    ADJUST_VOLUME(R.drawable.ic_volume, R.string.trimmer_action_volume);

    public final int iconRes;
    public final int nameRes;

    private TrimmerAction(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }
}

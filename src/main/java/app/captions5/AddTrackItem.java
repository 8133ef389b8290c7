/*
 * Defines an editor action using the add-track icon and the music-add label.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class AddTrackItem extends EditorAction {
    public AddTrackItem() {
        super(R.drawable.ic_add_track, R.string.music_add, true, 1);
    }
}

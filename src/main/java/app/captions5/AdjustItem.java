/*
 * Defines an editor action using the adjust icon and the music-adjust label.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class AdjustItem extends EditorAction {
    public AdjustItem() {
        super(R.drawable.ic_adjust, R.string.music_adjust, true, 1);
    }
}

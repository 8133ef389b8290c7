/*
 * Split entry for the editor action menu, with a split icon, always enabled.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public final class SplitMenuItem extends EditorAction {
    public SplitMenuItem() {
        super(R.drawable.ic_split, R.string.edit_split, true, 5);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}

/*
 * Enumerates the editor's top-level actions, each pairing a drawable resource for its icon with a
 * string resource for its label.
 */
package app.effects.parcel;

import com.fenriro.sdk.ve.demo.R;

public enum EditorAction {
    ADJUST(R.drawable.ic_pe_adjust, R.string.editor_action_adjust),
    RETOUCH(R.drawable.ic_pe_retouch, R.string.editor_action_retouch),
    MAKEUP(R.drawable.ic_pe_makeup, R.string.editor_action_makeup),
    EFFECTS(R.drawable.ic_pe_effects, R.string.editor_action_effects),
    TEXT(R.drawable.ic_pe_text, R.string.editor_action_text);
    
    public final int iconResId;
    public final int nameResId;

    private EditorAction(int iconResId, int nameResId) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }
}

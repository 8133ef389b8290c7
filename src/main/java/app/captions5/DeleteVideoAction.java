package app.captions5;

import com.fenriro.sdk.ve.demo.R;

/**
 * The delete entry of the selected clip's actions (the V2 editor's video menu): the view model
 * removes the selected video, with undo, unless it is the last one. It looks like DeleteMenuItem,
 * which deletes the selected effect instead.
 */
public final class DeleteVideoAction extends EditorAction {

    public final boolean deletable;

    public DeleteVideoAction(boolean deletable) {
        super(R.drawable.ic_delete_effect_red_v2, R.string.edit_delete, R.color.activeRed, 5, deletable);
        this.deletable = deletable;
    }

    @Override
    public final boolean isEnabled() {
        return deletable;
    }
}

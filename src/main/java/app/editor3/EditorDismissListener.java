/*
 * A popup dismiss listener bound to a video editor fragment. For id 0, id 1 and any other id it
 * does the same thing: it clears the view model's menu selection by passing null.
 */
package app.editor3;

import android.widget.PopupWindow;

import app.camera.ui.PipFragmentFactory;
import app.editor4.EffectUtils;

public final class EditorDismissListener implements PopupWindow.OnDismissListener {
    public final int id;
    public final VideoEditorFragment owner;

    public EditorDismissListener(VideoEditorFragment videoEditorFragment, int id) {
        this.id = id;
        this.owner = videoEditorFragment;
    }

    @Override
    public final void onDismiss() {
        switch (this.id) {
            case 0:
                // The owner is null-checked before its view model is reached.
                EffectUtils.checkParameterNotNull(this.owner, "this$0");
                this.owner.getViewModel().updateMenuSelection(null);
                return;
            case 1:
                EffectUtils.checkParameterNotNull(this.owner, "this$0");
                this.owner.getViewModel().updateMenuSelection(null);
                return;
            default:
                EffectUtils.checkParameterNotNull(this.owner, "this$0");
                this.owner.getViewModel().updateMenuSelection(null);
                return;
        }
    }
}

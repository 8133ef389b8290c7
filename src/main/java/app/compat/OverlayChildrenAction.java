/*
 * Applies one visibility change to an EditorOverlayView when invoked. actionId chooses the change,
 * and the change happens only if the captured visible flag matches that branch. Ids 0 and 1 show
 * or hide the editor options; id 2 and any other id set every overlay view to VISIBLE or
 * INVISIBLE. invoke runs perform and returns Unit.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import java.util.Iterator;

public final class OverlayChildrenAction extends Lambda implements Function0 {
    public final int actionId;
    public final EditorOverlayView overlayView;
    /**
     * Gates each branch: showing branches act only when true, hiding branches only when false, and
     * otherwise perform does nothing.
     */
    public final boolean visible;

    public OverlayChildrenAction(boolean visible, EditorOverlayView editorOverlayView, int actionId) {
        super(0);
        this.actionId = actionId;
        this.visible = visible;
        this.overlayView = editorOverlayView;
    }

    public final void perform() {
        int actionId = this.actionId;
        EditorOverlayView editorOverlayView = this.overlayView;
        boolean visible = this.visible;
        switch (actionId) {
            case 0:
                // Example: visible false with id 0 returns without any call, since only id 1
                // handles the hide case.
                if (visible) {
                    editorOverlayView.setEditorOptionsVisible(true);
                }
                return;
            case 1:
                if (!visible) {
                    editorOverlayView.setEditorOptionsVisible(false);
                }
                return;
            case 2:
                if (visible) {
                    Iterator it = EditorOverlayView.getOverlayViews(editorOverlayView).iterator();
                    while (it.hasNext()) {
                        ((View) it.next()).setVisibility(0);
                    }
                }
                return;
            // Every id other than 0, 1 and 2 falls here, so any such id hides all overlay views
            // when visible is false.
            default:
                if (!visible) {
                    Iterator it2 = EditorOverlayView.getOverlayViews(editorOverlayView).iterator();
                    while (it2.hasNext()) {
                        ((View) it2.next()).setVisibility(4);
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}

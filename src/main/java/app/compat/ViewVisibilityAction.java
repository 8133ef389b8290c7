/*
 * Shows or hides one target view on the editor overlay as a Kotlin no-argument function. Id 0
 * makes the target INVISIBLE and updates the panel state with true. Any other id makes the target
 * VISIBLE, hides the overlay controls and updates the panel state with false. invoke runs perform
 * and returns Unit.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

public final class ViewVisibilityAction extends Lambda implements Function0 {
    public final int actionId;
    public final EditorOverlayView overlayView;
    public final View target;

    /**
     * The target is accepted as a ConstraintLayout but stored as a plain View, and only its
     * visibility is ever changed.
     */
    public ViewVisibilityAction(ConstraintLayout layout, EditorOverlayView editorOverlayView, int actionId) {
        super(0);
        this.actionId = actionId;
        this.target = layout;
        this.overlayView = editorOverlayView;
    }

    public final void perform() {
        int actionId = this.actionId;
        View view = this.target;
        EditorOverlayView editorOverlayView = this.overlayView;
        switch (actionId) {
            case 0:
                view.setVisibility(4);
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            default: {
                view.setVisibility(0);
                int state = EditorOverlayView.DEFAULT_STATE;
                // Board gestures are left unchanged in both branches; only control visibility and
                // the panel state change.
                editorOverlayView.setControlsVisible(false);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}

/*
 * Packages the show and hide steps for the auto-cut music panel, the visual-and-time effects panel
 * and the timeline as a Kotlin no-argument function chosen by actionId; invoke always runs perform
 * and returns Unit. Opening a panel (ids 2 and 5) makes it VISIBLE, hides the overlay controls,
 * disables board gestures and updates the panel state with false. Closing a panel makes it
 * INVISIBLE and updates the panel state with true, and only ids 0 and 1 also re-enable gestures.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import app.editor.binding.EditorScreenBinding;

public final class EditorVisibilityAction extends Lambda implements Function0 {
    public final EditorScreenBinding binding;
    public final EditorOverlayView overlayView;
    /**
     * Chooses the branch in perform; any id outside 0 to 5 takes the default, which does the same
     * as id 3.
     */
    public final int actionId;

    public EditorVisibilityAction(int actionId, EditorScreenBinding editorScreenBinding, EditorOverlayView editorOverlayView) {
        super(0);
        this.actionId = actionId;
        this.binding = editorScreenBinding;
        this.overlayView = editorOverlayView;
    }

    public final void perform() {
        int actionId = this.actionId;
        EditorOverlayView editorOverlayView = this.overlayView;
        EditorScreenBinding editorScreenBinding = this.binding;
        switch (actionId) {
            case 0: {
                View view = editorScreenBinding.editorAutoCutMusicParentView;
                pe.p0_2.w(view, "editorAutoCutMusicParentView");
                // INVISIBLE (4) keeps the panel's layout space while hiding it, unlike GONE.
                view.setVisibility(4);
                editorOverlayView.setBoardGesturesEnabled(true);
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            }
            case 1: {
                View view = editorScreenBinding.editorVisualAndTimeEffectsParentView;
                pe.p0_2.w(view, "editorVisualAndTimeEffectsParentView");
                view.setVisibility(4);
                editorOverlayView.setBoardGesturesEnabled(true);
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            }
            case 2: {
                View view = editorScreenBinding.editorAutoCutMusicParentView;
                pe.p0_2.w(view, "editorAutoCutMusicParentView");
                view.setVisibility(0);
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.setControlsVisible(false);
                editorOverlayView.setBoardGesturesEnabled(false);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            // Id 3 forces the timeline to re-measure and redraw before the panel state is updated
            // with true.
            case 3:
                editorScreenBinding.timeLineEditorView.requestLayout();
                editorScreenBinding.timeLineEditorView.invalidate();
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            // Id 4 hides the music panel and refreshes the timeline but, unlike id 0, leaves board
            // gestures as they are.
            case 4: {
                View view = editorScreenBinding.editorAutoCutMusicParentView;
                pe.p0_2.w(view, "editorAutoCutMusicParentView");
                view.setVisibility(4);
                View timeLineEditorView = editorScreenBinding.timeLineEditorView;
                timeLineEditorView.requestLayout();
                timeLineEditorView.invalidate();
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            }
            case 5: {
                View view = editorScreenBinding.editorVisualAndTimeEffectsParentView;
                pe.p0_2.w(view, "editorVisualAndTimeEffectsParentView");
                view.setVisibility(0);
                // Id 5 notifies the effects adapter as the panel becomes visible, so the list
                // rebinds from the adapter's current data.
                editorOverlayView.effectsAdapter.notifyDataSetChanged();
                editorOverlayView.setControlsVisible(false);
                editorOverlayView.setBoardGesturesEnabled(false);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            default:
                editorScreenBinding.timeLineEditorView.requestLayout();
                editorScreenBinding.timeLineEditorView.invalidate();
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}

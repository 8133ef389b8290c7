/*
 * Handles clicks on the text editor's action buttons as a Kotlin one-argument function that takes
 * the clicked View, with actionId choosing the button. Ids 0 and 1 toggle the typeface and color
 * panels so that a click leaves at most one of them requested open. Id 2 renders and commits the
 * text. Id 3 cycles the alignment and restyles. Other ids flip the fill background. Each branch
 * reaches the editor fragment through the view's action callback and skips that part when no
 * callback is set. The callback must be an EditorTextActionCallback or the cast throws.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.EditorTextActionsView;

import editor.text.EditorTextActionCallback;
import editor.text.EditorTextFragment;

public final class TextActionsClickAction extends Lambda implements Function1 {
    public final EditorTextActionsView actionsView;
    public final int actionId;

    public TextActionsClickAction(EditorTextActionsView actionsView, int actionId) {
        // Arity 1 matches Function1; invoke casts its argument to View, so a non-View argument
        // throws.
        super(1);
        this.actionId = actionId;
        this.actionsView = actionsView;
    }

    @Override
    public final Object invoke(Object obj) {
        handleClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void handleClick(View view) {
        int actionId = this.actionId;
        EditorTextActionsView editorTextActionsView = this.actionsView;
        switch (actionId) {
            case 0: {
                pe.p0_2.x(view, "it");
                TextActionCallback actionCallback = editorTextActionsView.getActionCallback();
                if (actionCallback != null) {
                    EditorTextActionCallback callback = (EditorTextActionCallback) actionCallback;
                    EditorTextFragment editorTextFragment = callback.fragment;
                    // Closes the color panel first, then flips the typeface panel: a VISIBLE (0)
                    // panel gets false and any other state gets true.
                    editorTextFragment.setColorPanelVisible(false);
                    View typefaceParentView = editorTextFragment.getBinding().editorTextTypefaceParentView;
                    pe.p0_2.w(typefaceParentView, "binding.editorTextTypefaceParentView");
                    editorTextFragment.setTypefacePanelVisible(typefaceParentView.getVisibility() != 0);
                }
                return;
            }
            case 1: {
                pe.p0_2.x(view, "it");
                TextActionCallback actionCallback = editorTextActionsView.getActionCallback();
                if (actionCallback != null) {
                    EditorTextFragment editorTextFragment = ((EditorTextActionCallback) actionCallback).fragment;
                    // Mirror of id 0: the typeface panel closes, then the color panel flips based
                    // on whether its parent is VISIBLE.
                    editorTextFragment.setTypefacePanelVisible(false);
                    View colorParentView = editorTextFragment.getBinding().editorTextColorParentView;
                    pe.p0_2.w(colorParentView, "binding.editorTextColorParentView");
                    editorTextFragment.setColorPanelVisible(colorParentView.getVisibility() != 0);
                }
                return;
            }
            case 2: {
                pe.p0_2.x(view, "it");
                TextActionCallback actionCallback = editorTextActionsView.getActionCallback();
                if (actionCallback != null) {
                    EditorTextFragment editorTextFragment = ((EditorTextActionCallback) actionCallback).fragment;
                    // Sets the color flag field directly rather than through setColorPanelVisible,
                    // then renders and commits before calling onEditorCancelled, in that order.
                    editorTextFragment.colorPanelVisible = true;
                    editorTextFragment.renderAndCommit();
                    editorTextFragment.onEditorCancelled();
                }
                return;
            }
            case 3: {
                pe.p0_2.x(view, "it");
                // Advances the alignment with next() on the view before the fragment hides both
                // panels and restyles; the icons update even when no callback is set.
                editorTextActionsView.setCurrentTextAlignment(editorTextActionsView.getCurrentTextAlignment().next());
                TextActionCallback actionCallback = editorTextActionsView.getActionCallback();
                if (actionCallback != null) {
                    EditorTextFragment editorTextFragment = ((EditorTextActionCallback) actionCallback).fragment;
                    editorTextFragment.setColorPanelVisible(false);
                    editorTextFragment.setTypefacePanelVisible(false);
                    editorTextFragment.applyTextStyle();
                }
                editorTextActionsView.updateIcons();
                return;
            }
            default: {
                pe.p0_2.x(view, "it");
                // Flips the fill flag and passes the new value to the callback, then refreshes the
                // icons whether or not a callback exists.
                editorTextActionsView.setTextFillBackground(!editorTextActionsView.getTextFillBackground());
                TextActionCallback actionCallback = editorTextActionsView.getActionCallback();
                if (actionCallback != null) {
                    boolean textFillBackground = editorTextActionsView.getTextFillBackground();
                    ((EditorTextActionCallback) actionCallback).onTextFillBackgroundChanged(textFillBackground);
                }
                editorTextActionsView.updateIcons();
                return;
            }
        }
    }
}

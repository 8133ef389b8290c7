/*
 * One touch listener class serves three views, chosen by kind. Kind 0 is a hold-to-compare button:
 * while it is pressed, the original image replaces the text effects and the listed buttons stop
 * taking clicks. Kind 1 forwards events to a GestureHandler for a TextEffectView, and every other
 * kind does the same for a BoardView. Forwarding happens only when that view has gestures enabled
 * and has either no anchor view or the touched view as its anchor.
 */
package app.editor2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.gesture.GestureHandler;

import com.fenriro.sdk.pe.editor.TextEffectView;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import editor.ui.TextEditorBinding;

import java.util.Iterator;
import java.util.List;

import app.editor4.p0_2;

public final class EffectTouchListener implements View.OnTouchListener {
    /**
     * Selects the onTouch branch and fixes the casts. Kind 0 expects a List of ImageView and a
     * TextEditorBinding, kind 1 a TextEffectView and a GestureHandler, and any other kind a
     * BoardView and a GestureHandler.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public EffectTouchListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(
            View view,
            MotionEvent motionEvent) {
        boolean handled = false;
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                List list = (List<ImageView>) target;
                TextEditorBinding textEditorBinding = (TextEditorBinding) extra;
                int zero = PhotoEditorFragment.DEFAULT_ZERO;
                p0_2.x(list, "$disabledButtonsWhenPreviewActive");
                p0_2.x(textEditorBinding, "$this_with");
                // Action 0 is a press: the button shows as activated, the other buttons are
                // blocked, the original image becomes visible (0), and the effects view turns
                // invisible (4) but keeps its layout space.
                if (motionEvent.getAction() == 0) {
                    view.setActivated(true);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((ImageView) it.next()).setClickable(false);
                    }
                    View originalImage = textEditorBinding.originalImage;
                    p0_2.w(originalImage, "originalImage");
                    originalImage.setVisibility(0);
                    View textEffects = textEditorBinding.textEffectsView;
                    p0_2.w(textEffects, "textEffectsView");
                    textEffects.setVisibility(4);
                }
                // Release (1) and cancel (3) undo every press step, so an interrupted gesture does
                // not leave the buttons unclickable or the effects hidden; moves match neither
                // test and change nothing.
                if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    view.setActivated(false);
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((ImageView) it2.next()).setClickable(true);
                    }
                    View originalImage = textEditorBinding.originalImage;
                    p0_2.w(originalImage, "originalImage");
                    originalImage.setVisibility(4);
                    View textEffects = textEditorBinding.textEffectsView;
                    p0_2.w(textEffects, "textEffectsView");
                    textEffects.setVisibility(0);
                }
                // Returning true even for moves keeps this view receiving the rest of the gesture,
                // which the release branch depends on.
                return true;
            }
            case 1: {
                TextEffectView textEffectView = (TextEffectView) target;
                GestureHandler gestureHandler = (GestureHandler) extra;
                int flags = TextEffectView.DEFAULT_FLAGS;
                p0_2.x(textEffectView, "this$0");
                p0_2.x(gestureHandler, "$gestureDetector");
                if (textEffectView.getGesturesEnabled()) {
                    View anchor = textEffectView.getAnchorView();
                    // A null anchor accepts touches from any view; otherwise only the anchor
                    // itself counts, and a rejected event returns false so it can go elsewhere.
                    if (anchor == null || p0_2.e(anchor, view)) {
                        handled = true;
                    }
                    if (handled) {
                        p0_2.w(motionEvent, "event");
                        gestureHandler.onTouchEvent(motionEvent);
                    }
                }
                return handled;
            }
            default: {
                BoardView boardView = (BoardView) target;
                GestureHandler gestureHandler2 = (GestureHandler) extra;
                p0_2.x(boardView, "this$0");
                p0_2.x(gestureHandler2, "$gestureDetector");
                // Same rule as the TextEffectView case, using the board's gesturesEnabled flag and anchorView.
                if (boardView.getGesturesEnabled()) {
                    View anchor = boardView.getAnchorView();
                    if (anchor == null || p0_2.e(anchor, view)) {
                        handled = true;
                    }
                    if (handled) {
                        p0_2.w(motionEvent, "event");
                        gestureHandler2.onTouchEvent(motionEvent);
                    }
                }
                return handled;
            }
        }
    }
}

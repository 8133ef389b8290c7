/*
 * A gesture listener that ties one floating blur view to its board's action callback. On drag
 * start it turns the board's background animation on and asks the callback to replace the view's
 * effect. While the view moves and when the drag ends, it converts the view's current geometry
 * into effect coordinates through the board's screen viewport and passes them on. Each path casts
 * the callback to EffectHandler, and does nothing further when the view has no effect or no
 * callback is set.
 */
package app.compat;

import android.util.Log;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import app.jallalio.gesture.ActionListener;
import app.jallalio.gesture.FloatingBlurView;
import app.editor.effects.EffectHandler;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect;
import gl.Viewport;

public final class BoardChangeListener implements ActionListener {

    public final FloatingBlurView item;

    public final BoardView boardView;

    public BoardChangeListener(BoardView boardView, FloatingBlurView item) {
        this.boardView = boardView;
        this.item = item;
    }

    /**
     * Builds coordinates relative to the given viewport from the view's content size, its
     * position, its horizontal scale only, and its rotation.
     */
    public final ObjectEffectCoordinatesParams buildParams(Viewport viewport) {
        BoardView boardView = this.boardView;
        FloatingBlurView view = this.item;
        ObjectEffectCoordinatesParams coordinatesParams = BoardView.createEffectCoordinates(boardView, viewport, view.getContentWidth(), view.getContentHeight(), view.getX(), view.getY(), view.getScaleX(), view.getRotation());
        return coordinatesParams;
    }

    /**
     * Runs while the view changes and sends coordinates through applyCoordinatesUpdate. It logs a
     * warning and returns when the viewport or the effect is unknown.
     */
    public final void onChange() {
        BoardView boardView = this.boardView;
        Viewport screenViewport = boardView.getScreenViewport();
        if (screenViewport == null) {
            Log.w("BoardView", "onChange: screenViewport is unknown", null);
            return;
        }

        ObjectEffect effect = BoardView.getEffectFromView(this.item);
        if (effect == null) {
            Log.w("BoardView", "onChange: effect is unknown", null);
            return;
        }

        EffectCallback onActionCallback = boardView.getOnActionCallback();
        if (onActionCallback != null) {
            ObjectEffectCoordinatesParams params = this.buildParams(screenViewport);
            ((EffectHandler) onActionCallback).applyCoordinatesUpdate(effect, params);
        }

    }

    public final void onDragFinished() {
        BoardView boardView = this.boardView;
        // The background animation is switched off before the viewport check, so it is reset even
        // when coordinates cannot be built.
        BoardView.animateBackgroundColor(boardView, false);
        Viewport screenViewport = boardView.getScreenViewport();
        if (screenViewport == null) {
            return;
        }

        ObjectEffect effect = BoardView.getEffectFromView(this.item);
        if (effect != null) {
            EffectCallback onActionCallback = boardView.getOnActionCallback();
            if (onActionCallback != null) {
                // Final coordinates go through updateCoordinates, unlike the
                // applyCoordinatesUpdate call used while moving.
                ObjectEffectCoordinatesParams params = this.buildParams(screenViewport);
                ((EffectHandler) onActionCallback).updateCoordinates(effect, params);
            }
        }

    }

    public final void onDragStarted() {
        BoardView boardView = this.boardView;
        BoardView.animateBackgroundColor(boardView, true);

        // Needs no viewport, because the start of a drag only asks the handler to replace the
        // effect.
        ObjectEffect effect = BoardView.getEffectFromView(this.item);
        if (effect != null) {
            EffectCallback onActionCallback = boardView.getOnActionCallback();
            if (onActionCallback != null) {
                ((EffectHandler) onActionCallback).replaceEffect(effect);
            }
        }

    }
}

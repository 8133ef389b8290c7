/*
 * Translates gesture callbacks from the drag, tap and rotate trackers into changes on one
 * FloatingBlurView. A move shifts the view by the drag delta, a scale step goes to
 * FloatingBlurView.applyScale, and the end of a scale keeps the reached size. A click looks up the
 * effect of the board item and passes it to the board's action handler. Moves report through the
 * view's action callback, which is cast to BoardChangeListener, so any callback set on the view
 * must be one.
 */
package app.jallalio.gesture;

import android.graphics.Matrix;

import app.compat.EffectCallback;
import app.compat.BoardChangeListener;
import app.editor.effects.EffectHandler;
import app.gesture.GestureCallback;
import app.gesture.MoveListener;
import app.gesture.ScaleCallback;

import com.fenriro.sdk.veui.ui.widget.BoardView;

import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

import app.editor4.EffectUtils;

public final class ActionBridge implements MoveListener, ScaleCallback, GestureCallback {
    public final FloatingBlurView view;

    public ActionBridge(FloatingBlurView view) {
        this.view = view;
    }

    @Override
    public void onScaleBegin() {
    }

    @Override
    public void onMove(float dx, float dy, float x, float y) {
        float[] point = new float[]{dx, dy};
        final FloatingBlurView target = view;

        // mapVectors applies the view's scale and rotation but not its translation, so a touch
        // delta in view space becomes a delta in parent space. For example, under a 90° rotation,
        // (10, 0) becomes (0, 10).
        Matrix direction = target.getMatrix();
        direction.mapVectors(point);

        float paramX = (float)target.getX() + point[0];
        target.setX(paramX);
        float paramY = (float)target.getY() + point[1];
        target.setY(paramY);

        // This flag lets the view report onDragStarted only once something has really moved.
        target.wasModified = true;

        final ActionListener it = target.getActionCallback();
        if (it != null) {
            ((BoardChangeListener) it).onChange();
        }
    }

    @Override
    public void onScaleEnd() {
        final FloatingBlurView path = view;
        // Commits the pinch result so that the next pinch multiplies from the new size. With base
        // 1 and a pinch of 1.5, the next pinch of 2 gives 3 rather than 2.
        path.baseScale = path.currentScale;
    }

    @Override
    public void onScale(float scale) {
        FloatingBlurView.applyScale(this.view, scale);
    }

    @Override
    public void onClick() {
        final FloatingBlurView target = this.view;
        final BoardChangeListener it = (BoardChangeListener) target.getActionCallback();
        if (it != null) {
            final int effectId = com.fenriro.sdk.ve.demo.R.id.tag_object_effect;
            final BoardView boardView = it.boardView;

            final ObjectEffect object = BoardView.getEffectFromView(it.item);
            final String msg2 = "onClick object = " + (object != null ? EffectUtils.describeEffect(object) :  null);

            EffectUtils.checkParameterNotNull(msg2, "message");
            if (object != null) {
                final EffectCallback actionHandler = boardView.getOnActionCallback();
                if (actionHandler != null) {
                    EffectHandler effectHandler = (EffectHandler) actionHandler;
                    effectHandler.handleEffectAction(object);
                }
            }
        }
    }
}

/*
 * Turns drag steps into position changes on the view of the target held by the shared gesture
 * host, and reports press and release so the board background can follow. The mapper's kind picks
 * the path: kind 0 only moves the view, while any other kind also shrinks and tints while the
 * finger is over the board's delete rectangle and sends the new coordinates to the board's action
 * callback. The shrink state carried from one onMove to the next lives in this listener.
 */
package app.gesture;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.compat.EffectCallback;
import app.editor.effects.EffectHandler;
import app.editor2.EffectCoordinateMapper;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import gl.Viewport;

import app.editor4.p0_2;

import qc.k_2;

public final class BoardDragListener implements MoveListener {
    public final GestureHandler host;
    /**
     * True while the last onMove left the view shrunk inside the delete rectangle; it decides
     * whether scaleBeforeShrink is captured or restored.
     */
    private boolean shrunk;
    /**
     * Scale the view had just before entering the delete rectangle, put back on the first move
     * outside it.
     */
    private float scaleBeforeShrink = 1f;

    public BoardDragListener(GestureHandler gestureHandler) {
        this.host = gestureHandler;
    }

    /**
     * Marks the mapper as dragging; for kinds other than 0 the board background is animated too.
     */
    public void press() {
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        switch (mapper.kind) {
            case 0:
                mapper.isDragging = true;
                break;
            default:
                mapper.isDragging = true;
                // This runs after isDragging is updated, so isIdle() is read with the new value.
                BoardView.animateBackgroundColor((BoardView) mapper.board, mapper.isIdle());
                break;
        }
    }

    @Override
    public void onMove(float dx, float dy, float rawX, float rawY) {
        // The host is marked changed first, so this holds even when the move later stops for a
        // missing viewport.
        this.host.changed = true;
        
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        
        View view = mapper.imageView;
        switch (mapper.kind) {
            case 0: {
                float[] delta = {dx, dy};
                // mapVectors applies the view's matrix without translation, so the finger delta is
                // turned by the view's rotation and scale before being added to X and Y.
                view.getMatrix().mapVectors(delta);
                view.setX(view.getX() + delta[0]);
                view.setY(view.getY() + delta[1]);
                float scale = view.getScaleX();
                // Writes the X scale to both axes, so a different Y scale is replaced by X.
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            }
            default: {
                float[] delta = {dx, dy};
                
                BoardView board = (BoardView) mapper.board;
                view.getMatrix().mapVectors(delta);
                view.setX(view.getX() + delta[0]);
                view.setY(view.getY() + delta[1]);
                
                // while the touch is inside the board's target rectangle the view is shrunk and the icon tinted
                boolean insideTarget = BoardView.isDeleteEnabled(board)
                        && BoardView.getDeleteButtonRect(board).contains(k_2.s0(rawX), k_2.s0(rawY))
                        && mapper.isIdle();
                // Inside the target the scale becomes 0.5 on both axes. Outside, the scale held
                // before entering the target is restored.
                if (insideTarget && !this.shrunk) {
                    // Captured only on the first move inside the target; e.g. at scale 2.0 the
                    // view drops to 0.5, stays 0.5 on later moves inside, and returns to 2.0 on
                    // the first move outside.
                    this.scaleBeforeShrink = view.getScaleX();
                }
                float scale = insideTarget ? 0.5f : (this.shrunk ? this.scaleBeforeShrink : view.getScaleX());
                this.shrunk = insideTarget;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // mapper.isScaling follows insideTarget on every move, so a move outside the
                // target sets it false.
                mapper.isScaling = insideTarget;
                ImageView icon = board.binding.rootView;
                // The icon tint is taken from the board's border colours at the index p0_2.h0
                // gives for the inside flag.
                int colorIndex = p0_2.h0(insideTarget);
                icon.setColorFilter(BoardView.getBorderColors(board)[colorIndex], PorterDuff.Mode.MULTIPLY);
                Viewport viewport = board.getScreenViewport();
                // Without a viewport the move has still changed position, scale and tint, but no
                // coordinates are sent.
                if (viewport == null) {
                    Log.w("BoardView", "onMove: screenviewport is unknown");
                    break;
                }
                ObjectEffect effectFromView = BoardView.getEffectFromView(view);
                if (effectFromView != null) {
                    EffectCallback onActionCallback = board.getOnActionCallback();
                    if (onActionCallback != null) {
                        // Coordinates are computed only when the view carries an effect and the
                        // board has a callback, which is cast to EffectHandler to receive them.
                        ObjectEffectCoordinatesParams computeCoordinates = mapper.computeCoordinates(viewport);
                        ((EffectHandler) onActionCallback).applyCoordinatesUpdate(effectFromView, computeCoordinates);
                    }
                }
                break;
            }
        }
    }

    /**
     * Mirrors press: clears isDragging and, for kinds other than 0, animates the board with the
     * new isIdle() value.
     */
    public void release() {
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        switch (mapper.kind) {
            case 0:
                mapper.isDragging = false;
                break;
            default:
                mapper.isDragging = false;
                BoardView.animateBackgroundColor((BoardView) mapper.board, mapper.isIdle());
                break;
        }
    }
}

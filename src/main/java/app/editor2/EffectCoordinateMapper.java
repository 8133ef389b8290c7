/*
 * Gives gesture code an effect's on-screen placement and says whether a gesture is in progress;
 * the placement comes from the image view's current geometry combined with the viewport by
 * BoardView.createEffectCoordinates.
 */
package app.editor2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.gesture.CoordinatesProvider;

import com.fenriro.sdk.pe.editor.TextEffectView;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import gl.Viewport;

public final class EffectCoordinateMapper implements CoordinatesProvider {
    /**
     * Set to 1 by the BoardView constructor and to 0 by the TextEffectView constructor.
     */
    public final int kind;
    public final FrameLayout board;
    public final View imageView;
    public boolean isDragging = false;
    public boolean isScaling = false;
    public boolean isRotating = false;

    public EffectCoordinateMapper(BoardView boardView, ImageView imageView) {
        this.kind = 1;
        this.board = boardView;
        this.imageView = imageView;
    }

    @Override // app.gesture.CoordinatesProvider
    public final ObjectEffectCoordinatesParams computeCoordinates(
            Viewport viewport) {
        // Only scaleX is passed, so a vertical scale that differs from the horizontal one does not
        // reach the coordinates.
        BoardView boardView = (BoardView) this.board;
        View view = this.imageView;
        return BoardView.createEffectCoordinates(boardView,
                viewport, view.getWidth(), view.getHeight(), view.getX(), view.getY(),
                view.getScaleX(), view.getRotation());
    }

    public EffectCoordinateMapper(TextEffectView textEffectView, ImageView imageView) {
        this.kind = 0;
        this.board = textEffectView;
        this.imageView = imageView;
    }

    @Override // app.gesture.CoordinatesProvider
    public final boolean isIdle() {
        // Idle means neither dragging nor scaling; isRotating is not consulted, so a rotation
        // alone still counts as idle.
        return (this.isDragging || this.isScaling) ? false : true;
    }
}

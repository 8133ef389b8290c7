/*
 * A one-argument lambda over board child views whose mode picks its role. In mode 0 it is a
 * predicate that rejects the board's delete image by comparing ids. Any other mode maps a view to
 * a Pair of the view and its effect, or to null when the view carries no effect.
 */
package app.compat;

import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.BoardView;

import app.effects6.ObjectEffect;

public final class BoardViewFilter
extends Lambda
implements Function1 {

    public final int mode;
    public final BoardView boardView;

    public BoardViewFilter(BoardView boardView, int mode) {
        super(1);
        this.mode = mode;
        this.boardView = boardView;
    }

    @Override
    public final Object invoke(Object object) {
        int mode = this.mode;
        BoardView boardView = this.boardView;
        switch (mode) {
            case 0: {
                View view = (View) object;
                pe.p0_2.x(view, "it");
                // The test compares ids, so any view that shares the delete image's id is rejected
                // as well.
                return view.getId() != boardView.binding.editorBoardDeleteImage.getId();
            }
            default: {
                View stickerView = (View) object;
                pe.p0_2.x(stickerView, "view");
                ObjectEffect effectFromView = BoardView.getEffectFromView(stickerView);
                return effectFromView == null ? null : new Pair(stickerView, effectFromView);
            }
        }
    }
}

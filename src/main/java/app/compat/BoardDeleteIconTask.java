/*
 * A zero-argument callback that toggles the board's delete image. Mode 0 makes the image visible
 * when the visible flag is set, and any other mode hides it when the flag is clear. A flag that
 * does not match its mode leaves the image as it is. invoke runs the same update for every mode
 * and returns Unit.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.BoardView;

public final class BoardDeleteIconTask extends Lambda implements Function0 {

    public final int mode;
    public final boolean visible;
    public final BoardView boardView;

    public BoardDeleteIconTask(boolean visible, BoardView boardView, int mode) {
        super(0);
        this.mode = mode;
        this.visible = visible;
        this.boardView = boardView;
    }

    public final void updateDeleteIcon() {
        int mode = this.mode;
        BoardView boardView = this.boardView;
        boolean visible = this.visible;
        switch (mode) {
            case 0:
                if (visible) {
                    View deleteImage = boardView.binding.editorBoardDeleteImage;
                    pe.p0_2.w(deleteImage, "binding.editorBoardDeleteImage");
                    deleteImage.setVisibility(0);
                }

                return;
            default:
                if (!visible) {
                    View deleteImage = boardView.binding.editorBoardDeleteImage;
                    pe.p0_2.w(deleteImage, "binding.editorBoardDeleteImage");
                    // Visibility 4 hides the image but keeps its layout space.
                    deleteImage.setVisibility(4);
                }

                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                updateDeleteIcon();
                return unit;
            default:
                updateDeleteIcon();
                return unit;
        }
    }
}

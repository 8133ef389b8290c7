/*
 * Singleton square-shape action; selecting it in FloatingPipMode keeps the camera window's corner
 * radius at the scaled dimension-resource value.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionSquare extends PipAction {

    public static final PipActionSquare INSTANCE;

    static {
        PipActionSquare pipActionSquare = new PipActionSquare();
        INSTANCE = pipActionSquare;
    }

    public PipActionSquare() {
        super(R.drawable.ic_pip_action_square, R.string.pip_action_square);
    }
}

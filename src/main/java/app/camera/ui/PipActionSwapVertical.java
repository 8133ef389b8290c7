/*
 * Singleton action that FloatingPipMode handles specially: applying it toggles the vertical-swap
 * flag instead of replacing the selected shape.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionSwapVertical extends PipAction {

    public static final PipActionSwapVertical INSTANCE;

    static {
        PipActionSwapVertical pipActionSwapVertical = new PipActionSwapVertical();
        INSTANCE = pipActionSwapVertical;
    }

    public PipActionSwapVertical() {
        super(R.drawable.ic_pip_action_swap_vertical, R.string.pip_action_swap_vertical);
    }
}

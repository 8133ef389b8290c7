/*
 * Singleton action with the horizontal-swap icon and title, created once in its static field
 * initializer.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionSwapHorizontal extends PipAction {

    public static final PipActionSwapHorizontal INSTANCE = new PipActionSwapHorizontal();

    public PipActionSwapHorizontal() {
        super(R.drawable.ic_pip_action_swap_horizontal, R.string.pip_action_swap_horizontal);
    }
}

/*
 * Singleton action with the original-placement icon and title, created once in its static field
 * initializer.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionOriginal extends PipAction {

    public static final PipActionOriginal INSTANCE = new PipActionOriginal();

    public PipActionOriginal() {
        super(R.drawable.ic_pip_action_original, R.string.pip_action_original);
    }
}

/*
 * Singleton centred action. PipExtraLayout's second kind compares the split layout's selected
 * action with it to choose computeLayout's third argument.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionCentered extends PipAction {

    public static final PipActionCentered INSTANCE;

    static {
        PipActionCentered pipActionCentered = new PipActionCentered();
        INSTANCE = pipActionCentered;
    }

    public PipActionCentered() {
        super(R.drawable.ic_pip_action_centered, R.string.pip_action_centered);
    }
}

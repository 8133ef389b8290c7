/*
 * Singleton round-shape action; when it is selected in FloatingPipMode, the camera window's corner
 * radius becomes the full window width.
 */
package app.camera.ui;

import com.fenriro.sdk.ve.demo.R;

public final class PipActionRound extends PipAction {

    public static final PipActionRound INSTANCE;

    static {
        PipActionRound pipActionRound = new PipActionRound();
        INSTANCE = pipActionRound;
    }

    public PipActionRound() {
        super(R.drawable.ic_pip_action_round, R.string.pip_action_round);
    }
}

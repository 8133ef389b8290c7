package app.camera.ui;

import app.util.AppUtils;

/**
 * Five constant instances; the class declares no fields or behaviour of its own.
 */
public final class PipModeLabel extends AppUtils {

	public static final PipModeLabel modeOne = new PipModeLabel();
	public static final PipModeLabel modeTwo = new PipModeLabel();
	public static final PipModeLabel modeThree = new PipModeLabel();
	public static final PipModeLabel modeFour = new PipModeLabel();
	public static final PipModeLabel modeFive = new PipModeLabel();

}

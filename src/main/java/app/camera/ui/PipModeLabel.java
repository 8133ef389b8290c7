package app.camera.ui;

/**
 * Five constant instances; the class declares no fields or behaviour of its own.
 */
public final class PipModeLabel {

	public static final PipModeLabel idle = new PipModeLabel();
	public static final PipModeLabel capturing = new PipModeLabel();
	public static final PipModeLabel captureStart = new PipModeLabel();
	public static final PipModeLabel captureStop = new PipModeLabel();
	public static final PipModeLabel captureCancelled = new PipModeLabel();

}

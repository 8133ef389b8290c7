package app.camera.ui;

import events.CameraEvent;

/**
 * Single shared event instance; it carries no data of its own.
 */
public final class PipOffPreset extends CameraEvent {

	public static final PipOffPreset instance = new PipOffPreset();

}

/*
 * A shared single instance of a camera event that carries no fields of its own.
 */
package app.camera.ui;

import events.CameraEvent;

public final class PipDefaultPreset extends CameraEvent {

	public static final PipDefaultPreset instance = new PipDefaultPreset();

}

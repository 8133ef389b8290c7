/*
 * A marker type: an ActionCallback that adds no members of its own.
 */
package app.camera3;

import app.effects.ui.ActionCallback;

public interface CameraEvent extends ActionCallback {
}

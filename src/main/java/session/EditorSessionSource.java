package session;

import app.session.CropController;

/**
 * Adds no members of its own beyond CropController.
 */
public interface EditorSessionSource extends CropController {
}

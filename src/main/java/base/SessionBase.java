package base;

import app.session.CropController;

/**
 * The base of the objects that each hold part of the editing session (the editor's effects, the
 * aspect and transitions, the session host), made from the session's CropController.
 */
public abstract class SessionBase {
    public final CropController cropController;

    public SessionBase(CropController cropController) {
        this.cropController = cropController;
    }
}

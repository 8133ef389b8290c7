package app.videoexport;

import app.draft.StorageFactory;

import app.session.CropController;

/**
 * The factory argument is ignored and no state is kept.
 */
public final class NoOpInitializer implements CropController {

    public NoOpInitializer(StorageFactory factory) {
    }
}

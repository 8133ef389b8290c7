package app.camera3;

import android.app.Application;

/**
 * Pairs the camera view model with its Application.
 */
public final class AppContext {
    public final CameraViewModel viewModel;
    public final Application application;

    public AppContext(CameraViewModel viewModel, Application application) {
        this.viewModel = viewModel;
        this.application = application;
    }
}

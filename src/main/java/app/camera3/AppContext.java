/*
 * Pairs a CameraViewModel, stored as host, with the Application, so both can be handed around as
 * one value.
 */
package app.camera3;

import android.app.Application;

public final class AppContext {
    public final CameraViewModel host;
    public final Application application;

    public AppContext(CameraViewModel viewModel, Application application) {
        this.host = viewModel;
        this.application = application;
    }
}

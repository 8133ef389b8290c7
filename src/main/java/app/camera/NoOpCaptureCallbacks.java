/*
 * PipController whose stop, release, update and start methods all do nothing.
 */
package app.camera;

import app.camera.ui.PipController;

public final class NoOpCaptureCallbacks implements PipController {
    @Override
    public final void stop() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void update() {
    }

    @Override
    public final void start() {
    }
}

package app.camera3;

import app.camera.timeline.CameraGestureCallback;
import timeline.TimelineCallback;

/**
 * Routes gesture and timeline callbacks to the given camera fragment.
 */
public final class FragmentHost implements CameraGestureCallback, TimelineCallback {
    public final CameraFragment fragment;

    public FragmentHost(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}

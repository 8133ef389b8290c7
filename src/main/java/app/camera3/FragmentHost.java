/*
 * Adapts the camera gesture and timeline callback interfaces for a CameraFragment by forwarding
 * each call to a CameraOverlayCallbacks built for that fragment.
 */
package app.camera3;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.camera.timeline.CameraGestureCallback;
import timeline.TimelineCallback;

public final class FragmentHost implements CameraGestureCallback, TimelineCallback {
    public final CameraFragment fragment;

    public FragmentHost(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    // The gestures go to the camera screen's own handling of them (CameraOverlayCallbacks).

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A new CameraOverlayCallbacks is made on every call, so nothing it keeps lasts between
        // gestures; the boolean result is returned unchanged.
        return new CameraOverlayCallbacks(fragment).onScale(detector);
    }

    @Override
    public boolean onVerticalScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        return new CameraOverlayCallbacks(fragment).onVerticalScroll(start, current, distanceX, distanceY);
    }

    @Override
    public void onSingleTap(float x, float y, int width, int height) {
        new CameraOverlayCallbacks(fragment).onSingleTap(x, y, width, height);
    }

    @Override
    public void onDoubleTap() {
        new CameraOverlayCallbacks(fragment).onDoubleTap();
    }
}

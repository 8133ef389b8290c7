package app.camera3;

import android.view.View;

import app.editor4.EffectUtils;
import app.ui.binding.CameraBinding;
import modes.CaptureMode;

/**
 * Applies a record mode to the camera overlay on its next layout, once (DeferredLayoutAction's
 * mode 0, the one role of that merged listener that the camera screen uses).
 */
public final class CaptureModeLayoutAction implements View.OnLayoutChangeListener {
    public final CameraBinding binding;
    public final CaptureMode mode;

    public CaptureModeLayoutAction(CameraBinding binding, CaptureMode mode) {
        this.binding = binding;
        this.mode = mode;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        EffectUtils.checkParameterNotNull(v, "view");
        v.removeOnLayoutChangeListener(this);
        binding.overlay.setCaptureMode(mode);
    }
}

package app.camera3

import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.camera.timeline.CameraGestureCallback
import app.effects.ui.OneTimeEvent
import app.effects.ui.ZoomScale
import app.ui.binding.CameraBinding
import com.fenriro.android.sdk.camera.CameraMessageHandler
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableArEffect
import core.MeteringRequest
import databinding.CameraConfigViewerBinding
import modes.CaptureMode
import recording.CameraFacing
import utils.CameraZoomState

/**
 * The camera screen's callbacks for the overlay and the preview gestures: a pinch zooms, a tap
 * meters exposure at that point, a double tap switches the facing when the config allows it.
 */
class CameraOverlayCallbacks(@JvmField val fragment: CameraFragment) : CameraGestureCallback {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The scale factor is relative to the last event; the zoom stays within 0..1.
        val zoom = (CameraZoomState.zoom + (detector.scaleFactor - 1f)).coerceIn(0f, 1f)
        CameraZoomState.zoom = zoom
        fragment.viewModel.cameraProvider.getCamera().setZoom((zoom * 1000).toInt())
        return true
    }

    /** Vertical drags are not used by the camera; the gesture is left to other views. */
    override fun onVerticalScroll(start: MotionEvent, current: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        false

    override fun onSingleTap(x: Float, y: Float, width: Int, height: Int) {
        val handler: CameraMessageHandler? = fragment.viewModel.cameraProvider.getCamera().getRenderHandler()
        handler?.sendMessage(handler.obtainMessage(12, MeteringRequest(x, y, width, height, false)))
    }

    override fun onDoubleTap() {
        val viewModel = fragment.viewModel
        if (viewModel.config.switchFacingOnDoubleTap) {
            val facing = viewModel.cameraFacing.value ?: CameraFacing.BACK
            viewModel.setCameraFacing(if (facing == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT)
        }
    }

    /** A speed picked in the speed button's panel: the next clips record at it, and the panel closes. */
    fun onSpeedPicked(speed: ZoomScale) {
        fragment.viewModel.videoRecordSpeed.value = speed
        fragment.viewModel.showDefaultState()
    }

    /**
     * The overlay's maximum-duration switch: the next of the config's durations (after the last,
     * the first) becomes the maximum, set and kept in the session as a gallery session sets it.
     */
    fun onMaxDurationSwitch() {
        val viewModel = fragment.viewModel
        val durations = viewModel.config.maxDurations
        if (durations.isEmpty()) return
        val duration = durations[(durations.indexOf(viewModel.maxRecordingDuration.value) + 1) % durations.size]
        viewModel.config.currentMaxDuration = duration
        viewModel.fileProvider.saveMaxVideoDuration(duration)
        viewModel.maxRecordingDuration.value = duration
    }
}

/** Hands each value a LiveData publishes to a function (a Function1 of the screen). */
class FunctionObserver(private val kind: Int, private val block: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block.invoke(value)
    }
}

/**
 * Shows the effects that an opened panel offers in the overlay's effect list: kind 0 the colour
 * effects, kind 1 the masks, in the order the screen sorted them (each a checkable effect).
 */
class CameraViewStateObserver(
    private val binding: CameraBinding,
    private val state: MaskState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        binding.overlay.setCameraViewState(state)
        binding.overlay.showEffects((value as? List<*>).orEmpty().filterIsInstance<CheckableArEffect>())
    }
}

/**
 * Shows one camera setting on the overlay: 0 speed, 1 flashlight on, 2 microphone muted, 3 beauty,
 * 4 colour effect applied, 5 mask applied, 6 facing, and whether the flashlight (7), mute (8),
 * switch-facing (9), timer (10) and speed (11) buttons show.
 */
class BindingStateObserver(private val binding: CameraBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val overlay = binding.overlay
        val controls = overlay.cameraOverlayBinding
        when (kind) {
            0 -> {
                val speed = value as ZoomScale?
                overlay.setSpeed(PlaybackSpeed.values().firstOrNull { it.speed == speed } ?: PlaybackSpeed.X1)
            }
            1 -> overlay.setFlashlightEnabled(value == true)
            2 -> overlay.setMicMuted(value == true)
            3 -> {
                // The event is only read here; the screen's observer consumes it.
                overlay.beautyEnabled = (value as OneTimeEvent<*>?)?.value == true
                overlay.updateBeautyButton()
            }
            4 -> overlay.setColorEffectsApplied(
                (value as? List<*>).orEmpty().drop(1).any { (it as? CheckableArEffect)?.checked == true }
            )
            5 -> overlay.setMaskApplied(!(value as ArEffect?)?.uri.isNullOrEmpty())
            6 -> overlay.setControlVisible(controls.cameraOverlayFlashlightBtn, value != CameraFacing.FRONT)
            7 -> overlay.setControlVisible(controls.cameraOverlayFlashlightBtn, value == true)
            8 -> overlay.setControlVisible(controls.cameraOverlayMuteMicBtn, value == true)
            9 -> overlay.setControlVisible(controls.cameraOverlaySwitchBtn, value == true)
            10 -> overlay.setControlVisible(controls.cameraOverlayTimerBtn, value == true)
            else -> overlay.setControlVisible(controls.cameraOverlaySpeedBtn, value == true)
        }
    }
}

/**
 * Shows the recording on the screen: kind 0 whether it runs (the mute button takes no taps
 * meanwhile), kind 1 the length of the clip being recorded.
 */
class BindingFragmentStateObserver(
    private val kind: Int,
    private val binding: CameraBinding,
    private val fragment: CameraFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The event is only read here; the keep-screen-on observer consumes it.
                val recording = (value as OneTimeEvent<*>?)?.value == true
                binding.overlay.setRecording(recording)
                fragment.setMuteMicEnabled(!recording)
            }
            else -> binding.overlay.setVideoRecordingProgress((value as Number?)?.toInt() ?: 0)
        }
    }
}

/**
 * Shows view-model state on the overlay: 0 the hands-free countdown, 2 the capture mode, 3 the
 * maximum duration.
 */
class OverlayStateObserver(private val binding: CameraBinding, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val overlay = binding.overlay
        when (kind) {
            0 -> overlay.showCountdown((value as Number?)?.toInt() ?: 0)
            2 -> {
                val mode = (value as OneTimeEvent<*>?)?.value as CaptureMode?
                if (mode != null) {
                    overlay.setCaptureMode(mode)
                }
            }
            else -> overlay.setMaxDuration((value as Number?)?.toLong() ?: 0L)
        }
    }
}

/** The preview surface's size sizes the picture-in-picture layouts. */
class SurfaceHolderCallback(private val kind: Int, private val viewModel: CameraViewModel) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) = Unit

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val params = viewModel.pipScreenParams
        viewModel.updatePipScreenParams(ScreenSizeParams(params.topOffset, Size(width, height)))
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
}

/** The debug button opens the camera information panel (kind 0); its close button hides it. */
class ConfigViewerAction(private val binding: CameraConfigViewerBinding, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.root.isVisible = kind == 0
    }
}

/** Reported when the picture-in-picture settings open. */
class PipSettingsShown

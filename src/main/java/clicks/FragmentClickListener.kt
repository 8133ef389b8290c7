package clicks

import android.view.View
import app.camera3.CameraFragment
import app.camera3.RecordingActive
import app.camera3.RecordingReady
import modes.CaptureMode

/**
 * The camera screen's record button (kind 4): in photo mode it takes a photo; in video mode it
 * starts a recording, or stops the one that runs.
 */
class FragmentClickListener(private val kind: Int, private val fragment: CameraFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val mode = viewModel.cameraMode.value?.value ?: viewModel.getDefaultCameraMode()
        when {
            mode == CaptureMode.PHOTO -> viewModel.takePhoto()
            viewModel.recordingState == RecordingActive -> viewModel.stopRecording()
            viewModel.checkVideoRecordingAvailable() -> {
                // The limits were checked, so the recording may start.
                viewModel.recordingState = RecordingReady
                viewModel.startRecording()
            }
        }
    }
}

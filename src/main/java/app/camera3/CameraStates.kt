package app.camera3

/**
 * The state of the camera screen's overlay: which panel is open and what the camera is doing.
 * Each state carries the visibility of the overlay's controls.
 */
abstract class MaskState

/** A state that a user action opens and that the back action undoes (timer, masks, colours). */
abstract class UndoAction : MaskState()

/** The recording pipeline's state, as the view model tracks it. */
abstract class RecordingState

/** Nothing is being recorded. */
object RecordingIdle : RecordingState()

/** A recording may start (the limits were checked). */
object RecordingReady : RecordingState()

/** A recording is prepared by the hands-free countdown and starts when it ends. */
object RecordingPrepared : RecordingState()

/** The encoder records. */
object RecordingActive : RecordingState()

/** The stop was sent to the encoder and the clip is being finished. */
object RecordingStopping : RecordingState()

/** The photo capture state. */
class CaptureStates private constructor(private val name: String) : com.bumptech.glide.e_2() {

    override fun toString(): String = name

    companion object {
        @JvmField
        val READY = CaptureStates("READY")

        @JvmField
        val IN_PROGRESS = CaptureStates("IN_PROGRESS")
    }
}

/** Which controls of the camera overlay show, and how. */
data class CameraControlsState(
    val isVisible: Boolean = false,
    val isTimerVisible: Boolean = false,
    val isGalleryVisible: Boolean = false,
    val isMuteMicVisible: Boolean = false,
    val isPipVisible: Boolean = false,
    val modeSwitcherVisibility: Int = android.view.View.GONE,
    val isZoomEnabled: Boolean = false,
    val isSpeedVisible: Boolean = false,
    val isSwitchCameraVisible: Boolean = false,
    val isFlashVisible: Boolean = false,
    val bottomPanelVisibility: Int = android.view.View.GONE,
    val isBackgroundBlurVisible: Boolean = false,
    val isBackgroundVisible: Boolean = false,
    val isArBackgroundVisible: Boolean = false,
    val isColorVisible: Boolean = false,
    val isNextVisible: Boolean = false,
    val isBeautyVisible: Boolean = false,
    val isClipsVisible: Boolean = false,
    val recordButtonVisibility: Int = android.view.View.GONE,
    val isPhotoMode: Boolean = false,
)

/** The overlay states that the view model publishes in uiState. */
sealed class CameraUiState : MaskState() {
    abstract val controls: CameraControlsState
}

data class DefaultUiState(override val controls: CameraControlsState) : CameraUiState()

data class RecordingUiState(override val controls: CameraControlsState) : CameraUiState()

data class PausedUiState(override val controls: CameraControlsState) : CameraUiState()

data class PhotoUiState(override val controls: CameraControlsState) : CameraUiState()

data class EffectsUiState(override val controls: CameraControlsState) : CameraUiState()

/** The effects panel with one effect's details open; selection is that effect's position. */
data class EffectDetailsUiState(val selection: Int, override val controls: CameraControlsState) : CameraUiState()

data class GalleryUiState(override val controls: CameraControlsState) : CameraUiState()

/** The gallery with one item's details open; selection is that item's position. */
data class GalleryDetailsUiState(val selection: Int, override val controls: CameraControlsState) : CameraUiState()

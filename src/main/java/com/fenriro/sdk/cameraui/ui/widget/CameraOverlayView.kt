package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.camera.timeline.TimeLineMode
import app.camera.ui.DirEffects
import app.camera.ui.PipController
import app.camera.ui.PipEventListener
import app.camera.ui.PipStateListener
import app.camera3.CameraOverlayCallbacks
import app.camera3.MaskState
import app.camera3.PlaybackSpeed
import app.camera3.RecordingUiState
import app.draft.TimestampFormatter
import app.media.ActionHandler
import app.media.ImageLoader
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.ui.widget.TitledImageView
import com.fenriro.sdk.ve.demo.R
import databinding.CameraConfigViewerBinding
import databinding.CameraOverlayBinding
import modes.CaptureMode

/**
 * The controls drawn over the camera preview: the record button with the video/photo tabs, the
 * recording timeline, the side buttons (switch facing, flash, mute, speed, timer, PiP, beauty,
 * colour effects, masks, green screen, music, gallery), next, back and the effects list. It shows
 * the states that the camera screen hands it; clicks are wired by the screen.
 */
class CameraOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val cameraOverlayBinding: CameraOverlayBinding =
        CameraOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /** The camera information panel the debug button opens. */
    val viewCameraConfigViewerBinding: CameraConfigViewerBinding =
        CameraConfigViewerBinding.bind(cameraOverlayBinding.cameraOverlayConfigViewer)

    val musicIconView: TitledImageView get() = cameraOverlayBinding.cameraOverlayMusicView

    /** The screen's callbacks for the overlay's own actions (effects list, timeline). */
    var actionCallback: CameraOverlayCallbacks? = null
        private set

    var beautyEnabled: Boolean = false

    /** The gallery button's icon while the gallery can not be read. */
    val galleryIconResId: Int = R.drawable.ic_gallery_empty

    /** The background of the gallery button while it shows the latest gallery item. */
    val galleryBackgroundResId: Int = R.drawable.bg_gallery_preview

    val galleryCornerRadius: Float = resources.getDimension(R.dimen.camera_gallery_corner_radius)

    var imageLoader: ImageLoader? = null
        private set

    /** Whether the music controls show; a gallery session hides them. */
    var audioContainerVisible: Boolean = true

    /** The title of the picked music track. */
    var musicTitle: String? = null

    /** Whether the music button shows the track's title. */
    var musicTitleEnabled: Boolean = true

    /**
     * The recording speeds that the speed button's panel (the state TimerNoneState) offers, one
     * label each; a tap on one hands it to the screen.
     */
    val speedPanel = android.widget.LinearLayout(context).apply {
        isVisible = false
        PlaybackSpeed.values().forEach { option ->
            addView(android.widget.TextView(context).apply {
                text = context.getString(option.nameRes)
                tag = option
                setOnClickListener { actionCallback?.onSpeedPicked(option.speed) }
            })
        }
    }

    /**
     * The effects of the open panel, the colour filters (LUTs) or the masks; a tap on one goes to
     * SwitchClickListener kind 2.
     */
    val effectsAdapter = app.effects.ui.EffectsAdapter(R.layout.item_camera_lut)

    init {
        cameraOverlayBinding.cameraOverlayEffectsList.addView(androidx.recyclerview.widget.RecyclerView(context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            adapter = effectsAdapter
        })
        addView(speedPanel)
        // The maximum-duration switch: where the configuration offers it, a tap on the shown
        // maximum steps to the next one.
        cameraOverlayBinding.cameraOverlayDurationText.setOnClickListener {
            if (supportsMaxDurationSwitcher) actionCallback?.onMaxDurationSwitch()
        }
    }

    private var actionPerIntervalHandler: ActionHandler? = null
    private var recordingAnimationProvider: PipStateListener? = null
    private var timerAnimationProvider: PipEventListener? = null
    private var timerUpdateProvider: PipController? = null
    private var timerStateProvider: DirEffects? = null
    private var durationFormatter: TimestampFormatter? = null
    private var timeLineDurationFormatter: TimestampFormatter? = null
    private var checkedEffectActionCallback: ((CheckableArEffect) -> Unit)? = null
    private var cameraViewState: MaskState? = null
    private var lutIntensityEnabled: Boolean = false
    private var speed: PlaybackSpeed = PlaybackSpeed.X1
    private var videoDurations: List<Long> = emptyList()

    // What the configuration offers; the state shows or hides each control within it.
    private var supportsAllRecordingMode = false
    private var supportsFlashlight = false
    private var supportsMuteMic = false
    private var supportsPip = false
    private var supportsMultiRecords = false
    private var supportsSpeedRecording = false
    private var supportsSwitchFacing = false
    private var supportsExternalMusic = false
    private var supportsAudioForPhoto = false
    private var supportsGallery = false
    private var supportsMaxDurationSwitcher = false

    fun setSupportsAllRecordingMode(supports: Boolean) {
        supportsAllRecordingMode = supports
        cameraOverlayBinding.cameraOverlayTabs.isVisible = supports
    }

    fun setSupportsFlashlight(supports: Boolean) {
        supportsFlashlight = supports
        cameraOverlayBinding.cameraOverlayFlashlightBtn.isVisible = supports
    }

    fun setSupportsMuteMic(supports: Boolean) {
        supportsMuteMic = supports
        cameraOverlayBinding.cameraOverlayMuteMicBtn.isVisible = supports
    }

    fun setSupportsPip(supports: Boolean) {
        supportsPip = supports
        cameraOverlayBinding.cameraOverlayPipBtn.isVisible = supports
    }

    fun setSupportsMultiRecords(supports: Boolean) {
        supportsMultiRecords = supports
        cameraOverlayBinding.cameraOverlayDeleteLastBtn.isVisible = supports && videoDurations.isNotEmpty()
    }

    fun setSupportsSpeedRecording(supports: Boolean) {
        supportsSpeedRecording = supports
        cameraOverlayBinding.cameraOverlaySpeedBtn.isVisible = supports
    }

    fun setSupportsSwitchFacing(supports: Boolean) {
        supportsSwitchFacing = supports
        cameraOverlayBinding.cameraOverlaySwitchBtn.isVisible = supports
    }

    fun setSupportsExternalMusic(supports: Boolean) {
        supportsExternalMusic = supports
        updateAudioContainer()
    }

    fun setSupportsAudioForPhoto(supports: Boolean) {
        supportsAudioForPhoto = supports
        updateAudioContainer()
    }

    fun setSupportsGallery(supports: Boolean) {
        supportsGallery = supports
        cameraOverlayBinding.cameraOverlayGalleryBtn.isVisible = supports
    }

    fun setSupportsMaxDurationSwitcher(supports: Boolean) {
        supportsMaxDurationSwitcher = supports
        cameraOverlayBinding.cameraOverlayDurationText.isClickable = supports
    }

    fun setLutIntensityEnabled(enabled: Boolean) {
        lutIntensityEnabled = enabled
        cameraOverlayBinding.cameraOverlayBeautificationBtn.isVisible = enabled
    }

    fun setActionPerIntervalHandler(handler: ActionHandler) {
        actionPerIntervalHandler = handler
    }

    fun setRecordingAnimationProvider(provider: PipStateListener) {
        recordingAnimationProvider = provider
    }

    fun setTimerAnimationProvider(provider: PipEventListener) {
        timerAnimationProvider = provider
    }

    fun setTimerUpdateProvider(provider: PipController) {
        timerUpdateProvider = provider
    }

    fun setTimerStateProvider(provider: DirEffects) {
        timerStateProvider = provider
    }

    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    fun setDurationFormatter(formatter: TimestampFormatter) {
        durationFormatter = formatter
    }

    fun setTimeLineDurationFormatter(formatter: TimestampFormatter) {
        timeLineDurationFormatter = formatter
    }

    fun setTimeLineMode(mode: TimeLineMode) {
        cameraOverlayBinding.cameraOverlayTimeLineRecorderView.setTimeLineMode(mode)
    }

    fun setActionCallback(callback: CameraOverlayCallbacks) {
        actionCallback = callback
    }

    fun setCameraGestureCallback(callback: CameraOverlayCallbacks) {
        cameraOverlayBinding.cameraOverlayGestureView.setCameraGestureCallback(callback)
    }

    fun setCheckedEffectActionCallback(callback: (CheckableArEffect) -> Unit) {
        checkedEffectActionCallback = callback
    }

    /** Shows the state of the screen: which panel is open and whether a recording runs. */
    fun setCameraViewState(state: MaskState) {
        cameraViewState = state
        speedPanel.isVisible = state is app.camera3.TimerNoneState
        // The effect list is the colour-filter and masks panels' own: any other state (Back's default one) closes it.
        if (state !is app.camera3.ToggleColorEffectsState && state !is app.camera3.ToggleMasks) cameraOverlayBinding.cameraOverlayEffectsList.isVisible = false
        val recording = state is RecordingUiState
        with(cameraOverlayBinding) {
            cameraOverlayNextBtn.isVisible = !recording && videoDurations.isNotEmpty()
            cameraOverlayBackView.isVisible = !recording
            cameraOverlayGalleryBtn.isVisible = !recording && supportsGallery
            cameraOverlayTabs.isVisible = !recording && supportsAllRecordingMode
        }
    }

    /** Empties the effects list, before a panel shows another one. */
    fun clearEffects() {
        cameraOverlayBinding.cameraOverlayEffectsList.isVisible = false
        effectsAdapter.clearEffects()
    }

    /** Shows the effects that the open panel offers (colour filters or masks), each with its preview. */
    fun showEffects(effects: List<CheckableArEffect>) {
        cameraOverlayBinding.cameraOverlayEffectsList.isVisible = effects.isNotEmpty()
        effectsAdapter.imageLoader = imageLoader
        effectsAdapter.submitList(effects)
    }

    /** Applies the effect the user picked in the list. */
    fun onEffectChecked(effect: CheckableArEffect) {
        checkedEffectActionCallback?.invoke(effect)
    }

    /** The durations of the recorded clips, one timeline entry each. */
    fun setVideoDurations(durations: List<Long>) {
        videoDurations = durations
        val hasClips = durations.isNotEmpty()
        cameraOverlayBinding.cameraOverlayDeleteLastBtn.isVisible = supportsMultiRecords && hasClips
        cameraOverlayBinding.cameraOverlayNextBtn.isVisible = hasClips
    }

    /** The length of the clip being recorded, shown on the timeline's last entry. */
    fun setVideoRecordingProgress(durationMs: Int) {
        cameraOverlayBinding.cameraOverlayTimeLineRecorderView.setRecordingProgress(durationMs.toLong())
    }

    /** Receives the time left for recording, shown beside the record button. */
    fun getRemainingTimeListener(): (Int) -> Unit = { remainingMs ->
        val formatter = timeLineDurationFormatter
        cameraOverlayBinding.cameraOverlayDurationText.text =
            formatter?.format(remainingMs.coerceAtLeast(0).toLong(), java.util.Locale.getDefault()) ?: (remainingMs / 1000).toString()
    }

    /** Shows the recording state on the record button. */
    fun setRecording(recording: Boolean) {
        cameraOverlayBinding.cameraOverlayActionBtn.isActivated = recording
        cameraOverlayBinding.cameraOverlayTabs.isVisible = !recording && supportsAllRecordingMode
    }

    /** Shows the capture mode: the tab and the record button's look. */
    fun setCaptureMode(mode: CaptureMode) {
        val tab = cameraOverlayBinding.cameraOverlayTabs.getTabAt(if (mode == CaptureMode.PHOTO) 1 else 0)
        if (tab != null && !tab.isSelected) {
            tab.select()
        }
        cameraOverlayBinding.cameraOverlayActionBtn.isSelected = mode == CaptureMode.PHOTO
        updateAudioContainer()
    }

    /** Shows the countdown of the hands-free timer; 0 hides it. */
    fun showCountdown(seconds: Int) {
        cameraOverlayBinding.cameraOverlayTimerText.isVisible = seconds > 0
        cameraOverlayBinding.cameraOverlayTimerText.text = seconds.toString()
    }

    /** Shows the maximum duration the recording may take. */
    fun setMaxDuration(durationMs: Long) {
        val formatter = durationFormatter
        cameraOverlayBinding.cameraOverlayDurationText.text =
            formatter?.format(durationMs, java.util.Locale.getDefault()) ?: (durationMs / 1000).toString()
    }

    fun setSpeed(speed: PlaybackSpeed) {
        this.speed = speed
        cameraOverlayBinding.cameraOverlaySpeedBtn.setDescription(context.getString(speed.nameRes))
    }

    fun setFlashlightEnabled(enabled: Boolean) {
        cameraOverlayBinding.cameraOverlayFlashlightBtn.setActive(enabled)
    }

    fun setMicMuted(muted: Boolean) {
        cameraOverlayBinding.cameraOverlayMuteMicBtn.setActive(muted)
    }

    fun setColorEffectsApplied(applied: Boolean) {
        cameraOverlayBinding.cameraOverlayColorEffectsBtn.setActive(applied)
    }

    fun setMaskApplied(applied: Boolean) {
        cameraOverlayBinding.cameraOverlayMasksBtn.setActive(applied)
    }

    /** Shows the beauty button as on or off, as beautyEnabled says. */
    fun updateBeautyButton() {
        cameraOverlayBinding.cameraOverlayBeautyBtn.setActive(beautyEnabled)
    }

    /** The music controls show when music can be added (not in a gallery session). */
    fun updateAudioContainer() {
        val photo = cameraOverlayBinding.cameraOverlayActionBtn.isSelected
        val visible = audioContainerVisible && supportsExternalMusic && (!photo || supportsAudioForPhoto)
        cameraOverlayBinding.cameraOverlayAudioContainer.isVisible = visible
    }

    /** Shows the picked track's title on the music button. */
    fun updateMusicIcon() {
        val title = musicTitle
        if (musicTitleEnabled) {
            musicIconView.setDescription(title ?: context.getString(R.string.control_description_music))
        }
        musicIconView.setActive(title != null)
    }

    fun setTrackDeleteVisibility(visible: Boolean) {
        cameraOverlayBinding.cameraOverlayMusicDeleteBtn.isVisible = visible
    }

    /** Shows the latest gallery item on the gallery button, or the empty icon without one. */
    fun setGalleryPreview(uri: Uri?) {
        val galleryButton = cameraOverlayBinding.cameraOverlayGalleryBtn
        val loader = imageLoader
        if (uri == null || loader == null) {
            galleryButton.background = null
            galleryButton.setImageResource(galleryIconResId)
            galleryButton.setContentDescription(R.string.titled_image_icon_cd_empty)
        } else {
            galleryButton.setImageBackgroundResource(galleryBackgroundResId)
            loader.loadInto(galleryButton.getImageView(), uri, false, galleryButton.width, galleryButton.height)
            galleryButton.setContentDescription(R.string.titled_image_icon_cd_resource)
        }
    }

    /** Shows or hides a control the screen's state asks for. */
    fun setControlVisible(control: View, visible: Boolean) {
        control.isVisible = visible
    }
}

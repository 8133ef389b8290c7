/*
 * Holds the camera screen's state and drives the camera. It turns configuration, preferences and
 * the session file into LiveData that the screen observes. It turns the screen's calls into
 * messages for the camera's render handler and into coroutines on viewModelScope. Construction
 * runs in declaration order: the first init block settles the recording limit and pipVideo, and
 * every later field or init block that calls isPipMode or getMaxRecordingDuration relies on that.
 * Recording is guarded by storage and duration checks and moves through recordingState. The
 * picture-in-picture layouts live in pipLayouts, whose checked entry the camera follows through an
 * observer that stays registered until onCleared.
 */
package app.camera3

import common.FilterEffectController
import mask.MaskEffectController
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.util.Size
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import audio.RecordAudioMode
import recording.CameraFacing
import recording.CameraProvider
import recording.SourceInfo
import app.camera.ui.CameraAREffectHandler
import app.camera.ui.CameraConfig
import app.camera.ui.DirEffects
import app.camera.ui.ExportController
import app.camera.ui.FloatingPipMode
import app.camera.ui.PipAction
import app.camera.ui.PipLayout
import app.camera.ui.PipReactLayout
import app.camera.ui.PipSplitLayout
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import app.draft.TrackData
import com.fenriro.sdk.ve.demo.R
import app.effects.ui.OneTimeEvent
import app.effects.ui.ZoomScale
import config.CaptureOptions
import player.ConfigHolder
import app.camera.ui.MaskEffects
import app.camera.ui.CameraConfigHolder
import app.draft.CheckableData
import app.draft.DraftDuration
import app.draft.FileChecker
import app.draft.ImportStatus
import app.draft.TrackRepository
import app.draft.VideoTrimmer

import app.editor.model.ExoAudioPlayer
import app.effects.ui.ScreenHandler
import editor.alert.EditorAlertDialogKt
import app.media.CameraSource

import app.media.source.ExposureController

import app.media.ImageLoader
import app.audio.mixer.VideoCodec
import app.util.AppUtils
import app.camera.ui.TimerEntry
import media.GalleryState
import media.GalleryStateNoPermission
import app.capture.CheckableGalleryResource
import app.capture.VideoRecordingTimeline
import app.capture.PipSourceParams
import app.capture.CameraMuteMicConfig
import camera.session.CaptionsProvider
import camera.session.CameraSessionStore
import capture.NoSpaceLeftException
import capture.NoTimeLeftException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.mixer.MediaDurationReader
import app.audio.mixer.MediaFileNameHelper
import modes.CaptureMode
import org.json.JSONObject
import player.ExportQueue
import player.HardwareDetector
import player.PerformanceHolder
import playback2.PictureInPictureSourceParams
import app.camera.reset.ContextHolder
import session.EditSession
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Each constructor parameter except application is kept as a property. application only reaches
 * AndroidViewModel, and getApplication reads it back for contexts, resources and system services.
 */
class CameraViewModel(
    val config: CameraConfig,
    val supportsTrimRecordedVideo: Boolean,
    val alertDialogManager: EditorAlertDialogKt,
    val audioValidator: DraftDuration,
    val featureFlags: MaskEffects,
    val timerStateProvider: DirEffects,
    val cameraModesConfig: CaptureOptions,
    val predefinedPictureInPictureVideo: PictureInPictureSourceParams,
    application: Application,
    @JvmField val effectHandler: CameraAREffectHandler,
    @JvmField val fileProvider: CaptionsProvider,
    val trackRepository: TrackRepository,
    val audioPlayer: VideoTrimmer,
    // Handed in by the view model's Koin definition and kept; the camera does not use them.
    val volumeController: Any,
    val recordState: Any,
    val sizeResolver: ExportQueue,
    val performanceHolder: PerformanceHolder,
    // Handed in by the view model's Koin definition and kept; the camera does not use it.
    val exportLaunchStep: Any,
    val hardwareDetector: HardwareDetector,
    val musicSourceProvider: ScreenHandler,
    val resolver: ScreenHandler,
    // Handed in by the view model's Koin definition and kept; the camera does not use it.
    val galleryEntry: Any,
    val galleryResourcesProvider: ExportController,
    val cameraPreferences: CameraConfigHolder,
    val pipFileValidator: FileChecker,
    val galleryFileValidator: FileChecker,
    // The Koin scope holder that the definition hands in; the camera does not use it.
    val equalizerBottomSheet: Any,
    val maxGallerySelectionCount: Int,
    val exposureController: ExposureController,
    val micSettings: CameraMuteMicConfig,
    val durationReader: MediaDurationReader,
    val secondaryDurationReader: MediaDurationReader,
    val aspectRatioProvider: CameraSource,
    val sessionProvider: ContextHolder,
    val cameraProvider: CameraProvider,
    val savedState: Bundle?,
    val fileNameGenerator: MediaFileNameHelper,
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "CameraViewModel"

        /**
         * videoRecordSpeed starts from this speed, and collectAnalyticsParams falls back to it
         * when that LiveData holds null.
         */
        val DEFAULT_CAMERA_SPEED = ZoomScale.X1

        /**
         * Joins the four channels with single spaces in red, green, blue, alpha order. For
         * example, 1.0, 0.5, 0.0, 1.0 gives "1.0 0.5 0.0 1.0". extractColor passes channels that
         * are already scaled to 0..1.
         */
        fun formatColor(red: Float, green: Float, blue: Float, alpha: Float): String {
            return "$red $green $blue $alpha"
        }

        /**
         * Gives the same result as formatColor, under a second name.
         */
        fun createColor(red: Float, green: Float, blue: Float, alpha: Float): String = formatColor(red, green, blue, alpha)
    }

    var isPaused: Boolean = false
    var clipsCount: Int = 0
    // prepareForHandsFree stores the remaining hands-free length here in ms, at least 1.
    // stopRecording sets it back to 0.
    @JvmField
    var recordingStartTime: Long = 0L
    // While true, setBeautyIntensity stops recording the intensity in beautyIntensity, and
    // showDefaultState hides the beauty control.
    var isBeautyOverridden: Boolean = false
    var countdownSeconds: Int = 0
    var isCountdownRunning: Boolean = false
    var selectedPipIndex: Int = 0
    var wasRecording: Boolean = false
    // Holds the last intensity set while beauty was not overridden. Its setter is exposed to Java
    // as setBeautyIntensityValue, so it does not clash on the JVM with the
    // setBeautyIntensity(Float) method.
    @set:JvmName("setBeautyIntensityValue")
    var beautyIntensity: Float = 0f
    var recordingJob: Job? = null
    var selectedResource: CheckableGalleryResource? = null
    var isTimerEnabled: Boolean = false
    // Every checkVideoRecordingAvailable call rewrites this, whatever the recording state.
    var availableRecordingTimeMs: Long = 0L

    // LightweightModeCheck computes this once, on first read. NONE means no locking, so that first
    // read is expected on a single thread. It is declared above the first init block because that
    // block already reads it.
    val lightweightMode: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE, LightweightModeCheck(this, 0))

    // Assigned only at the end of the first init block. It stays null when no predefined video is
    // set, when the file is not valid or when its duration cannot be read. isPipMode is false
    // whenever it is null.
    val pipVideo: PipSourceParams?

    init {
        // The maximum is read back from the session file, where CameraSessionStore saves it.
        val settingsFile = ((fileProvider as CameraSessionStore).sessionHolder.session as EditSession).sessionFile
        Log.d(TAG, "deserializeMaxCameraVideoDuration")
        // A missing or blank file yields an empty JSON object, so the lookup below finds nothing
        // instead of failing.
        val settingsText = if (settingsFile.exists()) settingsFile.readText() else ""
        // The value sits in an object under maxCameraVideoDuration, which holds a long under the
        // same key. A missing object, or a value that getLong rejects inside runCatching, leaves
        // maxDuration null.
        val json = (if (settingsText.isBlank()) JSONObject() else JSONObject(settingsText)).optJSONObject("maxCameraVideoDuration")
        val maxDuration: Long? = if (json != null) {
            runCatching { json.getLong("maxCameraVideoDuration") }.getOrNull()
        } else {
            null
        }
        // Only a positive saved value wins. Otherwise the last entry of videoDurations is taken,
        // and when that list is empty the configured maximum stays. For example, a saved 30000
        // sets 30000, while a saved 0 with durations 15000 and 60000 sets 60000.
        if (maxDuration != null && maxDuration > 0L) {
            config.maxRecordedTotalVideoDurationMs = maxDuration
        } else {
            val cameraConfig = config
            cameraConfig.maxRecordedTotalVideoDurationMs =
                cameraConfig.videoDurations.lastOrNull() as Long? ?: config.maxRecordedTotalVideoDurationMs
        }

        // Blur on the frame capturer is enabled only in full mode, which matches showDefaultState
        // showing the blur control only outside lightweight mode.
        if (!isLightweightMode()) {
            cameraProvider.getCamera().frameCapturer.enableBlur()
        }

        // Every effect the handler applies is reported to AppliedEffectLogger, built with this
        // view model.
        effectHandler.effectCallback = AppliedEffectLogger(this)

        var video: PipSourceParams? = null
        val source = predefinedPictureInPictureVideo
        // Uri.EMPTY marks that no picture-in-picture video is predefined. A non-empty Uri must
        // also pass pipFileValidator and yield a duration. Either caught exception is only logged,
        // which leaves pipVideo null and picture-in-picture off.
        if (source.uri != Uri.EMPTY) {
            val uri = source.uri
            if (pipFileValidator.check(uri) == ImportStatus.VALID_FILE) {
                try {
                    val durationMs = durationReader.getDurationMillis(getApplication<Application>(), uri, null)
                    video = PipSourceParams(source, durationMs)
                } catch (e: IllegalArgumentException) {
                    Log.w(TAG, "Cannot extract duration", e)
                } catch (e: IOException) {
                    Log.w(TAG, "Cannot extract duration", e)
                }
            }
        }
        pipVideo = video
    }

    val pipErrorEvent = MutableLiveData<Any>()
    // Holds the timeline of recorded segments and is created with the minimum total duration.
    // getDuration feeds every limit check below, and getSegments feeds getRecordedVideos.
    @JvmField
    val recordingSession = VideoRecordingTimeline(config.minRecordedTotalVideoDurationMs)
    val recordingProgress = MutableLiveData<Any>()
    // Java reads the limit through getMaxRecordingDuration() below; the LiveData's getter is renamed.
    @get:JvmName("getMaxRecordingDurationLive")
    val maxRecordingDuration = MutableLiveData(config.maxRecordedTotalVideoDurationMs)
    // Starts with a zero top offset and the preview size, and updatePipScreenParams replaces it
    // once the screen reports its size. It must be initialised before pipLayouts, because building
    // that initial list reads it.
    var pipScreenParams = ScreenSizeParams(0, getPreviewSize())
    // The initial list checks index 0, the floating layout.
    @JvmField
    val pipLayouts = MutableLiveData(createPipLayouts(0))
    val headphonesHintRequired = MutableLiveData<Boolean>()
    // distinctUntilChanged drops repeated values, so HeadphonesHintMapping only sees changes.
    val showHeadphonesHint = headphonesHintRequired.distinctUntilChanged().map(HeadphonesHintMapping)
    val stateObserver = androidx.lifecycle.p_2(2, this)

    init {
        // The camera follows the checked picture-in-picture layout.
        pipLayouts.observeForever(stateObserver)
    }
    // Only handleState and showDefaultState set this. Each state carries the CameraControlsState
    // that the screen applies.
    val uiState = MutableLiveData<MaskState>()
    val photoEvent = MutableLiveData<Any>()
    val closeEvent = MutableLiveData<Any>()
    val openEditorEvent = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    // Receives NoTimeLeftException or NoSpaceLeftException from the two limit checks, each wrapped
    // in a OneTimeEvent.
    val limitEvent = MutableLiveData<OneTimeEvent<Any>>()
    /** The camera's masks and the remote masks being downloaded (SwitchClickListener case 2). */
    @JvmField val maskController = MaskEffectController(effectHandler, errorEvent)
    /** The camera's colour filter (SwitchClickListener case 2). */
    @JvmField val filterController = FilterEffectController(effectHandler)
    val arEffects = effectHandler.effectListState
    val effectsReady = effectHandler.effectsReady
    val effectsLoading = effectHandler.effectsLoading
    val beautyEnabled = effectHandler.beautificationState
    val colorEffects = effectHandler.colorEffects
    val maskEffects = effectHandler.maskState
    /** The background of the effect activated last (a picture background for the green screen), as loadPreviewJob reads it. */
    val backgroundSource get() = maskEffects
    /** The gallery picture picked last: only its load sets the green screen's background. */
    val pendingResource: app.media.source.MediaSource? get() = selectedResource?.data
    val currentMaskEffect = effectHandler.currentMaskEffect
    val timerEvent = MutableLiveData<Any>()
    val countdownEvent = MutableLiveData<Any>()
    // Java reads the speed through getVideoRecordSpeed() below; the LiveData's getter is renamed.
    @get:JvmName("getVideoRecordSpeedLive")
    val videoRecordSpeed = MutableLiveData(DEFAULT_CAMERA_SPEED)
    // The starting facing comes from isStartFrontFacingFirst. When isSaveLastCameraFacing is set,
    // the saved PREFERENCE_FACING replaces it, with the config value as the default when nothing
    // is saved. For example, front-first true with a saved false gives BACK.
    val cameraFacing = run {
        val preferences = cameraPreferences
        val cameraConfig = preferences.config
        val saveFacing = cameraConfig.isSaveLastCameraFacing
        var useFrontCamera = cameraConfig.isStartFrontFacingFirst
        if (saveFacing) {
            useFrontCamera = preferences.preferences.preferences.getBoolean("PREFERENCE_FACING", useFrontCamera)
        }
        MutableLiveData(if (useFrontCamera) CameraFacing.FRONT else CameraFacing.BACK)
    }
    val flashEnabled = MutableLiveData(false)
    val micMuted = MutableLiveData(false)
    val permissionEvent = MutableLiveData<Any>()
    val effectsNotReadyEvent = MutableLiveData<OneTimeEvent<Unit>>()
    val galleryEvent = MutableLiveData<Any>()
    val photoTakenEvent = MutableLiveData<Any>()
    val recordingStartedEvent = MutableLiveData<Any>()
    val recordingStoppedEvent = MutableLiveData<Any>()
    val timerSelectedEvent = MutableLiveData<Any>()
    val recordingProgressPercent = MutableLiveData(0)
    val cameraMode = MutableLiveData<OneTimeEvent<CaptureMode>>()
    val isRecording = MutableLiveData(OneTimeEvent(false))
    val backgroundColor = MutableLiveData(Color.BLACK)
    val recordingTicker: Runnable = androidx.activity.b_2(21, this)
    val mainHandler = Handler(Looper.getMainLooper())
    var isFirstFrame: Boolean = true
    val galleryResources = galleryResourcesProvider.resources
    val checkedGalleryItem = MutableLiveData<Any>()
    val galleryItems = MediatorLiveData<Any>()
    init {
        // The mediator republishes each gallery resources value unchanged. Like any
        // MediatorLiveData, it only observes its source while galleryItems itself has an active
        // observer.
        galleryItems.addSource(galleryResources) { galleryItems.value = it }
    }
    val arEffectsList = effectHandler.effectListState
    // Every read goes through the SelectedTrackDataProperty delegate.
    val selectedTrackData: TrackData? by SelectedTrackDataProperty(this, application)
    val isGalleryLoading = MutableLiveData(false)
    var isFirstStart: Boolean = true
    // Recordings that getRecordedVideos leaves out, matched by sourceUri.
    var excludedVideos: List<CameraVideoDetails> = emptyList()
    // getDefaultCameraMode reads isPipMode, so this depends on pipVideo, which the first init
    // block has already set.
    var currentCameraMode: CaptureMode = getDefaultCameraMode()
    var currentSpeed: ZoomScale = DEFAULT_CAMERA_SPEED
    val cameraEventsListener = AppContext(this, application)
    // checkRecordingLimits only passes while this is READY. showDefaultState (from IN_PROGRESS)
    // and handleState with a DefaultUiState bring it back to READY.
    var photoState: com.bumptech.glide.e_2 = CaptureStates.READY
    // prepareForHandsFree moves RecordingIdle to RecordingPrepared. startRecording accepts
    // RecordingPrepared or RecordingReady and moves to RecordingActive. stopRecording moves
    // RecordingActive to RecordingStopping and any other state to RecordingIdle. showDefaultState
    // moves RecordingReady to RecordingIdle.
    var recordingState: RecordingState = RecordingIdle

    // ---- The camera screen's state, as CameraFragment reads and sets it ----

    /** True while a dialog or the gallery covers the camera, so the screen takes no actions. */
    val busy = MutableLiveData(false)

    fun setBusy(isBusy: Boolean) {
        busy.value = isBusy
    }

    /** True while the camera preview runs (permission granted and the screen resumed). */
    val cameraRunning = MutableLiveData(false)

    /** The names of the AR effects in the order the masks panel shows them. */
    val sortedEffectNames = MediatorLiveData<List<String>>()

    /** The camera session restored when the screen starts, with its recordings. */
    val sessionEvents = MutableLiveData<OneTimeEvent<app.session.Session>>()

    /** Each clip that a recording added to the timeline. */
    val recordedClipEvents = MutableLiveData<OneTimeEvent<app.audio.mixer.MediaSource>>()

    /** True until the PiP settings were opened once for a picture-in-picture session. */
    var pipPending: Boolean = true

    /** The elapsed time of the clip being recorded, in milliseconds. */
    val recordingTime = MutableLiveData<Int>()

    /** The durations of all clips, published each time a clip is finished. */
    val recordFinished = MutableLiveData<OneTimeEvent<List<Long>>>()

    /** The picture taken by the render thread. */
    val pictureEvents = MutableLiveData<OneTimeEvent<Bitmap>>()

    /** Visibility of the overlay's controls, published with each default state. */
    val speedVisible = MutableLiveData(false)
    val flashlightVisible = MutableLiveData(false)
    val muteMicVisible = MutableLiveData(false)
    val switchFacingVisible = MutableLiveData(false)
    val timerVisible = MutableLiveData(false)

    /** The selected picture-in-picture layout, or null before one is chosen; 0 is PiP off. */
    val pipState = MutableLiveData<Int>()

    /** Events of the PiP settings screen. */
    val pipSettingsEvents = MutableLiveData<Any>()

    /** True while the effects panel (masks or colours) is open. */
    val effectsPanelState = MutableLiveData(false)

    /** The hands-free timer entry the user chose. */
    val timerEntry = MutableLiveData<TimerEntry>()

    /** Whether the gallery may be read, and what it holds. */
    val galleryState = MutableLiveData<GalleryState>(GalleryStateNoPermission)

    /** The latest gallery item, shown on the gallery button. */
    val galleryPreview = MutableLiveData<OneTimeEvent<app.camera3.CameraSource>>()

    var galleryJob: Job? = null

    /** Posted once when the camera is left; its observer goes back from the camera. */
    @JvmField
    val exitEvent = MutableLiveData<OneTimeEvent<Unit>>()

    /** Posted once the session's recordings were deleted (start over, or reset and leave). */
    @JvmField
    val recordingsCleared = MutableLiveData<OneTimeEvent<Unit>>()

    /** The device rotation in degrees, as the screen's orientation listener reports it. */
    val deviceRotation = MutableLiveData(0)

    /** The rotation that photos and clips are taken with. */
    var captureRotation: Int = 0

    // Copies each reported rotation into captureRotation. It has no effect until something
    // registers it on deviceRotation.
    val rotationObserver = Observer<Int> { degrees -> captureRotation = degrees }

    // What a gallery session changes and restores when it ends.
    var isGallerySession: Boolean = false
    var initialRecords: List<Any?> = emptyList()
    var savedCameraMode: CaptureMode = CaptureMode.VIDEO
    var savedZoom: Float = 0f
    var savedMicMuted: Boolean = false
    var savedSpeed: ZoomScale = DEFAULT_CAMERA_SPEED
    var savedDurationIndex: Int = 0
    var wasBeautyEnabled: Boolean = false
    var savedBeautyEffect: ArEffect? = null

    // The camera's recording ticks.
    /** Set once a recording finished, so late ticks of it are ignored until a tick of zero or less. */
    @JvmField
    var timerPaused: Boolean = false

    /** The elapsed time of the recording in progress, in ms, as the last tick reported it. */
    @JvmField
    var recordingCount: Int = 0

    // Camera information, posted only when config.showCameraInfoAndPerformance is set.
    val cameraFps = MutableLiveData<Int>()
    val debugMessages = MutableLiveData<String>()
    val sizeChanges = MutableLiveData<Pair<Int, Int>>()
    val renderFps = MutableLiveData<Int>()

    // The hands-free timer.
    var countdownJob: Job? = null

    // Runs after every field above exists, which showDefaultState needs. cameraMode is set first
    // so the timer and mute controls are judged against the default mode. The mic then starts
    // muted or not according to the picture-in-picture or normal setting in micSettings.
    init {
        val defaultMode = getDefaultCameraMode()
        cameraMode.value = OneTimeEvent(defaultMode)
        showDefaultState()
        setMicMuted(if (isPipMode()) micSettings.muteInPipMode else micSettings.muteInNormalMode)
    }

    // Estimates how long the free space in the session directory lasts at the preview size and
    // current speed, using only 80% of it. For example, 1,000,000,000 free bytes are 8e9 bits; a
    // video bitrate of 3,868,928 plus 131072 for audio is 4,000,000 bits/s, so 2000 s × 0.8 gives
    // 1600 s, stored as 1,600,000 ms. Outside RecordingIdle it returns false and posts nothing.
    fun checkVideoRecordingAvailable(): Boolean {
        val availableBits = StatFs(fileProvider.getDirectory().path).availableBytes * 8.0f
        val size = getPreviewSize()
        val width = size.width
        val height = size.height
        // getVideoRecordSpeed throws IllegalStateException when videoRecordSpeed holds null.
        val speed = getVideoRecordSpeed()
        val profile = VideoCodec.H264_BASELINE
        val multiplier = speed.scale
        var available = false
        // 131072 bits per second are reserved for the audio track
        val seconds = floor(
            availableBits / (AppUtils.computeBitrate(width, height, profile, multiplier, false) + 131072) * 0.8f
        ).toLong()
        availableRecordingTimeMs = TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
        if (recordingState is RecordingIdle) {
            val recordedMs = recordingSession.getDuration()
            val maxMs = getMaxRecordingDuration()
            val minMs = config.minRecordedChunkVideoDurationMs
            // Needs more than one chunk minimum left under the cap, and more than one chunk
            // minimum of storage time. For example, a cap of 60000, a chunk minimum of 1000 and
            // 59500 recorded fails because 59500 is not below 59000. Either failure, the storage
            // one included, posts NoTimeLeftException.
            val canRecord = recordedMs < maxMs - minMs && availableRecordingTimeMs > minMs
            if (!canRecord) {
                limitEvent.value = OneTimeEvent(NoTimeLeftException())
            }
            if (canRecord) {
                available = true
            }
        }
        return available
    }

    // Returns false with no event unless photoState is READY. Time is checked first and storage
    // only when time passes, so at most one event is posted. For example, a cap of 60000, 58000
    // recorded and a total minimum of 3000 fail because 3000 exceeds the 2000 left, which posts
    // NoTimeLeftException.
    fun checkRecordingLimits(): Boolean {
        val ready = photoState == CaptureStates.READY
        var available = false
        if (ready) {
            val recordedMs = recordingSession.getDuration()
            val maxMs = getMaxRecordingDuration()
            // The minimum is the whole recording's minimum, not the chunk minimum used by
            // checkVideoRecordingAvailable.
            val minVideoDurationMs = config.minRecordedTotalVideoDurationMs
            val enoughDuration = minVideoDurationMs <= maxMs - recordedMs
            val events = limitEvent
            if (!enoughDuration) {
                events.value = OneTimeEvent(NoTimeLeftException())
            }
            if (enoughDuration) {
                val storage = fileProvider
                val availableBits = StatFs(storage.getDirectory().path).availableBytes * 8.0f
                val size = getPreviewSize()
                // Storage is estimated at speed 1.0 and from only half of the free space. This is
                // stricter than the 80% at the current speed used by checkVideoRecordingAvailable.
                val seconds = floor(
                    availableBits / (AppUtils.computeBitrate(
                        size.width,
                        size.height,
                        VideoCodec.H264_BASELINE,
                        1.0f,
                        false
                    ) + 131072) * 0.5f
                ).toLong()
                val availableMs = TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
                val enoughSpace = minVideoDurationMs <= availableMs
                if (!enoughSpace) {
                    events.value = OneTimeEvent(NoSpaceLeftException())
                }
                if (enoughSpace) {
                    available = true
                }
            }
        }
        return available
    }

    // Builds tags in this order: mask, color, speed, timer, as in "mask:Beauty" or "timer:false".
    // The mask tag needs either a current effect other than the empty one or beauty on, plus a
    // non-null currentMaskEffect. The colour tag needs a LUT other than none. Both use only the
    // last path segment of the effect's uri.
    fun collectAnalyticsParams(): ArrayList<String> {
        val params = ArrayList<String>()
        val handler = effectHandler
        if (handler.currentEffect != handler.getEmptyEffect() || handler.beautificationState.value?.value == true) {
            val mask = currentMaskEffect.value
            if (mask != null) {
                params.add("mask:" + mask.uri.substringAfterLast("/"))
            }
        }
        if (handler.selectedLutEffect != handler.getNoneEffect()) {
            params.add("color:" + handler.selectedLutEffect.uri.substringAfterLast("/"))
        }
        val currentSpeed = videoRecordSpeed.value ?: DEFAULT_CAMERA_SPEED
        val app = getApplication<Application>()
        // A speed that matches no PlaybackSpeed entry is reported with the X1 name.
        val option = PlaybackSpeed.values().firstOrNull { it.speed == currentSpeed }
        val speedName = app.getString((option ?: PlaybackSpeed.X1).nameRes)
        params.add("speed:$speedName")
        val timer = isTimerEnabled.toString()
        params.add("timer:$timer")
        return params
    }

    // Each item is checked on the caller's dispatcher, where its image is loaded, then
    // UpdateGalleryThumbCoroutine runs on Main. Items go one at a time in list order, and their
    // checked and uncheckable flags are copied unchanged.
    suspend fun checkGalleryItems(items: List<CheckableGalleryResource>, imageLoader: ImageLoader) {
        for (item in items) {
            val checked = CheckableGalleryResource(checkGalleryResource(item.data, imageLoader), item.checked, item.uncheckable)
            withContext(Dispatchers.Main, UpdateGalleryThumbCoroutine(this, checked, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    // handleState and showDefaultState turn this into the mode switcher's visibility. It is false
    // in picture-in-picture, and otherwise true only when VIDEO and PHOTO are both configured.
    fun isModeSwitcherAvailable(): Boolean {
        return if (!isPipMode()) {
            cameraModesConfig.modes.containsAll(listOf(CaptureMode.VIDEO, CaptureMode.PHOTO))
        } else {
            false
        }
    }

    fun getVideoRecordSpeed(): ZoomScale {
        return videoRecordSpeed.value ?: throw IllegalStateException("'speed' must be set!")
    }

    // For recording, paused, photo, effects and gallery states, it replaces the controls with ones
    // built from config, and the details states keep their selection. A DefaultUiState is
    // published as given but resets photoState to READY, and any other state passes through
    // unchanged. Flash shows only when flash is enabled and the back camera faces. While
    // recording, paused or taking a photo, the record button and bottom panel are INVISIBLE rather
    // than GONE.
    fun handleState(state: MaskState) {
        var newState = state
        Log.d(TAG, "handleState = $state")
        val back = CameraFacing.BACK
        val facing = cameraFacing
        val cameraConfig = config
        if (state is RecordingUiState) {
            val controls = CameraControlsState(
                isZoomEnabled = cameraConfig.isZoomEnabled,
                isSwitchCameraVisible = cameraConfig.isSwitchCameraEnabled,
                isFlashVisible = cameraConfig.isFlashEnabled && facing.value == back,
                bottomPanelVisibility = View.INVISIBLE,
                recordButtonVisibility = View.INVISIBLE,
            )
            newState = RecordingUiState(controls)
        } else if (state is PausedUiState) {
            val controls = CameraControlsState(
                isZoomEnabled = cameraConfig.isZoomEnabled,
                isSwitchCameraVisible = cameraConfig.isSwitchCameraEnabled,
                isFlashVisible = cameraConfig.isFlashEnabled && facing.value == back,
                bottomPanelVisibility = View.INVISIBLE,
                recordButtonVisibility = View.INVISIBLE,
            )
            newState = PausedUiState(controls)
        } else if (state is EffectsUiState) {
            // INVISIBLE keeps the mode switcher's space when switching exists, and GONE removes it
            // when there is nothing to switch.
            val controls = CameraControlsState(
                isVisible = true,
                modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.INVISIBLE else View.GONE,
                isZoomEnabled = cameraConfig.isZoomEnabled,
                bottomPanelVisibility = View.VISIBLE,
            )
            newState = EffectsUiState(controls)
        } else if (state is EffectDetailsUiState) {
            val controls = CameraControlsState(
                isVisible = true,
                modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.INVISIBLE else View.GONE,
                isZoomEnabled = cameraConfig.isZoomEnabled,
            )
            newState = EffectDetailsUiState(state.selection, controls)
        } else if (state is GalleryUiState) {
            val controls = CameraControlsState(
                isVisible = true,
                modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.INVISIBLE else View.GONE,
                isZoomEnabled = cameraConfig.isZoomEnabled,
                bottomPanelVisibility = View.VISIBLE,
            )
            newState = GalleryUiState(controls)
        } else if (state is GalleryDetailsUiState) {
            val controls = CameraControlsState(
                isVisible = true,
                modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.INVISIBLE else View.GONE,
                isZoomEnabled = cameraConfig.isZoomEnabled,
            )
            newState = GalleryDetailsUiState(state.selection, controls)
        } else if (state is PhotoUiState) {
            val controls = CameraControlsState(
                isZoomEnabled = cameraConfig.isZoomEnabled,
                isSwitchCameraVisible = cameraConfig.isSwitchCameraEnabled,
                isFlashVisible = cameraConfig.isFlashEnabled && facing.value == back,
                bottomPanelVisibility = View.INVISIBLE,
                recordButtonVisibility = View.INVISIBLE,
                isPhotoMode = true,
            )
            newState = PhotoUiState(controls)
        } else if (state is DefaultUiState) {
            photoState = CaptureStates.READY
        }
        uiState.value = newState
    }

    fun isBeautyEnabled(): Boolean {
        val event = beautyEnabled.value
        return event != null && event.value == true
    }

    fun isLightweightMode(): Boolean {
        return lightweightMode.value
    }

    // In lightweight mode the action runs without waiting for effects. Otherwise, an effectsReady
    // that is false or null posts effectsNotReadyEvent and drops the action instead of queuing it.
    fun runWhenEffectsReady(action: () -> Unit) {
        if (isLightweightMode() || effectsReady.value == true) {
            action()
        } else {
            effectsNotReadyEvent.value = OneTimeEvent(Unit)
        }
    }

    // ApplyBackgroundTask starts on the IO dispatcher only when isBackgroundEffectAvailable
    // passes; otherwise nothing happens.
    fun applyBackgroundEffect() {
        if (isBackgroundEffectAvailable()) {
            viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = ApplyBackgroundTask(this))
        }
    }

    // Recomputes every control of the idle camera from config, mode, facing and recorded clips,
    // then publishes it along with the separate visibility LiveData. It also steps capture states
    // back: a photo IN_PROGRESS becomes READY, and RecordingReady becomes RecordingIdle. The
    // constructor calls it, so every field it reads must be declared above the last init block.
    fun showDefaultState() {
        val cameraConfig = config
        val timerEnabled = cameraConfig.isTimerEnabled
        val videoMode = CaptureMode.VIDEO
        val modeEvents = cameraMode
        // The timer shows only when it is enabled, outside picture-in-picture and while the
        // current mode event holds VIDEO. A null mode event hides it.
        val timerVisible = if (timerEnabled && !isPipMode()) {
            modeEvents.value?.value == videoMode
        } else {
            false
        }
        val galleryVisible = cameraConfig.isGalleryEnabled && !isPipMode()
        val muteMicVisible = if (cameraConfig.isMuteMicEnabled) {
            modeEvents.value?.value == videoMode
        } else {
            false
        }
        val pipVisible = isPipMode()
        val modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.VISIBLE else View.GONE
        val zoomEnabled = cameraConfig.isZoomEnabled
        val speedVisible = config.supportsSpeedRecording
        val switchCameraVisible = cameraConfig.isSwitchCameraEnabled
        val flashVisible = cameraConfig.isFlashEnabled && cameraFacing.value == CameraFacing.BACK
        val backgroundEffectName = cameraConfig.backgroundEffectName
        // Blur controls require the full mode, where blur is enabled; beauty controls require lightweight mode.
        val blurAvailable = !backgroundEffectName.isNullOrEmpty() && !isLightweightMode()
        val handler = effectHandler
        // Blur also needs the camera's supportsZoom flag, as do the background control and
        // isBackgroundEffectAvailable.
        val backgroundBlurVisible = blurAvailable && handler.cameraProvider.getCamera().supportsZoom
        val arBackgroundVisible = isBackgroundEffectAvailable()
        val backgroundVisible = !backgroundEffectName.isNullOrEmpty() && handler.cameraProvider.getCamera().supportsZoom
        val colorEffectName = cameraConfig.colorEffectName
        val colorVisible = !colorEffectName.isNullOrEmpty()
        val hasVideos = getRecordedVideos().isNotEmpty()
        val clipsEnabled = cameraConfig.isClipsEnabled
        val nextVisible = hasVideos && clipsEnabled
        // Beauty shows only in lightweight mode, once the timeline has its minimum duration, and
        // only while it is not overridden.
        val beautyVisible = cameraConfig.isBeautyEnabled && isLightweightMode() &&
            recordingSession.hasMinDuration() && !isBeautyOverridden
        val clipsVisible = getRecordedVideos().isNotEmpty() && clipsEnabled
        val controls = CameraControlsState(
            isVisible = true,
            isTimerVisible = timerVisible,
            isGalleryVisible = galleryVisible,
            isMuteMicVisible = muteMicVisible,
            isPipVisible = pipVisible,
            modeSwitcherVisibility = modeSwitcherVisibility,
            isZoomEnabled = zoomEnabled,
            isSpeedVisible = speedVisible,
            isSwitchCameraVisible = switchCameraVisible,
            isFlashVisible = flashVisible,
            bottomPanelVisibility = View.VISIBLE,
            isBackgroundBlurVisible = backgroundBlurVisible,
            isBackgroundVisible = backgroundVisible,
            isArBackgroundVisible = arBackgroundVisible,
            isColorVisible = colorVisible,
            isNextVisible = nextVisible,
            isBeautyVisible = beautyVisible,
            isClipsVisible = clipsVisible,
            recordButtonVisibility = View.VISIBLE,
        )
        uiState.value = DefaultUiState(controls)
        this.speedVisible.value = speedVisible
        this.flashlightVisible.value = flashVisible
        this.muteMicVisible.value = muteMicVisible
        this.switchFacingVisible.value = switchCameraVisible
        this.timerVisible.value = timerVisible
        if (photoState == CaptureStates.IN_PROGRESS) {
            photoState = CaptureStates.READY
        }
        if (recordingState == RecordingReady) {
            recordingState = RecordingIdle
        }
    }

    // The track is applied on the IO dispatcher, and a null track is passed to TrackApplyCoroutine
    // as it is.
    fun applyTrack(track: TrackData?) {
        viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = TrackApplyCoroutine(null, this, track) as suspend CoroutineScope.() -> Unit)
    }

    // The choice is saved whatever isSaveLastCameraFacing says, although it is only read back when
    // that flag is set. apply writes the preference asynchronously, then the camera switches and
    // the facing is published.
    fun setCameraFacing(facing: CameraFacing) {
        val preferences = cameraPreferences
        val useFrontCamera = facing == CameraFacing.FRONT
        preferences.preferences.preferences.edit().putBoolean("PREFERENCE_FACING", useFrontCamera).apply()
        cameraProvider.getCamera().setCameraFacing(facing)
        cameraFacing.value = facing
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
        cameraProvider.getCamera().setMirrored(enabled)
    }

    // The mute flag is set first, so isMicMuted below sees the new value. The hint is sticky: once
    // true it stays true, and it becomes true only in picture-in-picture with the mic unmuted. For
    // example, starting from null, in picture-in-picture and unmuted gives true, and a later mute
    // keeps true.
    fun setMicMuted(muted: Boolean) {
        micMuted.value = muted
        val hint = headphonesHintRequired
        val current = hint.value
        hint.value = (current ?: false) || isPipMode() && !isMicMuted()
    }

    // Equal params change nothing. Otherwise the layouts are rebuilt for the new size with the
    // same index checked, and if none was checked (index -1) the first becomes checked. Setting
    // pipLayouts notifies stateObserver.
    fun updatePipScreenParams(params: ScreenSizeParams) {
        if (pipScreenParams != params) {
            pipScreenParams = params
            val layouts = pipLayouts
            val items = layouts.value ?: emptyList()
            val selectedIndex = items.indexOfFirst { it.checked }
            layouts.value = createPipLayouts(max(0, selectedIndex))
        }
    }

    // Acts only from RecordingPrepared or RecordingReady. It posts isRecording and launches
    // StartRecordingTask before it chooses the audio mode and sends message 8, which carries the
    // output path, the audio mode's ordinal and the speed scale. recordingState becomes
    // RecordingActive even when the camera has no render target.
    fun startRecording() {
        val state = recordingState
        if (state is RecordingPrepared || state is RecordingReady) {
            isRecording.value = OneTimeEvent(true)
            viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = StartRecordingTask(this))
            // With a mute switch, the mic follows that switch. Without one, the mic is used only
            // when no player exists or the player is idle. For example, no mute switch with a
            // player in STATE_READY gives MUTED.
            val microphoneOn = if (config.supportsMuteMic) {
                !isMicMuted()
            } else {
                val player = (audioPlayer as ExoAudioPlayer).player
                !(player != null && player.playbackState != Player.STATE_IDLE)
            }
            var audioMode = RecordAudioMode.MICROPHONE
            if (!microphoneOn) {
                audioMode = RecordAudioMode.MUTED
            } else {
                val player = (audioPlayer as ExoAudioPlayer).player
                // An unmuted mic also records playback when a player is active, or in
                // picture-in-picture.
                if (player != null && player.playbackState != Player.STATE_IDLE || isPipMode()) {
                    audioMode = RecordAudioMode.MICROPHONE_AND_PLAYBACK
                }
            }
            if (isPipMode()) {
                val volume: Float
                if (audioMode.recordsMicrophone) {
                    val applicationContext = getApplication<Application>().applicationContext
                    val manager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Sets the picture-in-picture video's volume from the media volume ratio. A
                    // ratio of 0.4 gives 0.3, and exactly 0.5 also gives 0.3 because the first
                    // branch wins. A ratio of 0.6 gives 0.25 and 0.9 gives 0.2. With a maximum
                    // volume of 0 the ratio is NaN or infinite and falls through to 0.2.
                    val ratio = (manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                        manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toDouble()
                    volume = if (0.0 <= ratio && ratio <= 0.5) {
                        0.3f
                    } else if (0.5 <= ratio && ratio <= 0.75) {
                        0.25f
                    } else {
                        0.2f
                    }
                } else {
                    volume = 1.0f
                }
                // The volume is stored on the source params and sent to the render handler as
                // message 25.
                predefinedPictureInPictureVideo.playbackVolume = volume
                val cameraHandler = cameraProvider.getCamera().getRenderTarget()
                if (cameraHandler != null) {
                    val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                    handler.sendMessage(handler.obtainMessage(25, volume))
                }
            }
            val camera = cameraProvider.getCamera()
            val directory = fileProvider.getDirectory()
            val fileName = fileNameGenerator.formatNow()
            val speed = getVideoRecordSpeed().scale
            // The clip is named by fileNameGenerator.formatNow() plus .mp4, inside the session
            // directory.
            val videoFile = File(directory, "$fileName.mp4")
            val cameraHandler = camera.getRenderTarget()
            if (cameraHandler != null) {
                val absolutePath = videoFile.absolutePath
                val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                handler.sendMessage(handler.obtainMessage(8, SourceInfo(absolutePath, audioMode.ordinal, speed)))
            }
            recordingState = RecordingActive
        }
    }

    // From RecordingActive it moves to RecordingStopping, posts isRecording false and puts message
    // 9 at the front of the render handler's queue, ahead of waiting messages. It then launches
    // StopRecordingTask and clears recordingStartTime. From any other state it only resets to
    // RecordingIdle. After that, startRecording ignores a prepared hands-free start.
    fun stopRecording() {
        if (recordingState == RecordingActive) {
            recordingState = RecordingStopping
            isRecording.value = OneTimeEvent(false)
            val cameraHandler = cameraProvider.getCamera().getRenderTarget()
            if (cameraHandler != null) {
                val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(9))
            }
            viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = StopRecordingTask(this))
            recordingStartTime = 0L
        } else {
            recordingState = RecordingIdle
        }
    }

    // toggleBeautification's result picks the logged action: true logs mask_applied and false logs
    // mask_canceled, both under the name Beauty.
    fun toggleBeauty() {
        Log.d(TAG, "toggleBeauty")
        logMaskEvent(if (effectHandler.toggleBeautification()) "mask_applied" else "mask_canceled", "Beauty")
    }

    // Runs on the IO dispatcher. Unlike applyGalleryResource, it does not set selectedResource.
    fun selectGalleryResource(galleryResource: app.media.source.MediaSource, imageLoader: ImageLoader) {
        viewModelScope.launch(
            ConfigHolder.config.ioDispatcher,
            block = SelectGalleryResourceTask(this, imageLoader, galleryResource)
        )
    }

    // Only pictures are checked. A valid file is decoded and its colour extracted, which may post
    // backgroundColor, and any Throwable during that marks it BROKEN_FILE. The picture is then
    // copied with the resulting status, and other resources come back unchanged.
    fun checkGalleryResource(resource: app.media.source.MediaSource, imageLoader: ImageLoader): app.media.source.MediaSource {
        var result = resource
        if (result is app.media.source.PictureSource) {
            val uri = result.sourceUri
            var fileState = galleryFileValidator.check(uri)
            if (fileState == ImportStatus.VALID_FILE) {
                try {
                    val resourceUri = result.sourceUri
                    extractColor(imageLoader.loadBitmap(false, resourceUri))
                } catch (e: Throwable) {
                    fileState = ImportStatus.BROKEN_FILE
                }
            }
            result = app.media.source.PictureSource.copy(result, fileState)
        }
        return result
    }

    // Removes the observeForever registration, which no lifecycle would end, and releases effect
    // observing and effect resources. A live camera is reset to back facing, unmirrored and no AR
    // effect before its effect player is unloaded and destroyed. Dependencies are released and the
    // provider's camera cleared even when no camera existed.
    override fun onCleared() {
        pipLayouts.removeObserver(stateObserver)
        val effects = effectHandler
        Log.d("CameraAREffectHandler", "Release")
        effects.arEffectsRepository.observeEffects().removeObserver(effects.effectsObserver)
        effects.effectResourceProvider.release()
        val provider = cameraProvider
        val camera = provider.camera
        if (camera != null) {
            camera.setCameraFacing(CameraFacing.BACK)
            camera.setMirrored(false)
            // The name is set to null before it is read, so message 15 carries null.
            camera.arEffectName = null
            val cameraHandler = camera.getRenderTarget()
            if (cameraHandler != null) {
                val effectName = camera.arEffectName
                val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                handler.sendMessage(handler.obtainMessage(15, effectName))
            }
            val effectPlayer = camera.frameCapturer
            effectPlayer.unloadEffectAsync()
            effectPlayer.destroy()
        }
        provider.dependencies.release()
        provider.camera = null
    }

    // Zero turns beauty off if it is on. Any other value turns beauty on if it is off, then sets
    // the intensity on the frame capturer and the handler's beautyLevel. For example, 0.6 with
    // beauty off toggles it on and applies 0.6.
    fun setBeautyIntensity(intensity: Float) {
        if (intensity == 0.0f) {
            if (isBeautyEnabled()) {
                toggleBeauty()
            }
        } else {
            if (!isBeautyEnabled()) {
                toggleBeauty()
            }
            val effects = effectHandler
            Log.d("CameraAREffectHandler", "Apply beautification intensity = $intensity")
            effects.cameraProvider.getCamera().frameCapturer.setIntensity(intensity)
            effects.beautyLevel = intensity
        }
        if (!isBeautyOverridden) {
            beautyIntensity = intensity
        }
    }

    // selectedResource is set before the task starts, so pendingResource names this item while it
    // loads.
    fun applyGalleryResource(resource: CheckableGalleryResource, imageLoader: ImageLoader) {
        selectedResource = resource
        viewModelScope.launch(
            ConfigHolder.config.ioDispatcher,
            block = ApplyGalleryResourceTask(this, imageLoader, resource)
        )
    }

    // No dispatcher is given, so LoadGalleryTask starts on viewModelScope's main dispatcher.
    fun loadGallery() {
        viewModelScope.launch(block = LoadGalleryTask(this))
    }

    fun takePhoto() {
        viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = TakePhotoTask(this))
    }

    // DeleteSessionRecording removes the recording on the IO dispatcher.
    fun removeVideo(videoDetails: CameraVideoDetails) {
        viewModelScope.launch(ConfigHolder.config.ioDispatcher, block = DeleteSessionRecording(null, this, videoDetails) as suspend CoroutineScope.() -> Unit)
    }

    fun logMaskEvent(action: String, maskName: String) {
        effectHandler.notifyMask(action, maskName, "camera")
    }

    // The camera's AR list taps (SwitchClickListener kind 2) under the names it calls.
    fun logEvent(action: String, maskName: String) = logMaskEvent(action, maskName)

    /** Takes the mask off the camera. */
    fun clearMaskEffect() = effectHandler.cancelMask()

    /**
     * The type of the effect the camera's effect player plays: a mask (1001) when one is on, else
     * the colour filter (1000) when one is on; null when neither is.
     */
    fun getPlayingEffectTypeId(): Int? = when {
        effectHandler.currentEffect != effectHandler.getEmptyEffect() -> effectHandler.currentEffect.typeId
        effectHandler.selectedLutEffect != effectHandler.getNoneEffect() -> effectHandler.selectedLutEffect.typeId
        else -> null
    }

    // backgroundColor receives the int colour that E returns for the bitmap, but only when the
    // colour picker is enabled. postValue lets this run off the main thread. The colour is
    // returned as four channels scaled to 0..1, so opaque pure red gives "1.0 0.0 0.0 1.0".
    fun extractColor(bitmap: Bitmap): String {
        val color = kotlinx.coroutines.a0_2.E(0, bitmap.height, bitmap)
        if (config.isColorPickerEnabled) {
            backgroundColor.postValue(color)
        }
        return formatColor(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f,
            Color.alpha(color) / 255.0f
        )
    }

    // True only when the camera's supportsZoom flag is set and the effect provider has an effect
    // named Background.
    fun isBackgroundEffectAvailable(): Boolean {
        val effects = effectHandler
        if (effects.cameraProvider.getCamera().supportsZoom) {
            val effect = ArEffect(name = "Background")
            if (effects.effectResourceProvider.isEffectAvailable(effect)) {
                return true
            }
        }
        return false
    }

    // sizeResolver fits the performance profile's effect size to the aspect ratio. Both storage
    // estimates and pipScreenParams use this size.
    fun getPreviewSize(): Size {
        val resolution = performanceHolder.performance.effectSize
        val ratio = aspectRatioProvider.getAspectRatio()
        return sizeResolver.resolveSize(resolution, ratio)
    }

    // Builds four layouts in fixed order: floating at 0, react at 1, split with 1 at 2 and split
    // with 0 at 3. Only the entry at selectedIndex is checked, so an index outside 0..3 leaves
    // none checked. Floating and react add their dimension resource to the screen's top offset.
    fun createPipLayouts(selectedIndex: Int): ArrayList<CheckableData> {
        val params = pipScreenParams
        val topInset = params.topOffset
        val screenSize = params.renderSize
        val context = getApplication<Application>()
        val topOffset = topInset.toFloat()
        val layouts = listOf<PipLayout>(
            FloatingPipMode(
                context,
                screenSize,
                context.resources.getDimension(R.dimen.pip_floating_top_offset) + topOffset
            ),
            PipReactLayout(
                context,
                screenSize,
                context.resources.getDimension(R.dimen.pip_react_top_offset) + topOffset
            ),
            PipSplitLayout(1),
            PipSplitLayout(0),
        )
        return layouts.mapIndexedTo(ArrayList(layouts.size)) { index, layout ->
            CheckableData(layout, index == selectedIndex)
        }
    }

    // Picture-in-picture always starts in VIDEO. Otherwise the first configured mode is used, or
    // VIDEO when none is configured.
    fun getDefaultCameraMode(): CaptureMode {
        val pipMode = isPipMode()
        var mode: CaptureMode = CaptureMode.VIDEO
        if (!pipMode) {
            val firstMode = cameraModesConfig.modes.firstOrNull()
            if (firstMode != null) {
                mode = firstMode
            }
        }
        return mode
    }

    // The picture-in-picture video caps the recording: 60000 configured with a 15000 ms video
    // gives 15000.
    fun getMaxRecordingDuration(): Long {
        var maxDuration = config.maxRecordedTotalVideoDurationMs
        val video = pipVideo
        if (video != null) {
            maxDuration = min(maxDuration, video.durationMs)
        }
        return maxDuration
    }

    // A null mute value counts as not muted.
    fun isMicMuted(): Boolean {
        val muted = micMuted.value
        return muted ?: false
    }

    // Only CameraVideoDetails segments count, and any whose sourceUri matches an excluded video is
    // dropped. Each call builds a new list.
    fun getRecordedVideos(): ArrayList<CameraVideoDetails> {
        return recordingSession.getSegments().filterIsInstance<CameraVideoDetails>().filterTo(ArrayList()) { video ->
            excludedVideos.none { it.sourceUri == video.sourceUri }
        }
    }

    fun isPipMode(): Boolean {
        // Requires both the licence's PiP feature and a successfully loaded pipVideo.
        return app.license.LicenseSession.getLicense().supportsPip && pipVideo != null
    }


    /** The gallery is offered outside picture-in-picture, as the default state shows it. */
    fun isGallery(): Boolean = !isPipMode()

    /** Loads the gallery again, after the gallery permission changed. */
    fun refresh() {
        galleryResourcesProvider.clear()
        loadGallery()
    }

    /**
     * A gallery session starts from no effect and no colour effect: the current ones are saved on
     * the effect handler, and CameraFragment applies them again when the session ends.
     */
    suspend fun prepareGallerySession() {
        // The effects are saved before the switch to Main, so they are captured before cancelMask
        // and cancelLutEffect clear them. The selected LUT goes into the handler's savedMask.
        val handler = effectHandler
        handler.savedEffect = handler.currentEffect
        handler.savedMask = handler.selectedLutEffect
        savedBeautyEffect = handler.beautyEffect
        withContext(Dispatchers.Main) {
            handler.cancelMask()
            handler.cancelLutEffect()
        }
    }

    /** Turns beauty on again, with the given beauty effect when there is one. */
    fun enableBeauty(effect: ArEffect?) {
        effectHandler.enableBeautification(true)
        if (effect != null) {
            effectHandler.applyEffect(effect)
        }
    }

    suspend fun removeBeautification() {
        withContext(Dispatchers.Main) {
            effectHandler.enableBeautification(false)
        }
    }

    /** Leaves the camera: a recording in progress is stopped first. */
    fun exit() {
        stopRecording()
        exitEvent.value = OneTimeEvent(Unit)
    }

    /**
     * Deletes the session's recordings: a recording in progress is stopped, the timeline emptied
     * and the files and session entries removed; recordingsCleared follows.
     */
    fun resetState() {
        stopRecording()
        // The timeline is emptied on the calling thread before the IO cleanup starts, so
        // getRecordedVideos is empty straight away.
        recordingSession.stack.clear()
        viewModelScope.launch(
            ConfigHolder.config.ioDispatcher,
            block = ClearRecordingsAction(this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    fun onPipEvent(event: Any) {
        pipSettingsEvents.value = event
    }

    /** Restores the recordings of the camera session, so their clips show on the timeline. */
    suspend fun observeCameraEvents() {
        val session = fileProvider.loadRecordings()
        // postValue is used because this suspend function may run off the main thread.
        sessionEvents.postValue(OneTimeEvent(session))
    }

    /** Puts the latest gallery item on the gallery button. */
    suspend fun loadLastGalleryItem() {
        val latest = galleryResourcesProvider.latestMediaUri()
        // When there is no latest item, EmptyCameraSource is posted.
        galleryPreview.postValue(OneTimeEvent(if (latest == null) EmptyCameraSource else UriCameraSource(latest)))
    }

    /** A restored clip that keeps its place in the session without a timeline entry of its own. */
    fun restoreRecord(record: app.audio.mixer.MediaSource) {
        recordingSession.stack.push(record)
    }

    /** Checks the gallery item the preview callback asks for and hands the result back. */
    suspend fun loadGalleryPreview(callback: callbacks.GalleryPreviewCallback, imageLoader: ImageLoader) {
        // Without gallery resources it returns without calling the callback. Otherwise the last
        // resource is checked and handed back on Main.
        val resource = galleryResources.value?.lastOrNull() ?: return
        val checked = checkGalleryResource(resource.data, imageLoader)
        withContext(Dispatchers.Main) {
            callback.onPreviewLoaded(checked)
        }
    }

    suspend fun reloadGalleryPreview(imageLoader: ImageLoader) {
        loadLastGalleryItem()
    }


    /**
     * Prepares a hands-free recording of requestedDurationMs in all: the countdown of the chosen
     * timer entry runs (countdownEvent posts the seconds left, 0 at the end), then the recording
     * starts and stops once the session reaches the requested duration.
     */
    fun prepareForHandsFree(requestedDurationMs: Long) {
        // Refuses without posting anything of its own unless the state is idle, no countdown runs
        // and checkVideoRecordingAvailable passes. That check may post its own limit event.
        if (recordingState !is RecordingIdle || isCountdownRunning || !checkVideoRecordingAvailable()) {
            return
        }
        // The tick handler stops the clip once it is this long (0 would mean no limit).
        recordingStartTime = max(1L, requestedDurationMs - recordingSession.getDuration())
        // The stored limit is 11000 when 15000 is requested with 4000 recorded, and 1 when 3000 is
        // requested with 4000 recorded. The state then leaves RecordingIdle, so a second call is
        // refused.
        recordingState = RecordingPrepared
        // A 3000 ms entry counts 3, 2, 1, each posted and held for a second, then posts 0 and
        // starts. No entry gives 0 and starts at once. The coroutine runs on viewModelScope's main
        // dispatcher, so setting LiveData values directly is allowed.
        val seconds = ((timerEntry.value?.durationMs ?: 0L) / 1000L).toInt()
        isCountdownRunning = true
        countdownJob = viewModelScope.launch {
            for (left in seconds downTo 1) {
                countdownSeconds = left
                countdownEvent.value = left
                kotlinx.coroutines.delay(1000L)
            }
            countdownSeconds = 0
            countdownEvent.value = 0
            isCountdownRunning = false
            // startRecording accepts RecordingPrepared. If stopRecording reset the state in the
            // meantime, this call does nothing.
            startRecording()
        }
    }

    /**
     * Called when the hands-free dialog is left: a recording in progress is stopped; a prepared
     * hands-free start stays, so its countdown goes on.
     */
    fun finishRecording() {
        if (recordingState == RecordingActive) {
            stopRecording()
        }
    }

    /** Set by the activity when a green-screen picture was picked in the gallery. */
    var resourcePicked: Boolean = false

    // The picture-in-picture settings screen.
    /** The actions that the checked layout offers, for the settings screen's action list. */
    val events: LiveData<List<PipAction>> = pipLayouts.map { items ->
        val checked = items.firstOrNull { it.checked }?.data as PipLayout?
        checked?.actions?.filterIsInstance<PipAction>().orEmpty()
    }

    /** The layout picked in the settings screen becomes the only checked one. */
    fun onInputSelected(item: Any) {
        // Accepts either a CheckableData or its layout. Every entry equal to the selection becomes
        // checked and all others unchecked, so an unknown item leaves none checked. Without
        // layouts it does nothing.
        val selected = (item as? CheckableData)?.data ?: item
        val items = pipLayouts.value ?: return
        pipLayouts.value = items.mapTo(ArrayList(items.size)) { CheckableData(it.data, it.data == selected) }
    }

    /** An action of the checked layout (shape, swap) is applied to it; unchecked layouts stay. */
    fun handlePipAction(action: PipAction) {
        // Only checked entries are replaced by the result of withAction. pipLayouts gets a new
        // list, which notifies stateObserver.
        val items = pipLayouts.value ?: return
        pipLayouts.value = items.mapTo(ArrayList(items.size)) { item ->
            if (item.checked) CheckableData((item.data as PipLayout).withAction(action), true) else item
        }
    }

    // The argument must be a PipAction; anything else fails the cast with ClassCastException.
    fun onPipActionSelected(action: Any) = handlePipAction(action as PipAction)

    // Like onPipActionSelected, this requires a PipAction, or the cast throws ClassCastException.
    fun onPipStateSelected(state: Any) = handlePipAction(state as PipAction)

    /** The settings were shown, so the camera does not open them again on its own. */
    fun onPipSettingsClosed() {
        pipPending = false
    }
}

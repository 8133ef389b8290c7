package app.camera3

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
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import audio.RecordAudioMode
import recording.CameraFacing
import recording.CameraProvider
import cameracore.RecordingParams
import app.camera.ui.CameraAREffectHandler
import app.camera.ui.CameraConfig
import cameraui.CameraPreferences
import app.camera.ui.DirEffects
import cameraui.FloatingPipLayout
import cameraui.GalleryResourcesProvider
import app.camera.ui.PipLayout
import cameraui.PlaybackSpeedProvider
import cameraui.ReactPipLayout
import cameraui.SplitPipLayout
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import app.draft.TrackData
import com.fenriro.sdk.ve.demo.R
import common.Event
import common.RecordSpeed
import common.ResourceLoader
import config.CameraModesConfig
import config.DependencyProvider
import config.PipLayoutConfig
import core.AppDispatchers
import core.CameraSettingsHolder
import app.camera.ui.MaskEffects
import core.PreviewSizeResolver
import domain.ArEffectsRepository
import app.camera.ui.CameraConfigHolder
import domain.MediaFileState
import domain.MediaFileValidator
import domain.MusicPlayer
import domain.PipLayoutItem
import app.camera.ui.TimerEntry
import editor.alert.EditorAlertDialog
import effects.AspectRatioProvider
import app.media.BackgroundSourceProvider
import effects.ImageLoader
import encoding.calculateVideoBitrate
import features.PipFeatureFlags
import gallery.FileGalleryResource
import gallery.GalleryRepository
import gallery.GalleryResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import limits.VideoDurationLimiter
import media.FileNameGenerator
import app.audio.mixer.MediaDurationReader
import media.RecordedVideo
import media.VideoCodecProfile
import persistence.JsonSettingsSerializer
import playback2.PictureInPictureSourceParams
import recording.GalleryItem
import recording.LimitReachedError
import recording.LowStorageError
import recording.MicSettings
import recording.PipVideo
import recording.RecordingSession
import app.camera.reset.ContextHolder
import settings.RecordingLimits
import storage.CameraStorage
import utils.readPreference
import utils.wrapContext
import utils.writePreference
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class CameraViewModel(
    val config: CameraConfig,
    val isPipEnabled: Boolean,
    val dialogHelper: EditorAlertDialog,
    val timerSetting: TimerEntry,
    val featureFlags: DirEffects,
    val speedProvider: PlaybackSpeedProvider,
    val sessionProvider: ContextHolder,
    val predefinedPictureInPictureVideo: PictureInPictureSourceParams,
    application: Application,
    val effectHandler: CameraAREffectHandler,
    val cameraStorage: CameraStorage,
    val arEffectStore: ArEffectsRepository,
    val musicPlayer: MusicPlayer,
    val previewSizeProvider: CameraConfigHolder,
    val cameraSource: BackgroundSourceProvider,
    val sizeResolver: PreviewSizeResolver,
    val cameraSettings: CameraSettingsHolder,
    val dependencies: DependencyProvider,
    val fileProvider: MaskEffects,
    val maskLoader: ResourceLoader,
    val colorLoader: ResourceLoader,
    val durationLimiter: VideoDurationLimiter,
    val galleryResourcesProvider: GalleryResourcesProvider,
    val cameraPreferences: CameraPreferences,
    val pipFileValidator: MediaFileValidator,
    val galleryFileValidator: MediaFileValidator,
    val pipLayoutConfig: PipLayoutConfig,
    val initialMode: Int,
    val galleryRepository: GalleryRepository,
    val micSettings: MicSettings,
    val durationReader: MediaDurationReader,
    val secondaryDurationReader: MediaDurationReader,
    val aspectRatioProvider: AspectRatioProvider,
    val cameraModesConfig: CameraModesConfig,
    val cameraProvider: CameraProvider,
    val savedState: Bundle?,
    val fileNameGenerator: FileNameGenerator,
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "CameraViewModel"

        val DEFAULT_CAMERA_SPEED = RecordSpeed.NORMAL

        /**
         * Produces four space-separated floats, for example "1.0 0.5 0.0 1.0".
         */
        fun formatColor(red: Float, green: Float, blue: Float, alpha: Float): String {
            return "$red $green $blue $alpha"
        }
    }

    var isPaused: Boolean = false
    var clipsCount: Int = 0
    var recordingStartTime: Long = 0L
    var isBeautyOverridden: Boolean = false
    var countdownSeconds: Int = 0
    var isCountdownRunning: Boolean = false
    var selectedPipIndex: Int = 0
    var wasRecording: Boolean = false
    var beautyIntensity: Float = 0f
    var recordingJob: Job? = null
    var selectedResource: GalleryResource? = null
    var isTimerEnabled: Boolean = false
    var availableRecordingTimeMs: Long = 0L

    // NONE mode does no locking. The first read happens in the init block during construction.
    val lightweightMode: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE, LightweightModeCheck(this, 0))

    // Assigned exactly once in the first init block. It stays null when there is no predefined
    // source, the file fails validation, or its duration cannot be read. isPipMode, and so several
    // initializers below, depend on it already being set.
    val pipVideo: PipVideo?

    init {
        val settingsStorage = cameraStorage.jsonSettings.storage
        val settingsFile = settingsStorage.settingsFile()
        val serializer = settingsStorage.serializer
        JsonSettingsSerializer.trace("deserializeMaxCameraVideoDuration")
        val json = serializer.readJson(settingsFile).optJSONObject("maxCameraVideoDuration")
        val maxDuration: Long? = if (json != null) {
            runCatching { json.getLong("maxCameraVideoDuration") }.getOrNull()
        } else {
            null
        }
        if (maxDuration != null && maxDuration > 0L) {
            config.maxRecordedTotalVideoDurationMs = maxDuration
        } else {
            val cameraConfig = config
            cameraConfig.maxRecordedTotalVideoDurationMs =
                cameraConfig.videoDurations.lastOrNull() ?: config.maxRecordedTotalVideoDurationMs
        }

        if (!isLightweightMode()) {
            cameraProvider.getCamera().frameCapturer.enableBlur()
        }

        effectHandler.effectCallback = androidx.fragment.app.j_2(8, this)

        var video: PipVideo? = null
        val source = predefinedPictureInPictureVideo
        if (source.uri != Uri.EMPTY) {
            val uri = source.uri
            if (pipFileValidator.validate(uri) == MediaFileState.VALID_FILE) {
                try {
                    // Only IllegalArgumentException and IOException are caught here; anything else
                    // propagates out of the constructor.
                    val durationMs = durationReader.getDuration(getApplication<Application>(), uri, null)
                    video = PipVideo(source, durationMs)
                } catch (e: IllegalArgumentException) {
                    Log.w(TAG, "Cannot extract duration", e)
                } catch (e: IOException) {
                    Log.w(TAG, "Cannot extract duration", e)
                }
            }
        }
        pipVideo = video
    }

    // These initializers run in declaration order, after the first init block and before the
    // second.
    val pipErrorEvent = MutableLiveData<Any>()
    val recordingSession = RecordingSession(config.minRecordedTotalVideoDurationMs)
    val recordingProgress = MutableLiveData<Any>()
    val maxRecordingDuration = MutableLiveData(config.maxRecordedTotalVideoDurationMs)
    // Must be initialized before pipLayouts, because createPipLayouts reads pipScreenParams.
    var pipScreenParams = PipScreenParams(0, getPreviewSize())
    val pipLayouts = MutableLiveData(createPipLayouts(0))
    val headphonesHintRequired = MutableLiveData<Boolean>()
    val showHeadphonesHint = headphonesHintRequired.distinctUntilChanged().map(HeadphonesHintMapping)
    val stateObserver = androidx.lifecycle.p_2(2, this)
    val uiState = MutableLiveData<CameraUiState>()
    val photoEvent = MutableLiveData<Any>()
    val closeEvent = MutableLiveData<Any>()
    val openEditorEvent = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    val limitEvent = MutableLiveData<Event<Any>>()
    val arEffects = effectHandler.arEffects
    val effectsReady = effectHandler.effectsReady
    val effectsLoading = effectHandler.effectsLoading
    val beautyEnabled = effectHandler.beautyEnabled
    val colorEffects = effectHandler.colorEffects
    val maskEffects = effectHandler.maskEffects
    val currentMaskEffect = effectHandler.currentMaskEffect
    val timerEvent = MutableLiveData<Any>()
    val countdownEvent = MutableLiveData<Any>()
    val videoRecordSpeed = MutableLiveData(DEFAULT_CAMERA_SPEED)
    // The saved facing is read only when isFacingSaved; otherwise isFrontCameraDefault decides.
    val cameraFacing = run {
        val preferences = cameraPreferences
        val cameraConfig = preferences.config
        val saveFacing = cameraConfig.isFacingSaved
        var useFrontCamera = cameraConfig.isFrontCameraDefault
        if (saveFacing) {
            useFrontCamera = readPreference(preferences.storage.preferences, "PREFERENCE_FACING", useFrontCamera)
        }
        MutableLiveData(if (useFrontCamera) CameraFacing.FRONT else CameraFacing.BACK)
    }
    val flashEnabled = MutableLiveData(false)
    val micMuted = MutableLiveData(false)
    val permissionEvent = MutableLiveData<Any>()
    val effectsNotReadyEvent = MutableLiveData<Event<Unit>>()
    val galleryEvent = MutableLiveData<Any>()
    val photoTakenEvent = MutableLiveData<Any>()
    val recordingStartedEvent = MutableLiveData<Any>()
    val recordingStoppedEvent = MutableLiveData<Any>()
    val timerSelectedEvent = MutableLiveData<Any>()
    val recordingProgressPercent = MutableLiveData(0)
    val cameraMode = MutableLiveData<Event<CameraMode>>()
    val isRecording = MutableLiveData(Event(false))
    val backgroundColor = MutableLiveData(Color.BLACK)
    val recordingTicker: Runnable = androidx.activity.b_2(21, this)
    val mainHandler = Handler(Looper.getMainLooper())
    var isFirstFrame: Boolean = true
    val galleryResources = galleryResourcesProvider.resources
    val checkedGalleryItem = MutableLiveData<Any>()
    val galleryItems = MediatorLiveData<Any>()
    val arEffectsList = arEffectStore.effects
    val selectedTrackData: TrackData? by SelectedTrackDataProperty(this, application)
    val isGalleryLoading = MutableLiveData(false)
    var isFirstStart: Boolean = true
    var excludedVideos: List<RecordedVideo> = emptyList()
    var currentCameraMode: CameraMode = getDefaultCameraMode()
    var currentSpeed: RecordSpeed = DEFAULT_CAMERA_SPEED
    val cameraEventsListener = CameraEventsListener(this, application)
    var photoState: com.bumptech.glide.e_2 = CaptureStates.READY
    var recordingState: RecordingState = RecordingIdle

    // Runs after every property above is initialized. showDefaultState reads uiState, cameraMode,
    // recordingSession, photoState and recordingState.
    init {
        val defaultMode = getDefaultCameraMode()
        // Must be set before showDefaultState, because timer and mute visibility read
        // cameraMode.value.
        cameraMode.value = Event(defaultMode)
        showDefaultState()
        // PiP and normal capture have separate default mute settings.
        setMicMuted(if (isPipMode()) micSettings.mutedInPip else micSettings.mutedByDefault)
    }

    fun checkVideoRecordingAvailable(): Boolean {
        val availableBits = StatFs(cameraStorage.getDirectory().path).availableBytes * 8.0f
        val size = getPreviewSize()
        val width = size.width
        val height = size.height
        val speed = getVideoRecordSpeed()
        val profile = VideoCodecProfile.H264_BASELINE
        val multiplier = speed.multiplier
        var available = false
        // 131072 bits per second are reserved for the audio track
        val seconds = floor(
            availableBits / (calculateVideoBitrate(width, height, profile, multiplier, false) + 131072) * 0.8f
        ).toLong()
        availableRecordingTimeMs = TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
        // Outside RecordingIdle this always returns false and posts no event.
        // availableRecordingTimeMs is still refreshed above.
        if (recordingState is RecordingIdle) {
            val recordedMs = recordingSession.getRecordedDurationMs()
            val maxMs = getMaxRecordingDuration()
            val minMs = config.minVideoDurationMs
            // Recording is allowed only if the remaining duration budget is more than one minimum
            // clip and storage holds more than one. With max 60000, min 3000 and 57000 recorded,
            // 57000 < 57000 is false, so the limit event fires.
            val canRecord = recordedMs < maxMs - minMs && availableRecordingTimeMs > minMs
            if (!canRecord) {
                // The same LimitReachedError is posted whether the duration budget or the storage
                // estimate failed.
                limitEvent.value = Event(LimitReachedError())
            }
            if (canRecord) {
                available = true
            }
        }
        return available
    }

    // Checked only while no photo is being captured. A short duration budget posts
    // LimitReachedError; insufficient storage posts LowStorageError. For example, min 3000 with
    // max 60000 and 58000 recorded leaves 2000, so the limit fires.
    fun checkRecordingLimits(): Boolean {
        val ready = photoState == CaptureStates.READY
        var available = false
        if (ready) {
            val recordedMs = recordingSession.getRecordedDurationMs()
            val maxMs = getMaxRecordingDuration()
            val provider = dependencies
            // The minimum comes from RecordingLimits in the dependency scope, not from
            // config.minVideoDurationMs as in checkVideoRecordingAvailable.
            val enoughDuration = provider.scope.get<RecordingLimits>().minVideoDurationMs <= maxMs - recordedMs
            val events = limitEvent
            if (!enoughDuration) {
                events.value = Event(LimitReachedError())
            }
            if (enoughDuration) {
                val limits = provider.scope.get<RecordingLimits>()
                val storage = cameraStorage
                val availableBits = StatFs(storage.getDirectory().path).availableBytes * 8.0f
                val resolution = storage.cameraSettings.settings.resolution
                val ratio = storage.aspectRatioProvider.getAspectRatio()
                val size = storage.sizeResolver.resolve(resolution, ratio)
                // This is the same formula as checkVideoRecordingAvailable, but it uses speed
                // multiplier 1.0 and a 0.5 margin, and takes the size from cameraStorage's
                // settings. With a 4,000,000 bit/s total, 8e9 free bits give 1000 s.
                val seconds = floor(
                    availableBits / (calculateVideoBitrate(
                        size.width,
                        size.height,
                        VideoCodecProfile.H264_BASELINE,
                        1.0f,
                        false
                    ) + 131072) * 0.5f
                ).toLong()
                val availableMs = TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
                val enoughSpace = limits.minVideoDurationMs <= availableMs
                if (!enoughSpace) {
                    events.value = Event(LowStorageError())
                }
                if (enoughSpace) {
                    available = true
                }
            }
        }
        return available
    }

    // Mask is reported only when a non-empty mask or beauty is active, using the file name after
    // the last slash. A speed with no matching option is labelled NORMAL.
    fun collectAnalyticsParams(): ArrayList<String> {
        val params = ArrayList<String>()
        val handler = effectHandler
        if (handler.currentMask != handler.emptyMask() || handler.beautyEnabled.value?.content == true) {
            val mask = currentMaskEffect.value
            if (mask != null) {
                params.add("mask:" + mask.file.path.substringAfterLast("/"))
            }
        }
        if (handler.currentColor != handler.defaultColor()) {
            params.add("color:" + handler.currentColor.uri.substringAfterLast("/"))
        }
        val currentSpeed = videoRecordSpeed.value ?: DEFAULT_CAMERA_SPEED
        val app = getApplication<Application>()
        val option = SpeedOption.values().firstOrNull { it.speed == currentSpeed }
        val speedName = app.getString((option ?: SpeedOption.NORMAL).textRes)
        params.add("speed:$speedName")
        val timer = isTimerEnabled.toString()
        params.add("timer:$timer")
        return params
    }

    suspend fun checkGalleryItems(items: List<GalleryItem>, imageLoader: ImageLoader) {
        for (item in items) {
            val checked = item.copy(resource = checkGalleryResource(item.resource, imageLoader))
            // Each item is checked on the caller's dispatcher and then published on Main one at a
            // time, so results appear progressively.
            withContext(Dispatchers.Main, UpdateGalleryItemTask(this, checked, null))
        }
    }

    // The switcher is offered only outside PiP and when both VIDEO and PHOTO modes are configured.
    fun isModeSwitcherAvailable(): Boolean {
        return if (!isPipMode()) {
            cameraModesConfig.modes.containsAll(listOf(CaptureMode.VIDEO, CaptureMode.PHOTO))
        } else {
            false
        }
    }

    fun getVideoRecordSpeed(): RecordSpeed {
        // videoRecordSpeed starts at DEFAULT_CAMERA_SPEED, so this throws only if null was set
        // later.
        return videoRecordSpeed.value ?: throw IllegalStateException("'speed' must be set!")
    }

    // Incoming controls are discarded and rebuilt from config; only the selection of details
    // states is carried over. DefaultUiState and unlisted state types are published unchanged.
    fun handleState(state: CameraUiState) {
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
            // Returning to the default state makes photo capture available again.
            photoState = CaptureStates.READY
        }
        uiState.value = newState
    }

    fun isBeautyEnabled(): Boolean {
        val event = beautyEnabled.value
        return event != null && event.content
    }

    fun isLightweightMode(): Boolean {
        return lightweightMode.value
    }

    fun runWhenEffectsReady(action: () -> Unit) {
        // Lightweight mode runs the action without waiting for effects.
        if (isLightweightMode() || effectsReady.value == true) {
            action()
        } else {
            effectsNotReadyEvent.value = Event(Unit)
        }
    }

    fun applyBackgroundEffect() {
        if (isBackgroundEffectAvailable()) {
            viewModelScope.launch(AppDispatchers.current.io, block = ApplyBackgroundTask(this, null))
        }
    }

    fun showDefaultState() {
        val cameraConfig = config
        val timerEnabled = cameraConfig.isTimerEnabled
        val videoMode = CaptureMode.VIDEO
        val modeEvents = cameraMode
        val timerVisible = if (timerEnabled && !isPipMode()) {
            modeEvents.value?.content == videoMode
        } else {
            false
        }
        val galleryVisible = cameraConfig.isGalleryEnabled && !isPipMode()
        val muteMicVisible = if (cameraConfig.isMuteMicEnabled) {
            modeEvents.value?.content == videoMode
        } else {
            false
        }
        val pipVisible = isPipMode()
        val modeSwitcherVisibility = if (isModeSwitcherAvailable()) View.VISIBLE else View.GONE
        val zoomEnabled = cameraConfig.isZoomEnabled
        val speedVisible = speedProvider.speeds.isNotEmpty()
        val switchCameraVisible = cameraConfig.isSwitchCameraEnabled
        val flashVisible = cameraConfig.isFlashEnabled && cameraFacing.value == CameraFacing.BACK
        val backgroundEffectName = cameraConfig.backgroundEffectName
        // Blur and beauty controls require lightweight mode.
        val blurAvailable = !backgroundEffectName.isNullOrEmpty() && isLightweightMode()
        val handler = effectHandler
        val backgroundBlurVisible = blurAvailable && handler.cameraProvider.getCamera().supportsZoom
        val arBackgroundVisible = isBackgroundEffectAvailable()
        val backgroundVisible = !backgroundEffectName.isNullOrEmpty() && handler.cameraProvider.getCamera().supportsZoom
        val colorEffectName = cameraConfig.colorEffectName
        val colorVisible = !colorEffectName.isNullOrEmpty()
        val hasVideos = getRecordedVideos().isNotEmpty()
        val clipsEnabled = cameraConfig.isClipsEnabled
        val nextVisible = hasVideos && clipsEnabled
        val beautyVisible = cameraConfig.isBeautyEnabled && isLightweightMode() &&
            recordingSession.isMinDurationReached() && !isBeautyOverridden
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
        // A pending photo or a RecordingReady state is reset. RecordingPrepared and active states
        // are left as they are.
        if (photoState == CaptureStates.IN_PROGRESS) {
            photoState = CaptureStates.READY
        }
        if (recordingState == RecordingReady) {
            recordingState = RecordingIdle
        }
    }

    fun applyTrack(track: TrackData?) {
        viewModelScope.launch(AppDispatchers.current.io, block = ApplyTrackTask(null, this, track))
    }

    fun setCameraFacing(facing: CameraFacing) {
        val preferences = cameraPreferences
        val useFrontCamera = facing == CameraFacing.FRONT
        writePreference(preferences.storage.preferences, "PREFERENCE_FACING", useFrontCamera)
        cameraProvider.getCamera().setCameraFacing(facing)
        cameraFacing.value = facing
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
        cameraProvider.getCamera().setMirrored(enabled)
    }

    fun setMicMuted(muted: Boolean) {
        micMuted.value = muted
        val hint = headphonesHintRequired
        val current = hint.value
        // Once true, the hint flag stays true, because it is ORed with its current value. It
        // becomes true the first time the mic is unmuted in PiP mode.
        hint.value = (current ?: false) || isPipMode() && !isMicMuted()
    }

    fun updatePipScreenParams(params: PipScreenParams) {
        if (pipScreenParams != params) {
            pipScreenParams = params
            val layouts = pipLayouts
            val items = layouts.value ?: emptyList()
            val selectedIndex = items.indexOfFirst { it.isSelected }
            // Keeps the current selection across the rebuild; with nothing selected, index -1
            // becomes 0.
            layouts.value = createPipLayouts(max(0, selectedIndex))
        }
    }

    fun startRecording() {
        val state = recordingState
        // Only RecordingPrepared or RecordingReady can start a recording; calls in any other state
        // do nothing.
        if (state is RecordingPrepared || state is RecordingReady) {
            isRecording.value = Event(true)
            viewModelScope.launch(AppDispatchers.current.io, block = StartRecordingTask(this, null))
            // With a mute control, the microphone follows the mute toggle. Without one, the
            // microphone is off whenever the music player exists and is not STATE_IDLE.
            val microphoneOn = if (config.isMuteMicEnabled) {
                !isMicMuted()
            } else {
                val player = musicPlayer.player
                !(player != null && player.playbackState != Player.STATE_IDLE)
            }
            var audioMode = RecordAudioMode.MICROPHONE
            if (!microphoneOn) {
                audioMode = RecordAudioMode.MUTED
            } else {
                val player = musicPlayer.player
                // && binds tighter than ||, so either an active player or PiP mode alone mixes in
                // playback.
                if (player != null && player.playbackState != Player.STATE_IDLE || isPipMode()) {
                    audioMode = RecordAudioMode.MICROPHONE_AND_PLAYBACK
                }
            }
            if (isPipMode()) {
                val volume: Float
                if (audioMode.recordsMicrophone) {
                    val applicationContext = getApplication<Application>().applicationContext
                    val manager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val ratio = (manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                        manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toDouble()
                    // Playback volume falls as the music stream volume rises. A ratio in [0, 0.5]
                    // gives 0.3, up to 0.75 gives 0.25, and higher gives 0.2; exactly 0.5 takes
                    // the first branch. At 10 of 15 steps (0.667) it is 0.25. If the maximum is 0,
                    // the ratio is NaN, every comparison fails, and the result is 0.2.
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
                predefinedPictureInPictureVideo.playbackVolume = volume
                val cameraHandler = cameraProvider.getCamera().getRenderTarget()
                if (cameraHandler != null) {
                    val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                    handler.sendMessage(handler.obtainMessage(25, volume))
                }
            }
            val camera = cameraProvider.getCamera()
            val directory = cameraStorage.getDirectory()
            val fileName = fileNameGenerator.generate()
            val speed = getVideoRecordSpeed().multiplier
            val videoFile = File(directory, "$fileName.mp4")
            val cameraHandler = camera.getRenderTarget()
            if (cameraHandler != null) {
                val absolutePath = videoFile.absolutePath
                val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                handler.sendMessage(handler.obtainMessage(8, RecordingParams(absolutePath, audioMode, speed)))
            }
            recordingState = RecordingActive
        }
    }

    fun stopRecording() {
        // Any state other than RecordingActive, including Prepared and Ready, drops straight back
        // to RecordingIdle.
        if (recordingState == RecordingActive) {
            recordingState = RecordingStopping
            isRecording.value = Event(false)
            val cameraHandler = cameraProvider.getCamera().getRenderTarget()
            if (cameraHandler != null) {
                val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
                // Sent at the front of the queue, so this message is handled before any messages
                // already pending on that handler.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(9))
            }
            viewModelScope.launch(AppDispatchers.current.io, block = StopRecordingTask(this, null))
            recordingStartTime = 0L
        } else {
            recordingState = RecordingIdle
        }
    }

    fun toggleBeauty() {
        Log.d(TAG, "toggleBeauty")
        logMaskEvent(if (effectHandler.toggleBeauty()) "mask_applied" else "mask_canceled", "Beauty")
    }

    fun selectGalleryResource(galleryResource: GalleryResource, imageLoader: ImageLoader) {
        viewModelScope.launch(
            AppDispatchers.current.io,
            block = SelectGalleryResourceTask(this, imageLoader, galleryResource, null)
        )
    }

    // Only file resources are checked. Decoding the bitmap and extracting its color acts as a
    // readability test: any Throwable marks the file BROKEN_FILE. extractColor may also post
    // backgroundColor as a side effect.
    fun checkGalleryResource(resource: GalleryResource, imageLoader: ImageLoader): GalleryResource {
        var result = resource
        if (result is FileGalleryResource) {
            val uri = result.uri
            var fileState = galleryFileValidator.validate(uri)
            if (fileState == MediaFileState.VALID_FILE) {
                try {
                    val resourceUri = result.uri
                    extractColor(imageLoader.loadBitmap(false, resourceUri))
                } catch (e: Throwable) {
                    fileState = MediaFileState.BROKEN_FILE
                }
            }
            result = result.copy(fileState = fileState)
        }
        return result
    }

    // Before release, the camera is returned to the back facing with flash off. The effect is
    // unloaded before destroy, and the provider's camera reference is cleared last.
    override fun onCleared() {
        val effects = effectHandler
        Log.d("CameraAREffectHandler", "Release")
        effects.effectsSource.effects().removeObserver(effects.effectsObserver)
        effects.arEffectsManager.release()
        val provider = cameraProvider
        val camera = provider.camera
        if (camera != null) {
            camera.setCameraFacing(CameraFacing.BACK)
            camera.setMirrored(false)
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
        provider.controller.release()
        provider.camera = null
    }

    fun setBeautyIntensity(intensity: Float) {
        if (intensity == 0.0f) {
            toggleBeauty()
        } else {
            if (!isBeautyEnabled()) {
                toggleBeauty()
            }
            val effects = effectHandler
            Log.d("CameraAREffectHandler", "Apply beautification intensity = $intensity")
            effects.cameraProvider.getCamera().frameCapturer.setIntensity(intensity)
            effects.beautyIntensity = intensity
        }
        // While beauty is overridden, the stored intensity keeps its earlier value.
        if (!isBeautyOverridden) {
            beautyIntensity = intensity
        }
    }

    fun applyGalleryResource(resource: GalleryResource, imageLoader: ImageLoader) {
        selectedResource = resource
        viewModelScope.launch(
            AppDispatchers.current.io,
            block = ApplyGalleryResourceTask(this, imageLoader, resource, null)
        )
    }

    fun loadGallery() {
        viewModelScope.launch(block = LoadGalleryTask(this, null))
    }

    fun takePhoto() {
        viewModelScope.launch(AppDispatchers.current.io, block = TakePhotoTask(this, null))
    }

    fun removeVideo(videoDetails: RecordedVideo) {
        viewModelScope.launch(AppDispatchers.current.io, block = RemoveVideoTask(null, this, videoDetails))
    }

    fun logMaskEvent(action: String, maskName: String) {
        effectHandler.logEvent(action, maskName, "camera")
    }

    // Uses postValue because callers run on the IO dispatcher. Channels are scaled to 0..1, so
    // 0xFF808000 becomes "0.5019608 0.5019608 0.0 1.0".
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

    fun isBackgroundEffectAvailable(): Boolean {
        val effects = effectHandler
        if (effects.cameraProvider.getCamera().supportsZoom) {
            val effect = ArEffect(name = "Background")
            if (effects.arEffectsManager.hasEffect(effect)) {
                return true
            }
        }
        return false
    }

    fun getPreviewSize(): Size {
        val resolution = cameraSettings.settings.resolution
        val ratio = aspectRatioProvider.getAspectRatio()
        return sizeResolver.resolve(resolution, ratio)
    }

    // Four layouts in fixed order: floating, react, split(1), split(0). An index outside 0..3
    // selects none. Top offsets add the status bar inset to the dimension resource.
    fun createPipLayouts(selectedIndex: Int): ArrayList<PipLayoutItem> {
        val params = pipScreenParams
        val topInset = params.topInset
        val layoutConfig = pipLayoutConfig
        val screenSize = params.screenSize
        val context = wrapContext(layoutConfig.context)
        val topOffset = topInset.toFloat()
        val layouts = listOf<PipLayout>(
            FloatingPipLayout(
                context,
                screenSize,
                context.resources.getDimension(R.dimen.pip_floating_top_offset) + topOffset
            ),
            ReactPipLayout(
                context,
                screenSize,
                context.resources.getDimension(R.dimen.pip_react_top_offset) + topOffset
            ),
            SplitPipLayout(1),
            SplitPipLayout(0),
        )
        return layouts.mapIndexedTo(ArrayList(layouts.size)) { index, layout ->
            PipLayoutItem(layout, index == selectedIndex)
        }
    }

    // PiP always records video. Otherwise the first configured mode is used, falling back to VIDEO
    // when the list is empty.
    fun getDefaultCameraMode(): CameraMode {
        val pipMode = isPipMode()
        var mode: CameraMode = CaptureMode.VIDEO
        if (!pipMode) {
            val firstMode = cameraModesConfig.modes.firstOrNull()
            if (firstMode != null) {
                mode = firstMode
            }
        }
        return mode
    }

    // In PiP the limit is capped by the PiP clip. For example, a 60000 ms maximum with a 15000 ms
    // clip gives 15000.
    fun getMaxRecordingDuration(): Long {
        var maxDuration = config.maxRecordedTotalVideoDurationMs
        val video = pipVideo
        if (video != null) {
            maxDuration = min(maxDuration, video.durationMs)
        }
        return maxDuration
    }

    fun isMicMuted(): Boolean {
        val muted = micMuted.value
        return muted ?: false
    }

    // Returns a new list each call, dropping any video whose sourceUri matches an excluded one.
    fun getRecordedVideos(): ArrayList<RecordedVideo> {
        return recordingSession.getVideos().filterTo(ArrayList()) { video ->
            excludedVideos.none { it.sourceUri == video.sourceUri }
        }
    }

    fun isPipMode(): Boolean {
        // Requires both the feature flag and a successfully loaded pipVideo.
        return PipFeatureFlags.current().isPictureInPictureEnabled && pipVideo != null
    }
}

package app.camera3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import alerts.AlertHeader
import analytics.AlertEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.GalleryPreviewCallback
import camerasdk.Facing
import clicks.FragmentClickListener
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import core.AudioTrackListener
import app.effects.ui.BaseDialogFragment
import core.GalleryPermissionsListener
import core.GalleryPermissionsRequester
import core.MusicHost
import core.NavigateToIntent
import core.ResetSessionHost
import core.ShowGallery
import core.StateHolder
import data.DurationFormatter
import data.MediaSourceHolder
import data.OnGalleryResultHandler
import app.draft.TrackData
import databinding.FragmentCameraBinding
import dialogs.AlertParams
import app.camera.reset.CameraResetDialog
import dialogs.ResetDialogListener
import dialogs.ResetGallerySessionDialog
import dispatchers.DispatcherProvider
import editor.EditorV2Fragment
import effects.ArEffectViewProvider
import effects.EffectComparator
import app.camera.ui.PipConfig
import effects.RecordingAnimationProvider
import effects.TimerAnimationProvider
import effects.TimerUpdateProvider
import effectsui.CheckedEffectActionHandler
import export.CameraExportHelper
import extensions.AndroidUtils
import flow.ActivityAction
import galleryargs.createGalleryBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.TabSelectedListener
import media.ActionPerIntervalHandler
import media.GalleryMode
import media.GalleryStateLoaded
import media.GalleryStateNoPermission
import app.media.ImageLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import pip.PipSettingsDialog
import records.RecordAlert
import app.audio.mixer.MediaType
import recording.RecordedFile
import rendering.RenderConfig
import screens.TrimmerScreen
import app.session3.SessionType
import themes.ThemeUtils
import timeline.AddRecordLayoutListener
import timeline.TimeLineAction
import timeline.TimeLineMode
import timer.CameraTimerStateProvider
import utils.CameraZoomState
import utils.showPermissionDialog
import validation.AudioValidationMessages
import videos.VideoList
import app.camera2.VideoRecordRange
import java.lang.ref.WeakReference
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/**
 * Camera recording screen. A gallery session resets camera settings in onCreate and restores them
 * in onDestroyView.
 */
class CameraFragment : BaseDialogFragment(R.layout.fragment_camera), GalleryPermissionsListener,
        AudioTrackListener, MusicHost, ResetSessionHost,
        ResetDialogListener, GreenScreenHost {

    private var actionCallback: OnActionCallback? = null
    private var galleryResultHandler: OnGalleryResultHandler? = null

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var timeLineMode: TimeLineMode

    private var exposureLocked = false

    private var pipSettingsPending = false

    private val viewBinding by viewBinding(FragmentCameraBinding::bind)

    private val imageLoader: ImageLoader by inject(parameters = FragmentValueProvider(this, 2))

    private val cameraTimelineDurationFormatter: DurationFormatter by inject(named("cameraTimelineDurationFormatter"))

    private val galleryDurationFormatter: DurationFormatter by inject(named("galleryDurationFormatter"))

    private val videoTimeIntervalFormatter: DurationFormatter by inject(named("videoTimeIntervalFormatter"))

    private val cameraExportHelper: CameraExportHelper by inject()

    private val viewAction = FragmentAction(this, 14)

    /**
     * Remembered across a permission request, so the same gallery mode opens after access is
     * granted.
     */
    private var galleryMode: GalleryMode = GalleryMode.NORMAL

    private val arEffectViewProvider: ArEffectViewProvider by inject()

    private val cameraActionCallback = CameraOverlayCallbacks(this)

    private val checkedEffectCallback = CheckedEffectActionHandler(0, this)

    private val cameraGestureCallback = CameraOverlayCallbacks(this)

    /**
     * Resolved once on first access. NONE means no synchronization, so it must be read only from
     * the main thread.
     */
    private val sessionType: SessionType by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 7))

    private val pipConfig: PipConfig? by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 6))

    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

    private val extraBundle: Bundle? by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 0))

    val viewModel: CameraViewModel by viewModel(parameters = FragmentValueProvider(this, 1))

    /**
     * The context is held only weakly, so the manager kept by the view model does not stop it from
     * being collected.
     */
    fun showAlertDialog(alert: RecordAlert) {
        val dialogManager = viewModel.alertDialogManager
        val contextReference = WeakReference(context)
        val fragmentManager = childFragmentManager
        dialogManager.show(
            contextReference,
            fragmentManager,
            alert,
            false,
            AlertEvent.ALERT_CONFIRMED,
            AlertEvent.ALERT_CANCELLED,
            AlertEvent.ALERT_DISMISSED
        )
    }

    /**
     * In single-record mode a blurred wait overlay is shown first. Branches that do not navigate
     * hide it again.
     */
    fun goNext() {
        if (!viewModel.config.multiRecords) {
            viewBinding.cameraWaitDialog.apply {
                isVisible = true
                w.waitDialogBlurView.isVisible = true
                w.waitDialogImageView.isVisible = false
            }
        }

        viewModel.setBusy(false)

        // A gallery session hands the recorded media to an editor and pops back to it. Without a
        // result it only shows the duration hint.
        if (sessionType == SessionType.GALLERY_SESSION) {
            if (viewModel.galleryHandler.hasResult()) {
                actionCallback?.let { callback ->
                    val mediaList = viewModel.getMediaList()
                    val activity = callback as VideoCreationActivity
                    val videos = mediaList.map { com.bumptech.glide.d_2.v0(it) }
                    if (com.bumptech.glide.c_2.P(activity.M())) {
                        val editorFragment = com.bumptech.glide.d_2.H(
                            activity,
                            "VEV2EditorFragment",
                            EditorV2Fragment::class.java
                        ) as EditorV2Fragment?
                        editorFragment?.addVideos(videos)
                    } else {
                        com.bumptech.glide.d_2.S(activity)?.addVideos(videos)
                    }
                    // Pops this screen so the editor that received the videos is shown again.
                    activity.supportFragmentManager.popBackStack()
                }
            } else {
                AndroidUtils.showSnackbarAnchored(viewBinding.cameraParentView, recordingDurationMessage)
            }
        } else {
            val exportHelper = cameraExportHelper
            requireActivity()
            val items: List<RecordedFile> = viewModel.galleryHandler.getItems()
            // Source and thumbnail uris of all recorded clips
            val uriList = ArrayList<Uri>()
            for (item in items) {
                uriList.add(item.sourceUri)
                val thumbnailUri = item.thumbnailUri
                if (thumbnailUri != null) {
                    uriList.add(thumbnailUri)
                }
            }
            val binding = viewBinding
            when {
                viewModel.galleryHandler.isEmpty() -> {
                    binding.cameraWaitDialog.isVisible = false
                    AndroidUtils.showSnackbarAnchored(binding.cameraParentView, recordingDurationMessage)
                }
                viewModel.galleryHandler.hasResult() -> {
                    if (viewModel.openEditorDirectly) {
                        val list = viewModel.galleryHandler.getItems()
                        actionCallback?.let { callback ->
                            val trackData = viewModel.getTrackData()
                            val activity = callback as VideoCreationActivity
                            val videos = list.map {
                                // Items that are already VideoRecordRange are passed through
                                // unchanged. Only the others are converted.
                                if (it is VideoRecordRange) it else com.bumptech.glide.d_2.v0(it)
                            }
                            activity.i0(VideoList(videos), trackData, null)
                        }
                    } else {
                        val listItems = viewModel.galleryHandler.getItems()
                        actionCallback?.let { callback ->
                            val trackData = viewModel.getTrackData()
                            val activity = callback as VideoCreationActivity
                            val videos = listItems.map { com.bumptech.glide.d_2.v0(it) }
                            // Trimmer items are set before the trimmer screen is pushed, so it
                            // opens with the recorded clips.
                            activity.r0.trimmerItems.setItems(videos)
                            val activityViewModel = activity.r0
                            // Saving runs in the activity view model's scope, so it is not
                            // cancelled when this fragment goes away.
                            activityViewModel.viewModelScope.launch(kotlinx.coroutines.i0_2.b) {
                                activityViewModel.saveRecords(listItems, trackData)
                            }
                            val videoList = VideoList(videos)
                            activity.h0(
                                TrimmerScreen(videoList, true, com.bumptech.glide.c_2.i(videoList), activity.O())
                            )
                        }
                    }
                }
                else -> {
                    binding.cameraWaitDialog.isVisible = false
                    AndroidUtils.showSnackbarAnchored(binding.cameraParentView, recordingDurationMessage)
                    // In single-record mode the clip that produced no result is dropped, so the
                    // user can record again.
                    if (!viewModel.config.multiRecords) {
                        removeLastClip()
                    }
                }
            }
        }
    }

    /**
     * Exposure gestures are enabled only while exposure is not locked.
     */
    fun setExposureGesture(locked: Boolean) {
        exposureLocked = locked
        viewBinding.cameraOverlayView.O.cameraOverlayGestureView.setExposureGestureEnabled(!locked)
    }

    /**
     * Code 1000 observes color effects. Code 1001 rebuilds the sorted effect names and observes
     * them. Any other code only clears and updates the overlay.
     */
    fun onCameraStateChanged(code: Int, state: CameraState) {
        val binding = viewBinding
        binding.cameraOverlayView.N0.D()
        if (code != 1000) {
            if (code == 1001) {
                val vm = viewModel
                val effectNames = vm.sortedEffectNames
                var orderedNames: List<String> = emptyList()
                // The list is cleared first. If the effects value is still null, the published
                // names stay empty until the new observer fires.
                effectNames.value = orderedNames
                val effectHandler = vm.effectHandler
                // addSource rejects a source that is already registered with a different observer,
                // so the effects source is removed before it is added again.
                effectNames.removeSource(effectHandler.effects)
                val nameSelector = androidx.lifecycle.p1_2.M
                val effectsSource = effectHandler.effects
                val effects = effectsSource.value
                if (effects != null) {
                    // Fixed effects go first, the rest are sorted by name
                    val names = ArrayList<String>()
                    orderedNames = names
                    // Order is the "no effect" entry, then the fixed effects in provider order,
                    // then all other effects sorted. Example: fixed [A, B], effects [None, A, B,
                    // Z, C] gives [None, A, B, C, Z]. Fixed names appear even when the effects
                    // list lacks them.
                    val fixedNames = mutableListOf(effectHandler.getNoEffect().name)
                    fixedNames.addAll(effectHandler.fixedEffectsProvider.getEffectNames())
                    names.addAll(fixedNames)
                    // Fixed names are filtered out here, so each of them appears only once.
                    val otherEffects = effects.filter { !fixedNames.contains(it.arEffect.name) }
                    val sortedEffects = otherEffects.sortedWith(EffectComparator(0, nameSelector))
                    names.addAll(sortedEffects.map { it.arEffect.name })
                }
                val onEffectsChanged = androidx.lifecycle.u1_2(effectNames, 4, orderedNames)
                effectNames.addSource(effectsSource, FunctionObserver(1, onEffectsChanged))
                com.bumptech.glide.d_2.a0(vm.sortedEffectNames)
                    .observeResult(viewLifecycleOwner, CameraViewStateObserver(binding, state, 1))
            }
        } else {
            com.bumptech.glide.d_2.a0(viewModel.colorEffects)
                .observeResult(viewLifecycleOwner, CameraViewStateObserver(binding, state, 0))
        }

        // The overlay gets the new state for every code, including ones handled by neither branch.
        binding.cameraOverlayView.setCameraViewState(state)
    }

    /**
     * A record already on the stack is not pushed again, but a timeline entry is still added for
     * it. The entry is added now only if the timeline has a valid layout. Otherwise it waits for
     * the next layout pass, because the used duration is read from the laid-out timeline.
     */
    fun addRecordedFile(record: RecordedFile) {
        val recordsStack = viewModel.galleryHandler
        if (!recordsStack.stack.contains(record)) {
            viewModel.galleryHandler.stack.push(record)
        }
        val overlay = viewBinding.cameraOverlayView
        val recordDuration = record.durationMs
        val timeLine = overlay.O.cameraOverlayTimeLineRecorderView
        val callbacks = overlay.B0
        // Without overlay callbacks the minimum is 0, so the entry always takes the clip's own
        // duration.
        val minDuration = if (callbacks != null) {
            (callbacks as CameraOverlayCallbacks).fragment.viewModel.config.minVideoDuration
        } else {
            0L
        }
        if (ViewCompat.isLaidOut(timeLine) && !timeLine.isLayoutRequested) {
            val mode = timeLine.w
            val usedDuration = TimeLineRecorderView.a(timeLine)
            val remainingDuration = mode.timeLineValue - usedDuration
            // A negative remaining time means the timeline is already over its limit, and no entry
            // is added.
            if (remainingDuration >= 0L) {
                if (timeLine.g()) {
                    timeLine.d()
                }
                val entry = timeLine.f()
                timeLine.addView(entry)
                // If what would be left after this clip is shorter than minDuration, the entry
                // takes all the remaining time, so no gap shorter than the minimum is left.
                // Example: limit 60000, used 50000, remaining 10000, min 3000. A clip of 8000
                // would leave 2000, so the entry gets 10000. A clip of 5000 leaves 5000, so the
                // entry gets 5000.
                entry.setDuration(
                    if (remainingDuration - recordDuration < minDuration) remainingDuration else recordDuration
                )
            }
        } else {
            timeLine.addOnLayoutChangeListener(AddRecordLayoutListener(timeLine, recordDuration, minDuration))
        }
    }

    /**
     * Precondition: the records stack is not empty. Otherwise this throws after the timeline views
     * have already been removed. The last two timeline children are removed, or all of them when
     * there are fewer than two.
     */
    fun removeLastClip() {
        val timeLine = viewBinding.cameraOverlayView.O.cameraOverlayTimeLineRecorderView
        val children = timeLine.children.toList()
        if (children.size >= 2) {
            children.takeLast(2).forEach { timeLine.removeView(it) }
        } else {
            timeLine.removeAllViews()
        }
        timeLine.j(TimeLineAction(timeLine, 1))
        val recordsStack = viewModel.galleryHandler
        val record: RecordedFile? = if (recordsStack.isEmpty()) {
            null
        } else {
            recordsStack.stack.pop()
        }
        if (record == null) {
            throw IllegalStateException("Last record must exist!")
        }
        record.sourceUri
        viewModel.deleteRecording(record)
        // Totals are pushed again after the record is deleted, so the timeline and camera limits
        // match the remaining clips.
        updateDurations()
    }

    fun getGreenScreenDialog(): GreenScreenDialog? =
            childFragmentManager.findFragmentByTag("GreenScreenDialog") as? GreenScreenDialog

    /**
     * Always returns true, so the back press is consumed in every branch. Checks run in this
     * order: recording in progress is stopped; a running timer ignores the press; a non-preview
     * state hides controls; a gallery session pops or asks to reset; existing clips ask to reset;
     * otherwise the screen exits.
     */
    fun onBackPressed(): Boolean {
        if (viewModel.currentRecordState is RecordingInProgress) {
            viewModel.stopRecording()
        } else if (viewModel.timerState != TimerRunning) {
            if (viewModel.cameraState.value !is CameraPreviewState) {
                hideControls()
            } else if (sessionType == SessionType.GALLERY_SESSION) {
                // A gallery session with no media leaves at once. With media, the user must
                // confirm the reset.
                if (viewModel.getMediaList().isEmpty()) {
                    parentFragmentManager.popBackStack()
                } else {
                    ResetGallerySessionDialog().show(childFragmentManager, "ResetGallerySessionDialog")
                }
            } else if (!viewModel.galleryHandler.isEmpty()) {
                showResetDialog()
            } else if (viewModel.galleryHandler.isEmpty()) {
                // Disabled before exiting, so later back presses go past this fragment.
                onBackPressedCallback.isEnabled = false
                viewModel.exit()
                viewModel.exitEvent.observe(viewLifecycleOwner, ExitObserver(this, true))
            } else {
                showResetDialog()
            }
        }
        return true
    }

    /**
     * Beauty is applied only when a non-blank effect name and a loaded effect both exist. Removal
     * runs off the main thread.
     */
    fun onBeautyStateChanged(enabled: Boolean) {
        val overlay = viewBinding.cameraOverlayView
        overlay.d0 = enabled
        overlay.k()
        val vm = viewModel
        if (enabled) {
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "Apply beautification")
            val effectName = effectHandler.beautyEffectName
            if (!(effectName == null || effectName.isBlank())) {
                val beautyEffect = effectHandler.beautyEffect
                if (beautyEffect != null) {
                    effectHandler.applyEffect(beautyEffect)
                }
            }
        } else {
            vm.viewModelScope.launch(DispatcherProvider.dispatchers.io) {
                vm.removeBeautification()
            }
        }
    }

    /**
     * The mute-mic button is touched only when PiP is supported and its state is unset or not 0.
     * When disabled it is dimmed to 30% alpha and ignores taps.
     */
    fun setMuteMicEnabled(enabled: Boolean) {
        val vm = viewModel
        val pipActive = if (vm.pipSupported()) {
            val pipState = vm.pipState.value
            pipState == null || pipState != 0
        } else {
            false
        }
        if (pipActive) {
            val overlayBinding = viewBinding.cameraOverlayView.O
            overlayBinding.cameraOverlayMuteMicBtn.isClickable = enabled
            overlayBinding.cameraOverlayMuteMicBtn.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    /**
     * The maximum total is in milliseconds and is truncated to whole seconds, so 59999 ms reads as
     * 59. The second format call wraps the first message.
     */
    val recordingDurationMessage: String
        get() {
            val duration = viewModel.config.maxTotalVideoDuration
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
            val baseMessage = MessageFormat.format(getString(R.string.message_record_video_duration), seconds)
            return String.format(getString(R.string.message_record_first_video), baseMessage)
        }

    /**
     * Without gallery access, the gallery button shows the empty placeholder icon and matching
     * description.
     */
    fun onCameraPermissionsResult(granted: Boolean) {
        if (granted) {
            val hasGalleryAccess = AndroidUtils.hasPermissions(requireActivity(), AndroidUtils.GALLERY_PERMISSIONS)
            if (!hasGalleryAccess) {
                val overlay = viewBinding.cameraOverlayView
                val galleryButton = overlay.O.cameraOverlayGalleryBtn
                galleryButton.background = null
                galleryButton.setImageResource(overlay.x0)
                galleryButton.setContentDescription(R.string.titled_image_icon_cd_empty)
            }
            val vm = viewModel
            val camera = vm.cameraProvider.getCamera()
            if (camera.renderThread != null) {
                camera.pushCameraConfig()
            }
            camera.frameCapturer.playbackPlay()
            camera.autoStart = true
            camera.pushCameraConfig()
            // A null flashlight value counts as off.
            val flashlightEnabled = vm.flashlightEnabled.value ?: false
            if (flashlightEnabled) {
                camera.setMirrored(true)
            }
            // The last gallery item is loaded only with gallery access, the gallery enabled in
            // config and a gallery source available.
            if (hasGalleryAccess && vm.config.gallery && vm.isGallery()) {
                vm.viewModelScope.launch(Dispatchers.Main) {
                    vm.loadLastGalleryItem()
                }
            }
            vm.cameraRunning.value = true
        }
    }

    /**
     * Any earlier preview load is cancelled, so only the latest request reaches the callback.
     */
    fun loadGalleryPreview(callback: GalleryPreviewCallback) {
        val vm = viewModel
        val loader = imageLoader
        vm.galleryJob?.cancel(null)
        vm.galleryJob = vm.viewModelScope.launch(DispatcherProvider.dispatchers.io) {
            vm.loadGalleryPreview(callback, loader)
        }
    }

    fun updateDurations() {
        val mediaList = viewModel.getMediaList()
        val durations = mediaList.map { it.durationMs }
        val vm = viewModel
        val camera = vm.cameraProvider.getCamera()
        camera.frameDurationNs = vm.galleryHandler.totalDuration()
        val cameraHandler = camera.getRenderTarget()
        if (cameraHandler != null) {
            val totalDuration = camera.frameDurationNs
            val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
            // Message args are ints, so the 64-bit total is split: high 32 bits in arg1, low 32
            // bits in arg2. Example: 5000000000 ms gives arg1 = 1 and arg2 = 705032704.
            handler.sendMessage(handler.obtainMessage(22, (totalDuration shr 32).toInt(), totalDuration.toInt()))
        }
        viewBinding.cameraOverlayView.setVideoDurations(durations)
        // With no clips left, the mute-mic button is enabled again.
        if (mediaList.isEmpty()) {
            setMuteMicEnabled(true)
        }
    }

    /**
     * The mode is stored so onGalleryPermissionsGranted can reopen the same mode once access is
     * granted. Mode position 0 allows any media up to the selection limit, position 1 allows a
     * single image, and every other mode gets an empty bundle.
     */
    fun openGallery(mode: GalleryMode) {
        Log.d(TAG, "openGallery = $mode")

        galleryMode = mode
        viewModel.setBusy(false)

        val vm = viewModel
        val context = requireContext()
        val restoreEditor = com.bumptech.glide.c_2.P(extraBundle)
        val bundle = when (mode.ordinal) {
            0 -> createGalleryBundle(mode, null, vm.maxGallerySelectionCount, null, restoreEditor)
            1 -> createGalleryBundle(mode, listOf(MediaType.Image), 1, null, restoreEditor)
            else -> Bundle(0)
        }
        val state = vm.resolver.resolve(context, bundle)

        // States other than NavigateToIntent, ShowGallery and null are ignored.
        when {
            state is NavigateToIntent -> {
                viewModel.resolver.launch(WeakReference(this), state.intent, FragmentAction(this, 20))
            }
            state is ShowGallery -> {
                val handler = galleryResultHandler
                if (handler != null) {
                    (handler as VideoCreationActivity).S(galleryMode, emptyList())
                }
            }
            state == null -> Log.w(TAG, "Unhandled state - null", null)
        }
    }

    /**
     * The dialog is added to the back stack, so back dismisses it first. With allowStateLoss
     * false, the commit throws if state has already been saved.
     */
    fun openPipSettings() {
        childFragmentManager.commit(allowStateLoss = false) {
            add(0, PipSettingsDialog(), "PipSettingsDialog")
            addToBackStack("PipSettingsDialog")
        }
        viewModel.onPipEvent(PipSettingsShown())
    }

    fun requestGalleryPermissions() {
        Log.d(TAG, "requestGalleryPermissions")
        (requireActivity() as GalleryPermissionsRequester).requestGalleryPermissions()
    }

    /**
     * Any dialog already shown under this tag is removed first, so at most one reset dialog
     * exists.
     */
    fun showResetDialog() {
        val onStartOver = FragmentValueProvider(this, 8)
        val onReset = FragmentValueProvider(this, 9)
        val positiveEvent = AlertEvent.RESET_CONFIRMED
        val negativeEvent = AlertEvent.RESET_DISMISSED
        val dialogProvider = viewModel.resetDialogProvider
        val fragmentManager = childFragmentManager
        val previousDialog = fragmentManager.findFragmentByTag("CameraResetDialogFragment")
        if (previousDialog != null) {
            fragmentManager.commit(allowStateLoss = false) {
                remove(previousDialog)
            }
        }
        val context = dialogProvider.context
        val message = context.getString(R.string.alert_reset_all_message)
        val iconColor = ThemeUtils.resolveAttribute(context, R.attr.alert_camera_reset_all)
        val header = AlertHeader(message, iconColor)
        val description = context.getString(R.string.alert_reset_all_desc)
        val startOverText = context.getString(R.string.alert_reset_all_start_over)
        val positiveText = context.getString(R.string.alert_reset_all_positive)
        val negativeText = context.getString(R.string.alert_reset_all_negative)
        val params = AlertParams(false, false, 85, header, description, startOverText, positiveText, negativeText)
        val dialog = CameraResetDialog()
        // Text and styling travel in the arguments bundle. Click handlers and events are set
        // directly on the instance.
        dialog.arguments = bundleOf("EXTRA_ALERT_PARAMS" to params)
        dialog.onResetClick = onReset
        dialog.onStartOverClick = onStartOver
        dialog.positiveEvent = positiveEvent
        dialog.negativeEvent = negativeEvent
        dialog.show(fragmentManager, "CameraResetDialogFragment")
    }

    /**
     * The parent fragment is preferred over the host context for both callbacks. If neither
     * implements the interface, the field stays null and the error is logged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        actionCallback = when {
            parent is OnActionCallback -> parent
            this.context is OnActionCallback -> this.context as OnActionCallback
            else -> {
                if (this.context == null) {
                    Log.e(CameraFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.e(
                        CameraFragment::class.java.simpleName,
                        "Can not get ${OnActionCallback::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }

        val resultParent = parentFragment
        galleryResultHandler = when {
            resultParent is OnGalleryResultHandler -> resultParent
            this.context is OnGalleryResultHandler -> this.context as OnGalleryResultHandler
            else -> {
                if (this.context == null) {
                    Log.e(CameraFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.e(
                        CameraFragment::class.java.simpleName,
                        "Can not get ${OnGalleryResultHandler::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * A gallery session saves the current mode, mic, speed, duration index and beauty state, then
     * resets each one to its default. onDestroyView restores them. A normal session instead
     * restores the selected effect and starts loading effects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "CameraFragment - onCreate")
        if (sessionType == SessionType.GALLERY_SESSION) {
            // Save the current camera settings and reset them for the gallery session
            val vm = viewModel
            val currentMode = vm.cameraMode.value
            if (currentMode != null) {
                vm.savedCameraMode = currentMode.value
            }
            vm.cameraMode.value = StateHolder(vm.getDefaultMode())
            // Zoom is reset both in the shared zoom state and on the camera, so the two stay in
            // step.
            CameraZoomState.zoom = 0.0f
            vm.cameraProvider.getCamera().setZoom(0)
            vm.viewModelScope.launch(DispatcherProvider.dispatchers.io) {
                vm.prepareGallerySession()
            }
            vm.savedMicMuted = vm.isMicMuted()
            vm.micMuted.value = false
            vm.savedSpeed = vm.speed.value ?: CameraViewModel.DEFAULT_SPEED
            vm.speed.value = CameraViewModel.DEFAULT_SPEED
            val durationIndex = vm.config.maxDurations.indexOf(vm.maxDuration.value)
            // indexOf returns -1 when the current maximum is missing from the list or null. Index
            // 0 is saved then, so the restore in onDestroyView always has a valid index.
            vm.savedDurationIndex = if (durationIndex >= 0) durationIndex else 0
            // Requires config.maxDurations to be non-empty.
            val duration = vm.config.maxDurations[0]
            vm.config.currentMaxDuration = duration
            vm.durationHandler.setMaxDuration(duration)
            vm.maxDuration.value = duration
            vm.wasBeautyEnabled = vm.isBeautyEnabled()
            if (vm.wasBeautyEnabled) {
                vm.effectHandler.resetBeautification()
            }
        } else {
            val vm = viewModel
            val fragmentReference = WeakReference(this)
            vm.resolver.attach(fragmentReference)
            vm.musicResolver.attach(fragmentReference)
            val scope = vm.viewModelScope
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "prepareData")
            effectHandler.selectedEffect = effectHandler.restoreSelectedEffect()
            // observeForever is not tied to a lifecycle, so this observer stays registered until
            // it is removed explicitly.
            effectHandler.effectsRepository.getEffects().observeForever(effectHandler.effectsObserver)
            scope.launch {
                effectHandler.loadEffects()
            }
        }

        // Set after the branch above. onResume sets it again in case the view model outlived an
        // earlier session.
        viewModel.isGallerySession = sessionType == SessionType.GALLERY_SESSION

        val vm = viewModel
        // Snapshot of the clips at session start, only for gallery sessions.
        vm.initialRecords = if (vm.isGallerySession) vm.galleryHandler.getItems() else emptyList()
        vm.hideControls()
    }

    /**
     * A gallery session restores every camera setting saved in onCreate before the shared camera
     * teardown runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (sessionType == SessionType.GALLERY_SESSION) {
            // Restore the camera settings saved when the gallery session started
            val vm = viewModel
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "Restore effects")
            val effectsCamera = effectHandler.cameraProvider.getCamera()
            effectsCamera.effectToLoad = effectsCamera.effectName
            effectHandler.selectEffect(effectHandler.savedEffect)
            effectHandler.applyMask(effectHandler.savedMask)
            effectHandler.selectedEffect = CheckableArEffect(effectHandler.savedEffect, true).arEffect
            effectHandler.updateEffects()
            effectHandler.restoreBeautification()
            vm.cameraMode.value = StateHolder(vm.savedCameraMode)
            CameraZoomState.zoom = vm.savedZoom
            vm.cameraProvider.getCamera().setZoom((vm.savedZoom * 1000).toInt())
            vm.micMuted.value = vm.savedMicMuted
            vm.speed.value = vm.savedSpeed
            // Uses the index saved in onCreate, which is 0 when the old maximum was not in the
            // list.
            val duration = vm.config.maxDurations[vm.savedDurationIndex]
            vm.config.currentMaxDuration = duration
            vm.durationHandler.setMaxDuration(duration)
            vm.maxDuration.value = duration
            if (vm.wasBeautyEnabled) {
                vm.enableBeauty(vm.savedBeautyEffect)
            }
        }
        val vm = viewModel
        vm.audioPlayer.release()
        val camera = vm.cameraProvider.getCamera()
        val surfaceHolder = camera.surfaceHolder
        surfaceHolder?.removeCallback(camera.surfaceCallback)
        if (camera.renderThread != null) {
            camera.surfaceCallback.surfaceDestroyed(camera.surfaceHolder)
        }
        camera.surfaceHolder = null
        camera.imageProcessor = null
        // Pairs with observeForever in onViewCreated. Without this call the observer would outlive
        // the view.
        vm.deviceRotation.removeObserver(vm.rotationObserver)
        // The overlay is detached from the parent so it is not kept with the destroyed view
        // hierarchy.
        viewBinding.cameraParentView.removeView(viewBinding.cameraOverlayView)
    }

    override fun onDetach() {
        super.onDetach()
        actionCallback = null
        galleryResultHandler = null
    }

    /**
     * The AR effect view is removed before super.onPause, mirroring onResume, which adds it back
     * before super.onResume.
     */
    override fun onPause() {
        val binding = viewBinding
        binding.cameraParentView.removeView(arEffectViewProvider.getView(requireContext()))

        super.onPause()
        Log.d(TAG, "CameraFragment - onPause")

        // The preview and overlay stay hidden while paused. onResume shows them again.
        binding.surfaceView.isVisible = false
        binding.cameraOverlayView.isVisible = false
        val vm = viewModel
        val camera = vm.cameraProvider.getCamera()
        val handler = camera.getRenderHandler()
        handler?.sendMessage(handler.obtainMessage(6))
        camera.frameCapturer.playbackPause()
        camera.autoStart = false
        vm.cameraRunning.value = false
        val mode = viewModel.cameraMode.value
        // Leaving the screen in video mode stops any recording.
        if (mode?.value == CameraModes.VIDEO) {
            viewModel.stopRecording()
        }
    }

    /**
     * A gallery still marked as missing permission is reloaded when the permission was granted
     * while this screen was away. An already loaded gallery only refreshes its preview.
     */
    override fun onResume() {
        val binding = viewBinding
        binding.cameraParentView.addView(arEffectViewProvider.getView(requireContext()))

        super.onResume()

        Log.d(TAG, "CameraFragment - onResume")

        viewModel.isGallerySession = sessionType == SessionType.GALLERY_SESSION

        if (viewModel.galleryState.value is GalleryStateNoPermission &&
            AndroidUtils.hasPermissions(requireActivity(), AndroidUtils.GALLERY_PERMISSIONS)
        ) {
            viewModel.loadGallery()
        } else if (viewModel.galleryState.value is GalleryStateLoaded) {
            val vm = viewModel
            val loader = imageLoader
            vm.viewModelScope.launch(DispatcherProvider.dispatchers.io) {
                vm.reloadGalleryPreview(loader)
            }
        }

        val cameraPermissions = AndroidUtils.CAMERA_PERMISSIONS
        // Granted permissions start the camera at once. Otherwise the rationale dialog is shown
        // when the system asks for it, or the permission request is launched directly.
        if (AndroidUtils.hasPermissions(requireActivity(), cameraPermissions)) {
            onCameraPermissionsResult(true)
        } else {
            val activity = requireActivity() as VideoCreationActivity
            if (AndroidUtils.shouldShowRationale(activity, cameraPermissions)) {
                showPermissionDialog(
                    activity.supportFragmentManager,
                    activity.getString(R.string.permission_camera_description_message),
                    activity.getString(R.string.permission_dialog_allow),
                    ActivityAction(activity, 4)
                )
            } else {
                activity.i0.launch(cameraPermissions)
            }
        }

        binding.surfaceView.isVisible = true
        binding.cameraOverlayView.isVisible = true
        val vm = viewModel
        // Beauty intensity is applied again on every resume while beauty is enabled.
        if (vm.isBeautyEnabled()) {
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "Restore beautification intensity")
            val camera = effectHandler.cameraProvider.getCamera()
            camera.frameCapturer.setIntensity(effectHandler.beautyIntensity)
        }
    }

    /**
     * Setup order: binding layout, camera surface and config, control wiring, timer and PiP
     * defaults, then LiveData observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "CameraFragment - onViewCreated")

        timeLineMode = TimeLineMode(viewModel.timeLineState())

        val binding = viewBinding
        if (viewModel.config.useVerticalAspectRatio) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.cameraParentView)
            // The preview is constrained to width:height 9:16.
            constraintSet.getConstraint(binding.surfaceView.id).layout.dimensionRatio = "9:16"
            constraintSet.applyTo(binding.cameraParentView)
        }

        // Attach the camera to the preview surface
        val vm = viewModel
        val surfaceView = binding.surfaceView
        surfaceView.holder.addCallback(SurfaceHolderCallback(0, vm))
        val camera = vm.cameraProvider.getCamera()
        val surfaceHolder = surfaceView.holder
        camera.surfaceHolder = surfaceHolder
        surfaceHolder.addCallback(camera.surfaceCallback)
        camera.surface = surfaceView.holder.surface
        camera.previewSize = vm.recordingSettings.videoResolution
        val cameraConfig = vm.config.cameraConfig
        camera.resizeMode = cameraConfig
        val handler = camera.getRenderHandler()
        handler?.sendMessage(handler.obtainMessage(15, cameraConfig))
        camera.cameraSession = vm.getOutputConfig()
        camera.imageProcessor = vm.frameListener
        val facing = vm.facing.value
        // Without a stored facing, the back camera is used.
        camera.setCameraFacing(facing ?: Facing.BACK)
        val renderConfig = vm.sessionParams?.renderConfig ?: RenderConfig.DEFAULT
        camera.renderMode = renderConfig
        val cameraHandler = camera.getRenderTarget()
        if (cameraHandler != null) {
            val threadHandler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
            threadHandler.sendMessage(threadHandler.obtainMessage(21, renderConfig))
        }
        vm.viewModelScope.launch(DispatcherProvider.dispatchers.io) {
            vm.observeCameraEvents()
        }
        vm.deviceRotation.observeForever(vm.rotationObserver)

        val overlay = viewBinding.cameraOverlayView
        overlay.setSupportsAllRecordingMode(viewModel.allRecordingSupported())
        overlay.setSupportsFlashlight(viewModel.config.flash)
        overlay.setSupportsMuteMic(viewModel.config.muteMic)
        overlay.setSupportsPip(viewModel.pipSupported())
        overlay.setSupportsMultiRecords(viewModel.config.multiRecords)
        overlay.setSupportsSpeedRecording(viewModel.config.speed)
        overlay.setSupportsSwitchFacing(viewModel.config.switchFacing)
        val musicViewModel = viewModel
        // External music is offered only when PiP is not supported.
        overlay.setSupportsExternalMusic(musicViewModel.config.externalMusic && !musicViewModel.pipSupported())
        overlay.setSupportsAudioForPhoto(viewModel.config.audioForPhoto)
        val galleryViewModel = viewModel
        val galleryAvailable = galleryViewModel.config.gallery && galleryViewModel.isGallery()
        // The gallery button is never offered inside a gallery session.
        overlay.setSupportsGallery(galleryAvailable && sessionType != SessionType.GALLERY_SESSION)
        overlay.setSupportsMaxDurationSwitcher(viewModel.config.maxDuration)
        overlay.setLutIntensityEnabled(false)

        // Lazy caches its value, so every button below gets the same handler instance.
        val actionPerIntervalHandler = inject<ActionPerIntervalHandler>()
        overlay.setActionPerIntervalHandler(actionPerIntervalHandler.value)
        val overlayBinding = overlay.cameraOverlayBinding
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlaySwitchBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 7)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayFlashlightBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 8)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMuteMicBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 9)
        )
        kotlinx.coroutines.a0_2.K(
            overlay.musicIconView,
            actionPerIntervalHandler.value,
            FragmentAction(this, 10)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMusicDeleteBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 11)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayGreenScreenBtn,
            actionPerIntervalHandler.value,
            OverlayClickAction(overlay, this)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayBeautyBtn,
            actionPerIntervalHandler.value,
            OverlayBindingAction(this, overlayBinding, 1)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayColorEffectsBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 12)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMasksBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 13)
        )
        overlayBinding.cameraOverlayActionBtn.setOnClickListener(FragmentClickListener(4, this))
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayDeleteLastBtn,
            actionPerIntervalHandler.value,
            OverlayClickAction(this, overlay)
        )

        val tabLayout = overlayBinding.cameraOverlayTabs
        val tabCount = tabLayout.tabCount
        for (index in 0 until tabCount) {
            val tab = tabLayout.getTabAt(index)
            if (tab != null) {
                TooltipCompat.setTooltipText(tab.view, null)
            }
        }
        val onTabSelected = FragmentAction(this, 1)
        // Existing listeners are cleared, so exactly one selection listener is registered.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(TabSelectedListener(0, onTabSelected))
        val currentMode = viewModel.cameraMode.value
        // Tab 1 is photo mode. Every other mode selects tab 0.
        val selectedTab = tabLayout.getTabAt(if (currentMode?.value == CameraModes.PHOTO) 1 else 0)
        selectedTab?.select()

        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayNextBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 2)
        )
        val backButton = overlayBinding.cameraOverlayBackView
        kotlinx.coroutines.a0_2.K(
            backButton,
            actionPerIntervalHandler.value,
            FragmentAction(this, 3)
        )
        val galleryButton = overlayBinding.cameraOverlayGalleryBtn
        if (sessionType == SessionType.GALLERY_SESSION) {
            galleryButton.isVisible = false
            Log.d("CameraOverlayView", "hideAudioContainer")
            overlay.T0 = false
            overlay.j(false)
            overlay.O.cameraOverlayBackView.setImageResource(R.drawable.ic_camera_close)
        }
        kotlinx.coroutines.a0_2.K(
            galleryButton,
            actionPerIntervalHandler.value,
            FragmentAction(this, 4)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlaySpeedBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 5)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayTimerBtn,
            actionPerIntervalHandler.value,
            OverlayBindingAction(this, overlayBinding, 0)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayPipBtn,
            actionPerIntervalHandler.value,
            FragmentAction(this, 6)
        )
        val viewerBinding = overlay.viewCameraConfigViewerBinding
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayDebugBtn,
            actionPerIntervalHandler.value,
            ConfigViewerAction(viewerBinding, 0)
        )
        kotlinx.coroutines.a0_2.K(
            viewerBinding.cameraConfigViewerCloseView,
            actionPerIntervalHandler.value,
            ConfigViewerAction(viewerBinding, 1)
        )

        overlay.setRecordingAnimationProvider(inject<RecordingAnimationProvider>().value)
        overlay.setTimerAnimationProvider(inject<TimerAnimationProvider>().value)
        overlay.setTimerUpdateProvider(inject<TimerUpdateProvider>().value)
        overlay.setTimerStateProvider(viewModel.timerStateProvider)
        overlay.setTimerActionProvider(viewModel.timerActionProvider)
        val timerProvider = viewModel.timerStateProvider as CameraTimerStateProvider
        // With no timer entries, the current timer entry is left unchanged.
        val firstTimerEntry = timerProvider.entries.firstOrNull()
        if (firstTimerEntry != null) {
            viewModel.timerEntry.value = firstTimerEntry
        }

        overlay.setImageLoader(imageLoader)
        overlay.setDurationFormatter(galleryDurationFormatter)
        overlay.setTimeLineDurationFormatter(cameraTimelineDurationFormatter)
        overlay.setTimeLineMode(timeLineMode)
        backButton.setDescription(overlay.context.getString(R.string.control_description_camera_normal_close))
        overlay.setActionCallback(cameraActionCallback)

        val pipViewModel = viewModel
        val config = pipConfig
        // pipPending is cleared when settings open, so each pending request opens them only once.
        val openPip = if (pipViewModel.pipSupported() && config != null && config.video && pipViewModel.pipPending) {
            pipViewModel.pipPending = false
            true
        } else {
            false
        }
        if (openPip) {
            openPipSettings()
        }

        binding.cameraOverlayView.setCheckedEffectActionCallback(checkedEffectCallback)

        viewModel.recordEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 5))
        viewModel.recordingStateEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 6))
        viewModel.recordingState.observe(viewLifecycleOwner, BindingFragmentStateObserver(0, binding, this))
        viewModel.recordingProgress.observe(viewLifecycleOwner, FunctionObserver(0, FragmentAction(this, 19)))
        viewModel.recordingTime.observe(viewLifecycleOwner, BindingFragmentStateObserver(1, binding, this))
        viewModel.recordFinished.observe(viewLifecycleOwner, FragmentStateObserver(this, 7))
        viewModel.musicTrack.observe(viewLifecycleOwner, OverlayStateObserver(binding, 1))
        viewModel.musicEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 8))
        com.bumptech.glide.d_2.a0(viewModel.speedVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 11))
        com.bumptech.glide.d_2.a0(viewModel.maxDuration).observeResult(viewLifecycleOwner, BindingFragmentObserver(binding, this))
        com.bumptech.glide.d_2.a0(viewModel.flashlightVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 7))
        com.bumptech.glide.d_2.a0(viewModel.muteMicVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 8))
        com.bumptech.glide.d_2.a0(viewModel.switchFacingVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 9))
        com.bumptech.glide.d_2.a0(viewModel.timerVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 10))
        com.bumptech.glide.d_2.a0(viewModel.pipState).observeResult(viewLifecycleOwner, BindingFragmentObserver(2, binding, this))
        viewModel.cameraMode.observe(viewLifecycleOwner, OverlayStateObserver(binding, 2))
        com.bumptech.glide.d_2.a0(viewModel.galleryState).observeResult(viewLifecycleOwner, FragmentAction(this, 15))
        com.bumptech.glide.d_2.a0(viewModel.galleryPreview).observeResult(viewLifecycleOwner, FragmentAction(this, 16))
        viewModel.durationSwitcherState.observe(viewLifecycleOwner, OverlayStateObserver(binding, 3))
        viewModel.effectsPanelState.observe(viewLifecycleOwner, FragmentStateObserver(this, 4))
        viewModel.countdownState.observe(viewLifecycleOwner, OverlayStateObserver(binding, 0))

        val effectsBinding = viewBinding
        com.bumptech.glide.d_2.a0(viewModel.beautyState).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 3))
        com.bumptech.glide.d_2.a0(viewModel.lutState).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 4))
        com.bumptech.glide.d_2.a0(viewModel.maskState).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 5))
        com.bumptech.glide.d_2.a0(viewModel.cameraState)
            .observeResult(viewLifecycleOwner, BindingFragmentObserver(0, effectsBinding, this))
        viewModel.errorEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 0))
        viewModel.nextEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 1))
        viewModel.galleryEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 2))
        viewModel.dialogEvents.observe(viewLifecycleOwner, FragmentStateObserver(this, 3))
        com.bumptech.glide.d_2.a0(viewModel.facing).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 6))
        com.bumptech.glide.d_2.a0(viewModel.speed).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 0))
        com.bumptech.glide.d_2.a0(viewModel.flashlightEnabled)
            .observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 1))
        com.bumptech.glide.d_2.a0(viewModel.micMuted).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 2))

        // Session type is compared by position. Only that type reads audio track data from the
        // arguments.
        if (sessionType.ordinal == 1) {
            onTrackDataSelected(requireArguments().getParcelable<TrackData>(EXTRA_AUDIO_TRACK_DATA))
        }

        val currentSpeed = viewModel.currentSpeed()
        // Speeds that match no PlaybackSpeed fall back to X1.
        binding.cameraOverlayView.setSpeed(PlaybackSpeed.values().firstOrNull { it.speed == currentSpeed } ?: PlaybackSpeed.X1)

        binding.cameraOverlayView.setCameraGestureCallback(cameraGestureCallback)

        viewModel.cameraRunning.observe(viewLifecycleOwner, FunctionObserver(0, FragmentAction(this, 17)))
        viewModel.pipSettingsEvents.observe(viewLifecycleOwner, FunctionObserver(0, FragmentAction(this, 18)))

        // Null when onAttach found no callback, and the activity call is skipped then.
        val callback = actionCallback
        if (callback != null) {
            (callback as VideoCreationActivity).d0()
        }
    }

    /**
     * A track is applied only when its local file is readable or gallery permission is held.
     * Otherwise the current track is cleared.
     */
    override fun onTrackDataSelected(trackData: TrackData?) {
        val localUri = trackData?.localUri
        // A null uri, or one that fails the check, counts as unreadable. toFile throws for a uri
        // whose scheme is not file.
        val canReadFile = if (localUri != null && com.bumptech.glide.d_2.U(localUri)) {
            localUri.toFile().canRead()
        } else {
            false
        }
        if (trackData != null &&
            (canReadFile || AndroidUtils.hasPermissions(requireActivity(), AndroidUtils.GALLERY_PERMISSIONS))
        ) {
            val validator = viewModel.audioValidator
            val minDuration = viewModel.config.minVideoDuration
            val validationResult = validator.validate(trackData.localUri, minDuration)
            // Only result 6 applies the track. Any other result shows its message when one exists,
            // and the current track is kept.
            if (validationResult != 6) {
                val message = AudioValidationMessages.getMessage(validationResult, requireContext())
                if (message != null) {
                    AndroidUtils.showSnackbarAnchored(viewBinding.cameraParentView, message)
                }
            } else {
                viewModel.applyTrackData(trackData)
            }
        } else {
            viewModel.applyTrackData(null)
        }
    }

    override fun getViewAction(): Function<Unit> = viewAction

    /**
     * Filtered children of the parent view, plus the timeline recorder view.
     */
    override fun getIgnoredViews(): Sequence<View> {
        val parentView = viewBinding.cameraParentView
        val viewChildren = parentView.children.filter(FragmentAction(this, 21))
        val timeLine = viewBinding.cameraOverlayView.cameraOverlayBinding.cameraOverlayTimeLineRecorderView
        return viewChildren.plus(timeLine)
    }

    override fun hideControls() {
        viewModel.hideControls()
    }

    /**
     * Access is granted to the media source only on a positive result. Green-screen mode notifies
     * its dialog whether or not access was granted.
     */
    override fun onGalleryPermissionsGranted(granted: Boolean) {
        Log.d(TAG, "onGalleryPermissionsGranted = $galleryMode, granted = $granted")
        if (granted) {
            (viewModel.mediaSource as? MediaSourceHolder)?.grant()
        }
        // Gallery modes are handled by their position
        when (galleryMode.ordinal) {
            0, 1, 5 -> if (granted) {
                openGallery(galleryMode)
            }
            2 -> getGreenScreenDialog()?.onPermissionsGranted()
            3, 4 -> Log.w(TAG, "Unhandled state - $galleryMode", null)
        }
    }

    companion object {

        private const val TAG = "CameraFragment"

        /**
         * Argument key read in onViewCreated for one session type.
         */
        internal const val EXTRA_AUDIO_TRACK_DATA = "EXTRA_AUDIO_TRACK_DATA"
    }
}

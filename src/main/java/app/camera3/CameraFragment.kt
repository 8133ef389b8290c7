/*
 * Runs the camera recording screen. It attaches the shared camera, which comes from the view
 * model's camera provider, to this fragment's preview surface. It binds the overlay buttons and
 * the view-model LiveData to the overlay, and hands finished clips to the editor, the trimmer or
 * the gallery host. Each lifecycle method has its own job: onAttach resolves the host callbacks
 * and registers back handling, onCreate saves and resets camera settings for a gallery session,
 * onViewCreated attaches the surface and the observers, onResume and onPause start and pause the
 * preview, and onDestroyView restores the saved settings and detaches the surface. State is shared
 * through CameraViewModel: its recording-session stack, its saved* fields (written in onCreate and
 * read back in onDestroyView) and the overlay's timeline view. Gallery access is requested from
 * the activity, and the answer comes back through onGalleryPermissionsGranted, which acts on
 * galleryMode.
 */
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
import editor.alert.AlertTitleData
import editor.alert.EditorAlertDialogKt
import analytics.AlertEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.GalleryPreviewCallback
import recording.CameraFacing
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
import app.effects.ui.RequestUiEvent
import core.ResetSessionHost
import app.effects.ui.ContentEvent
import app.effects.ui.OneTimeEvent
import app.draft.TimestampFormatter
import app.draft.GalleryHost
import app.draft.TrackData
import app.ui.binding.CameraBinding
import app.camera.reset.DialogParams
import app.camera.reset.CameraResetDialog
import app.camera.reset.GallerySessionCallback
import app.camera.reset.CameraResetGalleryDialog
import player.ConfigHolder
import app.editor3.VideoEditorFragment
import app.camera.ui.PipListener
import effects.EffectComparator
import app.camera.ui.PipConfig
import app.camera.ui.PipStateListener
import app.camera.ui.PipEventListener
import app.camera.ui.PipController
import effectsui.CheckedEffectActionHandler
import animation2.UiHelpersKt
import app.bundles.BundleFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.files.TabSelectionListener as TabSelectedListener
import app.media.ActionHandler
import app.media.CameraLaunchMode
import media.GalleryStateLoaded
import media.GalleryStateNoPermission
import app.media.ImageLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.editor6.PipSettingsFragment
import app.capture.RecordingAlertType
import app.audio.mixer.MediaType
import app.camera3.CameraVideoDetails
import playback2.PictureInPictureSourceParams
import app.session3.SessionType
import app.util.AppUtils
import app.camera.timeline.TimelineSegmentLayoutListener
import app.camera.timeline.LastEntryWidthUpdater
import app.camera.timeline.TimeLineMode
import android.widget.LinearLayout
import app.camera.TimerDurations
import app.camera.ui.TimerEntry
import utils.CameraZoomState
import fragments.showInfoDialog
import app.errors.ErrorMessages
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import modes.CaptureMode
import java.lang.ref.WeakReference
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/**
 * Implements several host interfaces so that child dialogs and the activity can call back into the
 * screen. Most of the overrides at the bottom forward to the view model or to openGallery.
 */
class CameraFragment : BaseDialogFragment(R.layout.fragment_camera), GalleryPermissionsListener,
        AudioTrackListener, MusicHost, ResetSessionHost,
        GallerySessionCallback, GreenScreenHost, app.effects.ui.CameraPermissionListener {

    /**
     * Resolved in onAttach, first from the parent fragment and then from the context, and set back
     * to null in onDetach. goNext and onViewCreated treat the value as a VideoCreationActivity.
     */
    @JvmField
    var actionCallback: OnActionCallback? = null
    /**
     * Resolved in onAttach in the same order as actionCallback and cleared in onDetach. The
     * ContentEvent branch of openGallery treats it as a VideoCreationActivity.
     */
    @JvmField
    var galleryResultHandler: GalleryHost? = null

    /**
     * Assigned at the start of onViewCreated from the view model's maximum recording duration.
     * Reading it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var timeLineMode: TimeLineMode

    /**
     * Holds the last value passed to setExposureGesture.
     */
    private var exposureLocked = false

    @JvmField
    var pipSettingsPending = false

    /**
     * The binding delegate is tied to the fragment's view, so it may only be read between
     * onViewCreated and onDestroyView; onDestroyView itself still uses it after its super call.
     */
    val viewBinding by viewBinding(CameraBinding::bind)

    /**
     * Koin resolves the loader on first access, with parameters built by SessionLambda. The same
     * instance goes to the overlay and to every gallery-preview load in this screen.
     */
    val imageLoader: ImageLoader by inject(parameters = SessionLambda<ParametersHolder>(this, 2))

    /**
     * Given to the overlay's timeline in onViewCreated; the gallery formatter below goes to the
     * overlay's gallery durations.
     */
    private val cameraTimelineDurationFormatter: TimestampFormatter by inject(named("cameraTimelineDurationFormatter"))

    private val galleryDurationFormatter: TimestampFormatter by inject(named("galleryDurationFormatter"))

    /**
     * Exposed as the Lazy itself rather than as a delegate, so callers resolve it through value
     * only when they need it.
     */
    val videoTimeIntervalFormatter: Lazy<TimestampFormatter> = inject(named("videoTimeIntervalFormatter"))

    /**
     * Returned by getViewAction.
     */
    private val viewAction = CameraActionHandler(this, 14)

    /**
     * Tells onGalleryPermissionsGranted what to do once the permission answer arrives. It is also
     * handed to the activity with picked media. openGallery, setGalleryMode and
     * requestGalleryPermission write it.
     */
    @JvmField
    var galleryMode: CameraLaunchMode = CameraLaunchMode.NORMAL

    /** Remembers [mode] for the gallery that opens once access is granted. */
    fun setGalleryMode(mode: CameraLaunchMode) {
        galleryMode = mode
    }

    private val arEffectViewProvider: PipListener by inject()

    /**
     * This instance becomes the overlay's action callback. addRecordedFile later casts
     * overlay.actionCallback back to CameraOverlayCallbacks to reach this fragment's config.
     */
    private val cameraActionCallback = CameraOverlayCallbacks(this)

    private val checkedEffectCallback = CheckedEffectActionHandler(0, this)

    /**
     * A separate CameraOverlayCallbacks instance, set as the overlay's gesture callback near the
     * end of onViewCreated.
     */
    private val cameraGestureCallback = CameraOverlayCallbacks(this)

    /**
     * The initializer runs once, on first access, without synchronization
     * (LazyThreadSafetyMode.NONE), so the value is read only from the main thread. onCreate reads
     * it before any view exists.
     */
    val sessionType: SessionType by lazy(LazyThreadSafetyMode.NONE, SessionLambda<SessionType>(this, 7))

    val pipConfig: PipConfig? by lazy(LazyThreadSafetyMode.NONE, SessionLambda<PipConfig?>(this, 6))

    /**
     * Created enabled. onAttach registers it, and onBackPressed disables it just before an exit,
     * so that later back presses reach the next handler.
     */
    val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The Boolean that onBackPressed returns is dropped here, because the dispatcher
                // callback returns nothing.
                onBackPressed()
            }
        }

    /**
     * openGallery passes it to c_2.P to get the restoreEditor flag for the gallery bundle.
     */
    val extraBundle: Bundle? by lazy(LazyThreadSafetyMode.NONE, SessionLambda<Bundle?>(this, 0))

    /**
     * Koin builds the view model with parameters from SessionLambda.
     */
    override val viewModel: CameraViewModel by viewModel(parameters = SessionLambda<ParametersHolder>(this, 1))

    /**
     * The context is wrapped in a WeakReference, so the dialog helper holds no strong reference to
     * it. The alert is shown on the child fragment manager, with one analytics event each for
     * confirm, cancel and dismiss.
     */
    fun showAlertDialog(alert: RecordingAlertType) {
        val contextReference = WeakReference(context)
        val fragmentManager = childFragmentManager
        EditorAlertDialogKt.show(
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
     * Hands the recorded clips to the next screen. A gallery session needs the minimum duration,
     * then gives the clips to the editor fragment or to the range receiver and pops the activity
     * back stack. Any other session checks for an empty stack, then for the minimum duration, and
     * in that case opens the editor or the trimmer. In every other case a snackbar shows the
     * duration message.
     */
    fun goNext() {
        // The blurred wait dialog is shown only in single-record mode; with multiRecords it stays
        // hidden while navigating.
        if (!viewModel.config.multiRecords) {
            viewBinding.waitDialog.apply {
                isVisible = true
                binding.waitDialogBlurView.isVisible = true
                binding.waitDialogImageView.isVisible = false
            }
        }

        // Busy is cleared before any branch, including the ones that only show a snackbar.
        viewModel.setBusy(false)

        if (sessionType == SessionType.GALLERY_SESSION) {
            if (viewModel.recordingSession.hasMinDuration()) {
                actionCallback?.let { callback ->
                    val mediaList = viewModel.getRecordedVideos()
                    val activity = callback as VideoCreationActivity
                    val videos = mediaList.map { com.bumptech.glide.d_2.v0(it) }
                    // When c_2.P returns true for the activity's launch bundle, the clips are
                    // added to the editor fragment found under the tag VEV2EditorFragment. If no
                    // such fragment exists, the safe call drops them.
                    if (com.bumptech.glide.c_2.P(activity.launchBundle)) {
                        val editorFragment = com.bumptech.glide.d_2.H(
                            activity,
                            "VEV2EditorFragment",
                            VideoEditorFragment::class.java
                        ) as VideoEditorFragment?
                        editorFragment?.addMediaFromGallery(videos)
                    } else {
                        com.bumptech.glide.d_2.S(activity)?.onRangesSelected(videos)
                    }
                    // Pops the activity's back stack once the clips have been handed over, which
                    // closes this screen in a gallery session.
                    activity.supportFragmentManager.popBackStack()
                }
            } else {
                // Clips shorter than the minimum keep the screen open; the wait dialog shown above
                // is hidden again and the message explains why.
                viewBinding.waitDialog.isVisible = false
                UiHelpersKt.showGroupSnackbar(viewBinding.root, recordingDurationMessage)
            }
        } else {
            requireActivity()
            val items: List<CameraVideoDetails> = viewModel.getRecordedVideos()
            // Source and thumbnail uris of all recorded clips
            val uriList = ArrayList<Uri>()
            for (item in items) {
                uriList.add(item.sourceUri)
                val thumbnailUri = item.imageSourceUri
                if (thumbnailUri != null) {
                    uriList.add(thumbnailUri)
                }
            }
            val binding = viewBinding
            when {
                // The empty check comes before the duration check, so an empty session only shows
                // the message. The else branch below is reached only with at least one clip, which
                // removeLastClip needs, because it throws when the stack is empty.
                viewModel.recordingSession.isEmpty() -> {
                    binding.waitDialog.isVisible = false
                    UiHelpersKt.showGroupSnackbar(binding.root, recordingDurationMessage)
                }
                viewModel.recordingSession.hasMinDuration() -> {
                    // Without trim support the editor opens directly. Clips that are already
                    // VideoRecordRange pass through unchanged, and the rest go through d_2.v0.
                    if (!viewModel.supportsTrimRecordedVideo) {
                        val list = viewModel.getRecordedVideos()
                        actionCallback?.let { callback ->
                            val activity = callback as VideoCreationActivity
                            val videos = list.map {
                                if (it is VideoRecordRange) it else com.bumptech.glide.d_2.v0(it)
                            }
                            activity.openEditorV2(videos, false)
                        }
                    } else {
                        // With trim support every clip goes through d_2.v0, and the selected music
                        // track data goes to the trimmer.
                        val listItems = viewModel.getRecordedVideos()
                        actionCallback?.let { callback ->
                            val trackData = viewModel.selectedTrackData
                            val activity = callback as VideoCreationActivity
                            val videos = listItems.map { com.bumptech.glide.d_2.v0(it) }
                            // The trimmer opens with the recorded clips and the camera's music.
                            activity.openVideoTrimmer(VideoRangeList(videos), trackData, null)
                        }
                    }
                }
                else -> {
                    binding.waitDialog.isVisible = false
                    UiHelpersKt.showGroupSnackbar(binding.root, recordingDurationMessage)
                    // In single-record mode a clip that is too short is taken off the timeline,
                    // the stack and the view model, so the next recording starts from an empty
                    // session.
                    if (!viewModel.config.multiRecords) {
                        removeLastClip()
                    }
                }
            }
        }
    }

    /**
     * The flag is stored as given, and the overlay's exposure gesture is enabled with the opposite
     * value: locking disables the gesture.
     */
    fun setExposureGesture(locked: Boolean) {
        exposureLocked = locked
        viewBinding.overlay.cameraOverlayBinding.cameraOverlayGestureView.setExposureGestureEnabled(!locked)
    }

    /**
     * Reacts to a camera state code. Effects are cleared first and the state is applied last,
     * whatever the code. Code 1000 observes the colour effects, 1001 rebuilds the sorted
     * mask-effect names and then observes them, and any other code does nothing between those two
     * steps.
     */
    fun onCameraStateChanged(code: Int, state: MaskState) {
        val binding = viewBinding
        binding.overlay.clearEffects()
        if (code != 1000) {
            if (code == 1001) {
                val vm = viewModel
                val effectNames = vm.sortedEffectNames
                var orderedNames: List<String> = emptyList()
                // The names are set to an empty list and the old source is detached before it is
                // added again. MediatorLiveData.addSource throws IllegalArgumentException when the
                // same source is added again with a different observer, and every call here builds
                // a new observer.
                effectNames.value = orderedNames
                val effectHandler = vm.effectHandler
                effectNames.removeSource(effectHandler.effectListState)
                val nameSelector = { effect: CheckableArEffect -> effect.arEffect.name }
                val effectsSource = effectHandler.effectListState
                val effects = effectsSource.value
                // When the effect list has not loaded (null), orderedNames stays empty.
                if (effects != null) {
                    // Fixed effects go first, the rest are sorted by name
                    val names = ArrayList<String>()
                    orderedNames = names
                    // The empty effect and the fixed names always lead the list, even when they
                    // are missing from the loaded effects. For example, with fixed names [E, F]
                    // and loaded effects named Y, E and X, the result is E, F, then X and Y in
                    // EffectComparator order.
                    val fixedNames = mutableListOf(effectHandler.getEmptyEffect().name)
                    fixedNames.addAll(effectHandler.getFixedEffectNames())
                    names.addAll(fixedNames)
                    // Filtering is by name only, so any loaded effect whose name matches a fixed
                    // name is dropped. Duplicate names among the other effects are kept.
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

        // The overlay receives the state after the observers above are registered.
        binding.overlay.setCameraViewState(state)
    }

    /**
     * Records a finished clip and draws its segment on the timeline. A clip already on the stack
     * is not pushed again, but it still gets a timeline entry.
     */
    fun addRecordedFile(record: app.audio.mixer.MediaSource) {
        val recordsStack = viewModel.recordingSession
        if (!recordsStack.stack.contains(record)) {
            viewModel.recordingSession.stack.push(record)
        }
        val overlay = viewBinding.overlay
        val recordDuration = record.durationUs
        val timeLine = overlay.cameraOverlayBinding.cameraOverlayTimeLineRecorderView
        val callbacks = overlay.actionCallback
        // The minimum comes from the overlay's action callback and is 0 when no callback is set.
        // In that case the leftover rule below never applies.
        val minDuration = if (callbacks != null) {
            (callbacks as CameraOverlayCallbacks).fragment.viewModel.config.minVideoDuration
        } else {
            0L
        }
        // Sizes depend on the timeline's measured width. Before the first layout, or while a
        // layout is pending, the entry is added later by TimelineSegmentLayoutListener with the
        // same duration and minimum.
        if (ViewCompat.isLaidOut(timeLine) && !timeLine.isLayoutRequested) {
            val mode = timeLine.timeLineMode
            val usedDuration = timeLine.totalDurationMs
            // Remaining is the mode's full duration minus what the timeline already shows. When it
            // is negative the timeline is already past full and no entry is drawn.
            val remainingDuration = mode.durationMs - usedDuration
            if (remainingDuration >= 0L) {
                // A split view goes only between entries, so the first clip has none. This is why
                // removeLastClip removes two children at a time.
                if (timeLine.hasEntries()) {
                    timeLine.addSplit()
                }
                val entry = timeLine.createEntry()
                timeLine.addView(entry)
                // If what would be left after this clip is below the minimum, the entry takes all
                // of the remaining length. For example, with a full duration of 60000, 50000 used
                // and a minimum of 3000, a clip of 8000 leaves 2000, so the entry is set to 10000;
                // a clip of 5000 leaves 5000 and keeps its own 5000.
                entry.setDuration(
                    if (remainingDuration - recordDuration < minDuration) remainingDuration else recordDuration
                )
            }
        } else {
            timeLine.addOnLayoutChangeListener(TimelineSegmentLayoutListener(timeLine, recordDuration, minDuration))
        }
    }

    /**
     * Undoes the last recording. The last entry and its split leave the timeline, the last entry's
     * layout is updated, the newest record is popped and removed from the view model, and the
     * durations are pushed to the camera and overlay again. It throws IllegalStateException when
     * the stack is empty.
     */
    fun removeLastClip() {
        val timeLine = viewBinding.overlay.cameraOverlayBinding.cameraOverlayTimeLineRecorderView
        val children = timeLine.children.toList()
        // For example, children [E1, S, E2] lose S and E2 and keep E1; a single child [E1] is
        // cleared with removeAllViews.
        if (children.size >= 2) {
            children.takeLast(2).forEach { timeLine.removeView(it) }
        } else {
            timeLine.removeAllViews()
        }
        timeLine.updateLastEntryLayout(LastEntryWidthUpdater(timeLine, 1) as LinearLayout.LayoutParams.() -> Unit)
        val recordsStack = viewModel.recordingSession
        val record: CameraVideoDetails? = if (recordsStack.isEmpty()) {
            null
        } else {
            recordsStack.stack.pop() as CameraVideoDetails
        }
        if (record == null) {
            throw IllegalStateException("Last record must exist!")
        }
        record.sourceUri
        viewModel.removeVideo(record)
        // Pushes the shortened total to the camera and the new per-clip list to the overlay.
        updateDurations()
    }

    /**
     * Returns null when no green-screen dialog is in the child manager; the safe cast also gives
     * null for any other fragment under that tag.
     */
    fun getGreenScreenDialog(): GreenScreenDialog? =
            childFragmentManager.findFragmentByTag("GreenScreenDialog") as? GreenScreenDialog

    /**
     * Always returns true. The checks run in order: the child back stack, an active recording
     * (which is stopped), a running countdown (which ignores the press), a non-default UI (whose
     * controls are hidden), a gallery session, a session with clips (which gets the reset dialog),
     * and finally an empty session, which exits.
     */
    fun onBackPressed(): Boolean {
        // A panel on the child back stack (the PiP settings, the green screen) closes first: this
        // callback runs before the child fragment manager's own.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        // During a recording, back only stops it and the screen stays. While a countdown runs,
        // nothing happens at all.
        if (viewModel.recordingState is RecordingActive) {
            viewModel.stopRecording()
        } else if (!viewModel.isCountdownRunning) {
            if (viewModel.uiState.value !is DefaultUiState) {
                hideControls()
            } else if (sessionType == SessionType.GALLERY_SESSION) {
                // A gallery session with no new clips pops the parent's back stack directly.
                // Otherwise a confirmation dialog is shown under the tag
                // ResetGallerySessionDialog.
                if (viewModel.getRecordedVideos().isEmpty()) {
                    parentFragmentManager.popBackStack()
                } else {
                    CameraResetGalleryDialog().show(childFragmentManager, "ResetGallerySessionDialog")
                }
            } else if (!viewModel.recordingSession.isEmpty()) {
                // Clips exist, so the user is asked before anything is discarded.
                showResetDialog()
            } else if (viewModel.recordingSession.isEmpty()) {
                // The callback is disabled before the exit, so later back presses go to the next
                // handler on the dispatcher. The exit event is then observed for this view's
                // lifetime.
                onBackPressedCallback.isEnabled = false
                viewModel.exit()
                viewModel.exitEvent.observe(viewLifecycleOwner, BackPressObserver(this, true))
            } else {
                showResetDialog()
            }
        }
        return true
    }

    /**
     * Updates the overlay's beauty button, then applies the beauty effect. The effect is applied
     * only when its name is neither null nor blank and the effect object exists. Disabling runs
     * removeBeautification in viewModelScope on the configured IO dispatcher, so the work is not
     * tied to this view.
     */
    fun onBeautyStateChanged(enabled: Boolean) {
        val overlay = viewBinding.overlay
        overlay.beautyEnabled = enabled
        overlay.updateBeautyButton()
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
            vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
                vm.removeBeautification()
            }
        }
    }

    /**
     * The mute-mic button changes only in PiP mode and only while the PiP state is null or not 0.
     * Disabled means not clickable and drawn at 0.3 alpha; enabled restores both. Outside these
     * cases the call changes nothing.
     */
    fun setMuteMicEnabled(enabled: Boolean) {
        val vm = viewModel
        val pipActive = if (vm.isPipMode()) {
            val pipState = vm.pipState.value
            pipState == null || pipState != 0
        } else {
            false
        }
        if (pipActive) {
            val overlayBinding = viewBinding.overlay.cameraOverlayBinding
            overlayBinding.cameraOverlayMuteMicBtn.isClickable = enabled
            overlayBinding.cameraOverlayMuteMicBtn.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    /**
     * The minimum total is in milliseconds and is truncated to whole seconds, so 59999 ms reads as
     * 59. The second format call wraps the first message.
     */
    val recordingDurationMessage: String
        get() {
            val duration = viewModel.config.minRecordedTotalVideoDurationMs
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
            // MessageFormat fills {0}-style placeholders, while String.format fills %-style ones.
            // The two string resources must each use the matching syntax.
            val baseMessage = MessageFormat.format(getString(R.string.message_record_video_duration), seconds)
            return String.format(getString(R.string.message_record_first_video), baseMessage)
        }

    /**
     * Does nothing when permission is denied. When it is granted, the gallery button loses its
     * thumbnail if media access is missing, the camera config is pushed and playback started, the
     * last gallery item may load, and cameraRunning becomes true.
     */
    fun onCameraPermissionsResult(granted: Boolean) {
        if (granted) {
            val hasGalleryAccess = UiHelpersKt.hasPermissions(requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS)
            if (!hasGalleryAccess) {
                val overlay = viewBinding.overlay
                val galleryButton = overlay.cameraOverlayBinding.cameraOverlayGalleryBtn
                galleryButton.background = null
                galleryButton.setImageResource(overlay.galleryIconResId)
                galleryButton.setContentDescription(R.string.titled_image_icon_cd_empty)
            }
            val vm = viewModel
            val camera = vm.cameraProvider.getCamera()
            // The config is pushed before playback only when a render thread exists. It is pushed
            // again after autoStart is set, whether or not the thread exists.
            if (camera.renderThread != null) {
                camera.pushCameraConfig()
            }
            camera.frameCapturer.playbackPlay()
            camera.autoStart = true
            camera.pushCameraConfig()
            // A null flash value counts as off.
            val flashlightEnabled = vm.flashEnabled.value ?: false
            if (flashlightEnabled) {
                camera.setMirrored(true)
            }
            // The last gallery item loads only with media permission, the gallery enabled in
            // config, and isGallery() true. It runs on the main dispatcher inside viewModelScope.
            if (hasGalleryAccess && vm.config.gallery && vm.isGallery()) {
                vm.viewModelScope.launch(Dispatchers.Main) {
                    vm.loadLastGalleryItem()
                }
            }
            // Set last; the cameraRunning observer registered in onViewCreated reacts to it.
            vm.cameraRunning.value = true
        }
    }

    fun loadGalleryPreview(callback: GalleryPreviewCallback) {
        val vm = viewModel
        val loader = imageLoader
        // The earlier preview job is cancelled before a new one starts, so only the latest request
        // keeps running. The job handle lives on the view model.
        vm.galleryJob?.cancel(null)
        vm.galleryJob = vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
            vm.loadGalleryPreview(callback, loader)
        }
    }

    /**
     * Sends each clip's millisecond duration to the overlay. The total from the recording session
     * is stored on the camera and, when a render target exists, sent as message 22.
     */
    fun updateDurations() {
        val mediaList = viewModel.getRecordedVideos()
        val durations = mediaList.map { it.durationMs }
        val vm = viewModel
        val camera = vm.cameraProvider.getCamera()
        camera.frameDurationNs = vm.recordingSession.getDuration()
        val cameraHandler = camera.getRenderTarget()
        if (cameraHandler != null) {
            val totalDuration = camera.frameDurationNs
            val handler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
            // The 64-bit total is split across the two int arguments: the high 32 bits go to arg1
            // and the low 32 bits to arg2. For 5000000000, arg1 is 1 and arg2 holds 0x2A05F200.
            // The receiver has to rejoin them as (arg1 shl 32) or (arg2 and 0xFFFFFFFF).
            handler.sendMessage(handler.obtainMessage(22, (totalDuration shr 32).toInt(), totalDuration.toInt()))
        }
        viewBinding.overlay.setVideoDurations(durations)
        // With no clips left, the mute-mic button is enabled again; in PiP mode setMuteMicEnabled
        // decides whether it takes effect.
        if (mediaList.isEmpty()) {
            setMuteMicEnabled(true)
        }
    }

    /**
     * Builds a gallery request for mode and lets the view model's resolver turn it into an event.
     * The bundle is chosen by enum position, so reordering CameraLaunchMode changes which bundle
     * each mode gets.
     */
    fun openGallery(mode: CameraLaunchMode) {
        Log.d(TAG, "openGallery = $mode")

        galleryMode = mode
        viewModel.setBusy(false)

        val vm = viewModel
        val context = requireContext()
        val restoreEditor = com.bumptech.glide.c_2.P(extraBundle)
        val bundle = when (mode.ordinal) {
            // Position 0 allows every media type (null) up to the view model's selection limit.
            // Position 1 allows a single image. Any other position sends an empty Bundle.
            0 -> BundleFactory.createGalleryBundle(mode, null, vm.maxGallerySelectionCount, null, restoreEditor)
            1 -> BundleFactory.createGalleryBundle(mode, listOf(MediaType.Image), 1, null, restoreEditor)
            else -> Bundle(0)
        }
        val state = vm.resolver.createEvent(context, bundle)

        // States other than RequestUiEvent, ContentEvent and null are ignored.
        when {
            state is RequestUiEvent -> {
                // The resolver receives the fragment through a WeakReference, the intent from the
                // event, and the handler that gets the result.
                viewModel.resolver.handle(WeakReference(this), state.intent, CameraActionHandler(this, 20))
            }
            state is ContentEvent -> {
                val handler = galleryResultHandler
                if (handler != null) {
                    (handler as VideoCreationActivity).handlePickedMedia(galleryMode, emptyList())
                }
            }
            state == null -> Log.w(TAG, "Unhandled state - null", null)
        }
    }

    /**
     * Container id 0 adds the fragment without placing it in a view of this screen. The back-stack
     * entry lets onBackPressed pop it before anything else.
     */
    fun openPipSettings() {
        childFragmentManager.commit(allowStateLoss = false) {
            add(0, PipSettingsFragment(), "PipSettingsDialog")
            addToBackStack("PipSettingsDialog")
        }
        viewModel.onPipEvent(PipSettingsShown())
    }

    fun requestGalleryPermissions() {
        // The activity must implement GalleryPermissionsRequester; the answer returns through
        // onGalleryPermissionsGranted.
        Log.d(TAG, "requestGalleryPermissions")
        (requireActivity() as GalleryPermissionsRequester).requestGalleryPermissions()
    }

    /**
     * Shows the reset dialog. A dialog already shown under the same tag is removed first; both
     * transactions are queued on the same manager, so the removal runs before the new dialog is
     * added. The texts come from the session provider's context, not from this fragment's.
     */
    fun showResetDialog() {
        val onStartOver = SessionLambda<Unit>(this, 9)
        val onReset = SessionLambda<Unit>(this, 8)
        val positiveEvent = AlertEvent.RESET_CONFIRMED
        val negativeEvent = AlertEvent.RESET_DISMISSED
        val dialogProvider = viewModel.sessionProvider
        val fragmentManager = childFragmentManager
        val previousDialog = fragmentManager.findFragmentByTag("CameraResetDialogFragment")
        if (previousDialog != null) {
            fragmentManager.commit(allowStateLoss = false) {
                remove(previousDialog)
            }
        }
        val context = dialogProvider.context
        val message = context.getString(R.string.alert_reset_all_message)
        val iconColor = UiHelpersKt.resolveResourceId(context, R.attr.alert_camera_reset_all)
        val header = AlertTitleData(message, iconColor)
        val description = context.getString(R.string.alert_reset_all_desc)
        val startOverText = context.getString(R.string.alert_reset_all_start_over)
        val positiveText = context.getString(R.string.alert_reset_all_positive)
        val negativeText = context.getString(R.string.alert_reset_all_negative)
        val params = DialogParams(false, false, 85, header, description, startOverText, positiveText, negativeText)
        val dialog = CameraResetDialog()
        dialog.arguments = bundleOf("EXTRA_ALERT_PARAMS" to params)
        // The reset and start-over actions are SessionLambda instances bound to this fragment.
        dialog.resetCallback = onReset
        dialog.startOverCallback = onStartOver
        dialog.positiveEvent = positiveEvent
        dialog.negativeEvent = negativeEvent
        dialog.show(fragmentManager, "CameraResetDialogFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The parent fragment wins over the context. If neither implements the interface, an error
        // is logged and the field stays null, so the later safe calls skip the host.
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
            resultParent is GalleryHost -> resultParent
            this.context is GalleryHost -> this.context as GalleryHost
            else -> {
                if (this.context == null) {
                    Log.e(CameraFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.e(
                        CameraFragment::class.java.simpleName,
                        "Can not get ${GalleryHost::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }
        // Registered with this fragment as lifecycle owner: the dispatcher treats the callback as
        // active only while the fragment is at least started, and drops it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "CameraFragment - onCreate")
        // A gallery session stores the current mode, zoom, mic, speed, duration index and beauty
        // flag in the view model's saved* fields, then resets each one to its default.
        // onDestroyView restores the same fields.
        if (sessionType == SessionType.GALLERY_SESSION) {
            // Save the current camera settings and reset them for the gallery session
            val vm = viewModel
            val currentMode = vm.cameraMode.value
            if (currentMode != null) {
                vm.savedCameraMode = currentMode.value
            }
            // The default mode is wrapped in a OneTimeEvent like any other mode value; when the
            // view model has no mode yet, savedCameraMode keeps its earlier value.
            vm.cameraMode.value = OneTimeEvent(vm.getDefaultCameraMode())
            vm.savedZoom = CameraZoomState.zoom
            CameraZoomState.zoom = 0.0f
            // Zoom is reset both on the shared zoom state (0.0f) and on the camera (0). The camera
            // takes an integer, which onDestroyView derives by scaling the saved value by 1000.
            vm.cameraProvider.getCamera().setZoom(0)
            vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
                vm.prepareGallerySession()
            }
            vm.savedMicMuted = vm.isMicMuted()
            vm.micMuted.value = false
            vm.savedSpeed = vm.videoRecordSpeed.value ?: CameraViewModel.DEFAULT_CAMERA_SPEED
            vm.videoRecordSpeed.value = CameraViewModel.DEFAULT_CAMERA_SPEED
            // indexOf returns -1 when the current maximum is not in the config list, and then
            // index 0 is saved. For example, with list [15000, 60000] a current value of 60000
            // saves 1, and 30000 saves 0.
            val durationIndex = vm.config.maxDurations.indexOf(vm.maxRecordingDuration.value)
            vm.savedDurationIndex = if (durationIndex >= 0) durationIndex else 0
            // The gallery session always records with the first configured duration, so
            // config.maxDurations must not be empty.
            val duration = vm.config.maxDurations[0]
            vm.config.currentMaxDuration = duration
            vm.fileProvider.saveMaxVideoDuration(duration)
            vm.maxRecordingDuration.value = duration
            vm.wasBeautyEnabled = vm.isBeautyEnabled()
            if (vm.wasBeautyEnabled) {
                vm.effectHandler.disableBeautification()
            }
        } else {
            val vm = viewModel
            val scope = vm.viewModelScope
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "prepareData")
            effectHandler.selectedEffect = effectHandler.restoreSelectedEffect()
            // observeForever keeps the effects observer registered whatever the lifecycle state;
            // loading then runs in viewModelScope.
            effectHandler.arEffectsRepository.observeEffects().observeForever(effectHandler.effectsObserver)
            scope.launch {
                effectHandler.loadEffects()
            }
        }

        viewModel.isGallerySession = sessionType == SessionType.GALLERY_SESSION

        val vm = viewModel
        // initialRecords holds the segments that exist when a gallery session starts;
        // onContinueTokenRecording deletes only clips that are not in it. Other sessions get an
        // empty list.
        vm.initialRecords = if (vm.isGallerySession) vm.recordingSession.getSegments() else emptyList()
        vm.showDefaultState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores what onCreate saved for a gallery session, before the surface is detached
        // below.
        if (sessionType == SessionType.GALLERY_SESSION) {
            // Restore the camera settings saved when the gallery session started
            val vm = viewModel
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "Restore effects")
            val effectsCamera = effectHandler.cameraProvider.getCamera()
            // The camera's pending effect is set to its current effect name before the saved
            // effect and mask are applied again.
            effectsCamera.effectToLoad = effectsCamera.effectName
            effectHandler.selectEffect(effectHandler.savedEffect)
            effectHandler.applyMask(effectHandler.savedMask)
            // A null saved effect falls back to the empty effect.
            effectHandler.selectedEffect = CheckableArEffect(effectHandler.savedEffect ?: effectHandler.getEmptyEffect(), true).arEffect
            effectHandler.updateEffectsList()
            effectHandler.restoreBeautification()
            vm.cameraMode.value = OneTimeEvent(vm.savedCameraMode)
            CameraZoomState.zoom = vm.savedZoom
            // The camera zoom is the saved factor times 1000, truncated: 0.5 becomes 500, and 0.0
            // gives the 0 set in onCreate.
            vm.cameraProvider.getCamera().setZoom((vm.savedZoom * 1000).toInt())
            vm.micMuted.value = vm.savedMicMuted
            vm.videoRecordSpeed.value = vm.savedSpeed
            // savedDurationIndex is never below 0, because onCreate maps a missing value to 0.
            val duration = vm.config.maxDurations[vm.savedDurationIndex]
            vm.config.currentMaxDuration = duration
            vm.fileProvider.saveMaxVideoDuration(duration)
            vm.maxRecordingDuration.value = duration
            if (vm.wasBeautyEnabled) {
                vm.enableBeauty(vm.savedBeautyEffect)
            }
        }
        val vm = viewModel
        // The audio player is released every time the view is destroyed, in any session type.
        vm.audioPlayer.release()
        val camera = vm.cameraProvider.getCamera()
        // The shared camera may already serve the next camera screen (a gallery session's), whose
        // view is made before this one goes: only this screen's own holder is detached.
        val surfaceHolder = viewBinding.surface.holder
        // Only this holder's camera callback is removed; the SurfaceHolderCallback added in
        // onViewCreated stays on the holder.
        surfaceHolder.removeCallback(camera.surfaceCallback)
        // The callback was removed just above, so the holder will not deliver surfaceDestroyed to
        // it. The call is made by hand, and only while a render thread runs and the camera still
        // points at this holder.
        if (camera.renderThread != null && camera.surfaceHolder === surfaceHolder) {
            camera.surfaceCallback.surfaceDestroyed(surfaceHolder)
        }
        if (camera.surfaceHolder === surfaceHolder) {
            camera.surfaceHolder = null
            camera.imageProcessor = null
        }
        // Matches the observeForever in onViewCreated; the rotation observer would otherwise stay
        // registered after the view is gone.
        vm.deviceRotation.removeObserver(vm.rotationObserver)
        viewBinding.root.removeView(viewBinding.overlay)
    }

    override fun onDetach() {
        super.onDetach()
        // Host references are cleared, so nothing reaches the activity after detach.
        actionCallback = null
        galleryResultHandler = null
    }

    override fun onPause() {
        val binding = viewBinding
        // Removes a view obtained from arEffectViewProvider.createView; onResume adds a view the
        // same way before its super call.
        binding.root.removeView(arEffectViewProvider.createView(requireContext()))

        super.onPause()
        Log.d(TAG, "CameraFragment - onPause")

        // Preview and overlay are hidden, message 6 goes to the render handler when one exists,
        // playback pauses, and autoStart is cleared. This means onCameraPermissionsResult has to
        // set autoStart again in onResume.
        binding.surface.isVisible = false
        binding.overlay.isVisible = false
        val vm = viewModel
        val camera = vm.cameraProvider.getCamera()
        val handler = camera.getRenderHandler()
        handler?.sendMessage(handler.obtainMessage(6))
        camera.frameCapturer.playbackPause()
        camera.autoStart = false
        vm.cameraRunning.value = false
        val mode = viewModel.cameraMode.value
        // Recording is stopped on pause only in VIDEO capture mode; a null mode does not stop it.
        if (mode?.value == CaptureMode.VIDEO) {
            viewModel.stopRecording()
        }
    }

    override fun onResume() {
        val binding = viewBinding
        binding.root.addView(arEffectViewProvider.createView(requireContext()))

        super.onResume()

        Log.d(TAG, "CameraFragment - onResume")

        // Set again on every resume, with the same rule as in onCreate.
        viewModel.isGallerySession = sessionType == SessionType.GALLERY_SESSION

        // A gallery that was blocked loads once permission exists. A loaded gallery reloads only
        // its preview, on the IO dispatcher.
        if (viewModel.galleryState.value is GalleryStateNoPermission &&
            UiHelpersKt.hasPermissions(requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS)
        ) {
            viewModel.loadGallery()
        } else if (viewModel.galleryState.value is GalleryStateLoaded) {
            val vm = viewModel
            val loader = imageLoader
            vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
                vm.reloadGalleryPreview(loader)
            }
        }

        val cameraPermissions = UiHelpersKt.CAMERA_PERMISSIONS
        // With camera permission the preview starts at once. Otherwise the activity's launcher
        // asks, after an info dialog when a rationale should be shown. The answer then reaches
        // startPreview.
        if (UiHelpersKt.hasPermissions(requireActivity(), cameraPermissions)) {
            onCameraPermissionsResult(true)
        } else {
            val activity = requireActivity() as VideoCreationActivity
            if (UiHelpersKt.shouldShowPermissionRationale(activity, cameraPermissions)) {
                activity.supportFragmentManager.showInfoDialog(
                    activity.getString(R.string.permission_camera_description_message),
                    activity.getString(R.string.permission_dialog_allow),
                    { activity.cameraPermissionLauncher.launch(cameraPermissions) }
                )
            } else {
                activity.cameraPermissionLauncher.launch(cameraPermissions)
            }
        }

        // Surface and overlay become visible whatever the permission outcome; without permission
        // the preview simply does not run.
        binding.surface.isVisible = true
        binding.overlay.isVisible = true
        val vm = viewModel
        // The beauty intensity is not kept across a pause, so it is applied to the frame capturer
        // again from the effect handler's level.
        if (vm.isBeautyEnabled()) {
            val effectHandler = vm.effectHandler
            Log.d("CameraAREffectHandler", "Restore beautification intensity")
            val camera = effectHandler.cameraProvider.getCamera()
            camera.frameCapturer.setIntensity(effectHandler.beautyLevel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "CameraFragment - onViewCreated")

        // Must run before overlay.setTimeLineMode further down, which reads this field.
        timeLineMode = TimeLineMode(viewModel.getMaxRecordingDuration())

        val binding = viewBinding
        // The ConstraintSet is cloned from the inflated root, its surface ratio is changed to
        // 9:16, and the set is applied back to the root.
        if (viewModel.config.useVerticalAspectRatio) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.getConstraint(binding.surface.id).layout.dimensionRatio = "9:16"
            constraintSet.applyTo(binding.root)
        }

        // Attach the camera to the preview surface
        val vm = viewModel
        val surfaceView = binding.surface
        // The holder carries two callbacks: one for the view model and the camera's own.
        // onDestroyView removes only the camera's.
        surfaceView.holder.addCallback(SurfaceHolderCallback(0, vm))
        val camera = vm.cameraProvider.getCamera()
        val surfaceHolder = surfaceView.holder
        // onDestroyView compares the camera's holder against this one by identity before detaching
        // anything.
        camera.surfaceHolder = surfaceHolder
        surfaceHolder.addCallback(camera.surfaceCallback)
        camera.surface = surfaceView.holder.surface
        camera.previewSize = vm.getPreviewSize()
        val cameraConfig = vm.config.cameraConfig
        camera.resizeMode = cameraConfig
        val handler = camera.getRenderHandler()
        // The resize config is stored on the camera and, when a render handler already exists,
        // also sent as message 15. This way both an idle camera and a running one get it.
        handler?.sendMessage(handler.obtainMessage(15, cameraConfig))
        camera.cameraSession = vm.performanceHolder.performance
        camera.imageProcessor = vm.cameraEventsListener
        val facing = vm.cameraFacing.value
        // A null facing falls back to BACK.
        camera.setCameraFacing(facing ?: CameraFacing.BACK)
        val renderConfig = vm.predefinedPictureInPictureVideo
        camera.renderMode = renderConfig
        val cameraHandler = camera.getRenderTarget()
        if (cameraHandler != null) {
            val threadHandler = cameraHandler as com.fenriro.android.sdk.camera.RenderHandler
            // The PiP render config is stored and, when a render target exists, also sent as
            // message 21.
            threadHandler.sendMessage(threadHandler.obtainMessage(21, renderConfig))
        }
        vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
            vm.observeCameraEvents()
        }
        // Paired with removeObserver in onDestroyView.
        vm.deviceRotation.observeForever(vm.rotationObserver)

        val overlay = viewBinding.overlay
        overlay.setSupportsAllRecordingMode(viewModel.isModeSwitcherAvailable())
        overlay.setSupportsFlashlight(viewModel.config.flash)
        overlay.setSupportsMuteMic(viewModel.config.muteMic)
        overlay.setSupportsPip(viewModel.isPipMode())
        overlay.setSupportsMultiRecords(viewModel.config.multiRecords)
        overlay.setSupportsSpeedRecording(viewModel.config.speed)
        overlay.setSupportsSwitchFacing(viewModel.config.switchFacing)
        val musicViewModel = viewModel
        // External music is hidden in PiP mode even when the config allows it.
        overlay.setSupportsExternalMusic(musicViewModel.config.externalMusic && !musicViewModel.isPipMode())
        overlay.setSupportsAudioForPhoto(viewModel.config.audioForPhoto)
        val galleryViewModel = viewModel
        val galleryAvailable = galleryViewModel.config.gallery && galleryViewModel.isGallery()
        // The gallery button is supported only outside a gallery session.
        overlay.setSupportsGallery(galleryAvailable && sessionType != SessionType.GALLERY_SESSION)
        overlay.setSupportsMaxDurationSwitcher(viewModel.config.maxDuration)
        overlay.setLutIntensityEnabled(false)

        // One injected ActionHandler is passed with every button bound through a0_2.K below; the
        // main action button uses a plain click listener instead.
        val actionPerIntervalHandler = inject<ActionHandler>()
        overlay.setActionPerIntervalHandler(actionPerIntervalHandler.value)
        val overlayBinding = overlay.cameraOverlayBinding
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlaySwitchBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 7)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayFlashlightBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 8)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMuteMicBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 9)
        )
        kotlinx.coroutines.a0_2.K(
            overlay.musicIconView,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 10)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMusicDeleteBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 11)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayGreenScreenBtn,
            actionPerIntervalHandler.value,
            CameraOverlayClickHandler(overlay, this)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayBeautyBtn,
            actionPerIntervalHandler.value,
            CameraClickHandler(this, overlayBinding, 1)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayColorEffectsBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 12)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayMasksBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 13)
        )
        overlayBinding.cameraOverlayActionBtn.setOnClickListener(FragmentClickListener(4, this))
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayDeleteLastBtn,
            actionPerIntervalHandler.value,
            CameraOverlayClickHandler(this, overlay)
        )

        val tabLayout = overlayBinding.cameraOverlayTabs
        val tabCount = tabLayout.tabCount
        // Tooltips are cleared on every tab.
        for (index in 0 until tabCount) {
            val tab = tabLayout.getTabAt(index)
            if (tab != null) {
                TooltipCompat.setTooltipText(tab.view, null)
            }
        }
        val onTabSelected = CameraActionHandler(this, 1)
        // Listeners already on the tabs are cleared before adding, so exactly one selection
        // listener is attached.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(TabSelectedListener(0, onTabSelected))
        val currentMode = viewModel.cameraMode.value
        // Tab 1 is selected for PHOTO and tab 0 for any other mode, including a null one.
        val selectedTab = tabLayout.getTabAt(if (currentMode?.value == CaptureMode.PHOTO) 1 else 0)
        selectedTab?.select()

        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayNextBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 2)
        )
        val backButton = overlayBinding.cameraOverlayBackView
        kotlinx.coroutines.a0_2.K(
            backButton,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 3)
        )
        val galleryButton = overlayBinding.cameraOverlayGalleryBtn
        // A gallery session hides the gallery button and audio container and shows a close icon on
        // the back button; the gallery button is still bound below.
        if (sessionType == SessionType.GALLERY_SESSION) {
            galleryButton.isVisible = false
            Log.d("CameraOverlayView", "hideAudioContainer")
            overlay.audioContainerVisible = false
            overlay.updateAudioContainer()
            overlay.cameraOverlayBinding.cameraOverlayBackView.setImageResource(R.drawable.ic_camera_close)
        }
        kotlinx.coroutines.a0_2.K(
            galleryButton,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 4)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlaySpeedBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 5)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayTimerBtn,
            actionPerIntervalHandler.value,
            CameraClickHandler(this, overlayBinding, 0)
        )
        kotlinx.coroutines.a0_2.K(
            overlayBinding.cameraOverlayPipBtn,
            actionPerIntervalHandler.value,
            CameraActionHandler(this, 6)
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

        overlay.setRecordingAnimationProvider(inject<PipStateListener>().value)
        overlay.setTimerAnimationProvider(inject<PipEventListener>().value)
        overlay.setTimerUpdateProvider(inject<PipController>().value)
        overlay.setTimerStateProvider(viewModel.timerStateProvider)
        // The view model's timer provider is treated as TimerDurations. Its first entry becomes
        // the initial timer; with an empty list timerEntry is left unchanged.
        val timerProvider = viewModel.timerStateProvider as TimerDurations
        val firstTimerEntry = timerProvider.timerDurations.firstOrNull() as TimerEntry?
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
        // PiP settings open automatically only once: pipPending is cleared here, so a recreated
        // view does not open them again.
        val openPip = if (pipViewModel.isPipMode() && config != null && config.openPipSettings && pipViewModel.pipPending) {
            pipViewModel.pipPending = false
            true
        } else {
            false
        }
        if (openPip) {
            openPipSettings()
        }

        binding.overlay.setCheckedEffectActionCallback(checkedEffectCallback)
        binding.overlay.effectsAdapter.callbacks = arclick.ArEffectClickHandler(0, this)

        // Each observer is bound to viewLifecycleOwner and removed when the view is destroyed.
        // Some sources, such as recordingTime, isRecording, beautyEnabled and
        // maxRecordingDuration, have two observers, and each of them receives every update.
        viewModel.sessionEvents.observe(viewLifecycleOwner, CameraUiObserver(this, 6))
        viewModel.recordedClipEvents.observe(viewLifecycleOwner, CameraUiObserver(this, 2))
        viewModel.isRecording.observe(viewLifecycleOwner, BindingFragmentStateObserver(0, binding, this))
        viewModel.trackRepository.track.observe(viewLifecycleOwner, FunctionObserver(0, CameraActionHandler(this, 19)))
        viewModel.recordingTime.observe(viewLifecycleOwner, BindingFragmentStateObserver(1, binding, this))
        viewModel.recordFinished.observe(viewLifecycleOwner, CameraStateObserver(binding, 1))
        viewModel.recordingTime.observe(viewLifecycleOwner, FunctionObserver(0, CameraFragmentAction(2, binding, this)))
        viewModel.showHeadphonesHint.observe(viewLifecycleOwner, CameraUiObserver(this, 7))
        com.bumptech.glide.d_2.a0(viewModel.speedVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 11))
        com.bumptech.glide.d_2.a0(viewModel.maxRecordingDuration).observeResult(viewLifecycleOwner, CameraFragmentAction(binding, this))
        com.bumptech.glide.d_2.a0(viewModel.flashlightVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 7))
        com.bumptech.glide.d_2.a0(viewModel.muteMicVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 8))
        com.bumptech.glide.d_2.a0(viewModel.switchFacingVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 9))
        com.bumptech.glide.d_2.a0(viewModel.timerVisible).observeResult(viewLifecycleOwner, BindingStateObserver(binding, 10))
        viewModel.cameraMode.observe(viewLifecycleOwner, OverlayStateObserver(binding, 2))
        viewModel.maskEffects.observe(viewLifecycleOwner, FunctionObserver(0, CameraActionHandler(this, 15)))
        viewModel.galleryItems.observe(viewLifecycleOwner, FunctionObserver(0, CameraActionHandler(this, 16)))
        viewModel.maxRecordingDuration.observe(viewLifecycleOwner, OverlayStateObserver(binding, 3))
        viewModel.pictureEvents.observe(viewLifecycleOwner, CameraUiObserver(this, 3))
        viewModel.galleryPreview.observe(viewLifecycleOwner, CameraUiObserver(this, 5))
        viewModel.countdownEvent.observe(viewLifecycleOwner, OverlayStateObserver(binding, 0))

        val effectsBinding = viewBinding
        com.bumptech.glide.d_2.a0(viewModel.beautyEnabled).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 3))
        com.bumptech.glide.d_2.a0(viewModel.colorEffects).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 4))
        com.bumptech.glide.d_2.a0(viewModel.currentMaskEffect).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 5))
        com.bumptech.glide.d_2.a0(viewModel.uiState)
            .observeResult(viewLifecycleOwner, CameraFragmentAction(0, effectsBinding, this))
        viewModel.errorEvent.observe(viewLifecycleOwner, CameraErrorMessageObserver(0, binding, this))
        viewModel.limitEvent.observe(viewLifecycleOwner, CameraErrorMessageObserver(1, binding, this))
        viewModel.openEditorEvent.observe(viewLifecycleOwner, CameraUiObserver(this, 1))
        viewModel.beautyEnabled.observe(viewLifecycleOwner, CameraUiObserver(this, 0))
        viewModel.isRecording.observe(viewLifecycleOwner, CameraUiObserver(this, 4))
        viewModel.effectsNotReadyEvent.observe(viewLifecycleOwner, CameraUiObserver(this, 8))
        com.bumptech.glide.d_2.a0(viewModel.cameraFacing).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 6))
        com.bumptech.glide.d_2.a0(viewModel.videoRecordSpeed).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 0))
        com.bumptech.glide.d_2.a0(viewModel.flashEnabled)
            .observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 1))
        com.bumptech.glide.d_2.a0(viewModel.micMuted).observeResult(viewLifecycleOwner, BindingStateObserver(effectsBinding, 2))

        // For the session type at enum position 1, the track comes from the arguments. A missing
        // extra gives null, which clears the track.
        if (sessionType.ordinal == 1) {
            onTrackDataSelected(requireArguments().getParcelable<TrackData>(EXTRA_AUDIO_TRACK_DATA))
        }

        val currentSpeed = viewModel.getVideoRecordSpeed()
        // A recorded speed that matches no PlaybackSpeed value falls back to X1.
        binding.overlay.setSpeed(PlaybackSpeed.values().firstOrNull { it.speed == currentSpeed } ?: PlaybackSpeed.X1)

        binding.overlay.setCameraGestureCallback(cameraGestureCallback)

        viewModel.cameraRunning.observe(viewLifecycleOwner, FunctionObserver(0, CameraActionHandler(this, 17)))
        viewModel.backgroundColor.observe(viewLifecycleOwner, FunctionObserver(0, CameraActionHandler(this, 18)))

        // The host activity's container is shown only after the whole view is set up.
        val callback = actionCallback
        if (callback != null) {
            (callback as VideoCreationActivity).showContainer()
        }
    }

    /**
     * Applies a music track when it can be read and passes validation. A null track, or one with
     * no access, clears the current track.
     */
    override fun onTrackDataSelected(trackData: TrackData?) {
        val localUri = trackData?.localUri
        // toFile throws for a uri whose scheme is not file, so it is reached only after d_2.U
        // returns true for the uri.
        val canReadFile = if (localUri != null && com.bumptech.glide.d_2.U(localUri)) {
            localUri.toFile().canRead()
        } else {
            false
        }
        // Without a readable local file, the media permission alone is enough to go on to
        // validation.
        if (trackData != null &&
            (canReadFile || UiHelpersKt.hasPermissions(requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS))
        ) {
            val validator = viewModel.audioValidator
            val minDuration = viewModel.config.minVideoDuration
            val validationResult = validator.validateTrackUri(trackData.localUri, minDuration)
            // Only a validation result of 6 applies the track. Any other result shows its mapped
            // message, when there is one, and leaves the current track unchanged.
            if (validationResult != 6) {
                val message = ErrorMessages.getMessage(validationResult, requireContext())
                if (message != null) {
                    UiHelpersKt.showGroupSnackbar(viewBinding.root, message)
                }
            } else {
                viewModel.applyTrack(trackData)
            }
        } else {
            viewModel.applyTrack(null)
        }
    }

    /** Receives the window insets of the screen (the top inset sizes the PiP layouts). */
    fun getViewAction(): Function1<Any?, Any?> = viewAction

    override val ignoredViews: Sequence<View>
        get() {
        val parentView = viewBinding.root
        // The sequence is lazy: the filter runs on each iteration, and the timeline view is always
        // appended last.
        val viewChildren = parentView.children.filter { CameraActionHandler(this, 21).invoke(it) as Boolean }
        val timeLine = viewBinding.overlay.cameraOverlayBinding.cameraOverlayTimeLineRecorderView
        return viewChildren.plus(timeLine)
    }

    override fun hideControls() {
        viewModel.showDefaultState()
    }

    /**
     * The gallery is refreshed when permission is granted. Modes are then handled by enum
     * position: 0, 1 and 5 reopen the gallery only when access was granted, 2 notifies the
     * green-screen dialog in either case, 3 and 4 are logged, and any other position does nothing.
     */
    override fun onGalleryPermissionsGranted(granted: Boolean) {
        Log.d(TAG, "onGalleryPermissionsGranted = $galleryMode, granted = $granted")
        if (granted) {
            viewModel.refresh()
        }
        // Gallery modes are handled by their position
        when (galleryMode.ordinal) {
            0, 1, 5 -> if (granted) {
                openGallery(galleryMode)
            }
            // Goes to the green-screen dialog whether or not access was granted; nothing happens
            // when that dialog is not shown.
            2 -> getGreenScreenDialog()?.onPermissionsGranted()
            3, 4 -> Log.w(TAG, "Unhandled state - $galleryMode", null)
        }
    }

    /**
     * The reset dialog's discard button: the clips recorded in this gallery session (those that
     * were not on the timeline when the session started) are deleted, and the screen is left.
     */
    override fun onContinueTokenRecording() {
        val vm = viewModel
        // Clips are walked newest first and compared by equality with the session's snapshot;
        // clips that existed before the session are kept.
        for (clip in vm.getRecordedVideos().asReversed()) {
            if (clip !in vm.initialRecords) {
                vm.recordingSession.stack.remove(clip)
                vm.removeVideo(clip)
            }
        }
        // Durations are pushed to the camera and overlay before the screen is popped.
        updateDurations()
        parentFragmentManager.popBackStack()
    }

    /** The reset dialog's cancel button: the gallery session's clips stay and recording goes on. */
    override fun onCancelTokenRecording() {
        Log.d(TAG, "Continue the gallery session")
    }

    /** The green-screen dialog asks for previews of the gallery items around the checked one. */
    override fun loadMediaPreview(range: IntRange) {
        val vm = viewModel
        val loader = imageLoader
        // Keeps the resources whose positions fall inside range; parts of the range outside the
        // list are ignored. For example, range 3..5 over four items keeps only index 3, and a null
        // list gives no items.
        val items = vm.galleryResources.value.orEmpty().filterIndexed { index, _ -> index in range }
        vm.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
            vm.checkGalleryItems(items, loader)
        }
    }

    /** The activity answered the camera permission request: the preview starts when granted. */
    override fun startPreview(granted: Boolean) = onCameraPermissionsResult(granted)

    /** The screen's view model, for the activity's gallery results. */
    fun getCameraViewModel(): CameraViewModel = viewModel

    /** The view model that applies a green-screen background picked in the gallery (LoadGreenScreenTask). */
    fun getGreenScreenViewModel(): CameraViewModel = viewModel

    /** Opens the gallery to pick a green-screen background. */
    override fun openGallery() {
        // GREEN_SCREEN also becomes galleryMode inside openGallery.
        openGallery(CameraLaunchMode.GREEN_SCREEN)
    }

    /** Asks for the gallery permission; the answer goes to the green-screen dialog. */
    override fun requestGalleryPermission() {
        // The mode is set before the request, so that onGalleryPermissionsGranted routes the
        // answer for this green-screen request.
        galleryMode = CameraLaunchMode.GREEN_SCREEN_REQUEST
        requestGalleryPermissions()
    }

    /**
     * The host that receives the camera's results (the recorded clips handed to the editor or the
     * trimmer): the parent fragment, or else the activity.
     */
    interface OnActionCallback

    companion object {

        private const val TAG = "CameraFragment"

        /**
         * The argument key read in onViewCreated for the session type at enum position 1.
         */
        internal const val EXTRA_AUDIO_TRACK_DATA = "EXTRA_AUDIO_TRACK_DATA"
    }
}

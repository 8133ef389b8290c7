/*
 * Runs the video trimmer screen. On the first view creation it seeds the retained
 * VideoTrimmerViewModel with the ranges from the arguments, one transition per neighbouring pair,
 * and aspect settings. It then wires the timeline, the buttons and four recyclers, and subscribes
 * UI callbacks to the view model's LiveData and flows for the view's lifecycle. Timeline, slider
 * and gallery input goes back into the view model, which keeps ranges, player and thumbnails
 * across view recreation. Host callbacks are resolved in onAttach and cleared in onDetach, and the
 * player, thumbnail loaders and adapter links are released in onDestroyView, so a recreated view
 * attaches them again.
 */
package app.trimmer

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.audio.mixer.MediaType
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.config.MediaSourceType
import app.draft.FragmentCompanion
import app.draft.GalleryHost
import app.draft.TrackData
import app.editor.model.SelectionMode
import app.editor.model.TrimmerRangesData
import app.editor7.EditorAlert
import app.effects.ui.BaseDialogFragment
import app.effects.ui.BooleanListener
import app.effects.ui.ContentEvent
import app.effects.ui.RequestUiEvent
import app.gallery.buildGalleryArguments
import app.garnerex.EditorItemAdapter
import app.media.CameraLaunchMode
import app.media.ImageLoader
import editor.alert.EditorAlertDialogKt
import app.task.RangesAttachTimeout
import app.videoplayer.DelegateFunction
import effects3.EmptyTransitionEffectProvider
import effects3.TransitionData
import util.setOnThrottledClickListener

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenriro.sdk.ve.data.aspect.AspectSettings
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import app.editor.binding.SingleTrimmerBinding
import app.editor3.ViewBindingFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

class VideoTrimmerFragment :
    BaseDialogFragment(R.layout.fragment_video_trimmer),
    BooleanListener,
    TrimEventListener {

    /**
     * Read from the theme attribute in onViewCreated; the play button may only stay visible when
     * this is true.
     */
    private var playControlVisible: Boolean = false
    /**
     * Built by ViewBindingFactory and cast to SingleTrimmerBinding; read only from callbacks that
     * run while the fragment's view exists.
     */
    val binding by viewBinding { fragment: VideoTrimmerFragment -> ViewBindingFactory(15).invoke(fragment) as SingleTrimmerBinding }
    /**
     * Obtained through Koin's viewModel delegate, so it outlives view recreation; its
     * isInitialized flag keeps the seeding in onViewCreated from running twice.
     */
    val viewModel: VideoTrimmerViewModel by viewModel()
    /**
     * Created on first read with no locking, so it must be read on the main thread; it is cast to
     * TrackData when handed to attachPlayer.
     */
    private val surfaceCallback by lazy(LazyThreadSafetyMode.NONE, TrimmerUiProvider(this, 5))
    private val supportsGallery by lazy(LazyThreadSafetyMode.NONE, TrimmerUiProvider(this, 2))
    private val aspectSettings by lazy(LazyThreadSafetyMode.NONE, TrimmerUiProvider(this, 1))
    /**
     * These adapters live with the fragment rather than the view, which is why onDestroyView only
     * unhooks them from their recyclers.
     */
    @JvmField val aspectsAdapter = EditorItemAdapter(10, TrimmerUiAction(this, 0))
    @JvmField val transitionsAdapter = EditorItemAdapter(11, TrimmerUiAction(this, 19))
    @JvmField val footerAdapter = TrimmerActionAdapter(TrimmerUiAction(this, 18))
    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?. so a missing host makes
     * those calls no-ops.
     */
    @JvmField var actionCallback: VideoCreationCallbacks? = null
    /**
     * In openGallery it is only used when it is a VideoCreationActivity.
     */
    @JvmField var galleryResultHandler: GalleryHost? = null
    @JvmField val backPressedCallback = androidx.activity.u_2(17, this)

    /**
     * Three separate TrimmerCallbacks instances serve the single trimmer view, the timeline view
     * and the thumbs drag helper.
     */
    private val playControlCallback = TrimmerCallbacks(this)

    @JvmField val timelineCallback = TrimmerCallbacks(this)

    private val trimmerObserver by lazy(LazyThreadSafetyMode.NONE, TrimmerUiProvider(this, 6))

    /** The thumbs list's adapter (ControllerAction kind 7), as the Java helpers reach it. */
    @JvmField val thumbsAdapterLazy = lazy(LazyThreadSafetyMode.NONE, TrimmerUiProvider(this, 7))

    /**
     * Injected lazily with this fragment as the Koin parameter, so nothing is resolved until first
     * read.
     */
    @JvmField val imageLoader: Lazy<ImageLoader> = inject { org.koin.core.parameter.parametersOf(this) }

    /**
     * Delegates to thumbsAdapterLazy, so this property and the public field share one adapter
     * instance.
     */
    private val toolbarAdapter by thumbsAdapterLazy

    private val dragCallback = TrimmerCallbacks(this)

    /**
     * Each host callback is looked up first on the parent fragment, then on the context; with
     * neither, it logs whether the fragment is detached or the host lacks the interface, and the
     * field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        actionCallback = if (parent is VideoCreationCallbacks) {
            parent
        } else if (getContext() is VideoCreationCallbacks) {
            getContext() as VideoCreationCallbacks
        } else {
            if (getContext() == null) {
                Log.e(VideoTrimmerFragment::class.java.simpleName, "Fragment not attached to host", null)
            } else {
                Log.e(
                    VideoTrimmerFragment::class.java.simpleName,
                    "Can not get " + VideoCreationCallbacks::class.java.simpleName + " callback",
                    null
                )
            }
            null
        }
        val galleryParent = parentFragment
        galleryResultHandler = if (galleryParent is GalleryHost) {
            galleryParent
        } else if (getContext() is GalleryHost) {
            getContext() as GalleryHost
        } else {
            if (getContext() == null) {
                Log.e(VideoTrimmerFragment::class.java.simpleName, "Fragment not attached to host", null)
            } else {
                Log.e(
                    VideoTrimmerFragment::class.java.simpleName,
                    "Can not get " + GalleryHost::class.java.simpleName + " callback",
                    null
                )
            }
            null
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops it once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Attaches the player to the surface holder while the surface view is gone, then makes it
     * visible again.
     */
    override fun onSetup() {
        binding.trimSurfaceView.run {
            isGone = true
            viewModel.attachPlayer(holder, surfaceCallback as TrackData?)
            isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("VideoTrimmerFragment", "onViewCreated")
        viewModel.context = requireContext().applicationContext
        // The arguments must carry EXTRA_VIDEO_LIST; without it the screen fails at once with
        // IllegalArgumentException.
        val parcelable: Parcelable = requireArguments().getParcelable("EXTRA_VIDEO_LIST")
            ?: throw IllegalArgumentException("'parcelable' data must be set!")
        val inputData = parcelable as VideoRangeList
        val isRestoredAfterDeath = requireArguments().getBoolean("EXTRA_SESSION_WAS_RESTORED", false)
        val defAspectSettings = aspectSettings as AspectSettings?
        val videoRanges = inputData.ranges
        // Seeding runs once per view model; after a configuration change the new view skips to
        // wiring and observing the existing state.
        if (!viewModel.isInitialized) {
            var transitions: List<TransitionData> = emptyList()
            // After process death the initial snapshot is empty; otherwise it holds a copy() of
            // each incoming range.
            viewModel.initialRanges = if (isRestoredAfterDeath) {
                emptyList()
            } else {
                videoRanges.map { it.copy() }
            }
            val rangesData = viewModel.rangesData
            if (viewModel.editorConfig.supportsTransitions) {
                val selectedTransitions = viewModel.selectedTransitionNames()
                // One transition between each pair of neighbouring ranges
                transitions = videoRanges.windowed(2).mapIndexed { index, pair ->
                    val first = pair[0]
                    val second = pair[1]
                    // Names are matched to pairs by index; a missing name falls back to the empty
                    // string, and if no provider's class simple name equals the name,
                    // EmptyTransitionEffectProvider is used.
                    val transitionName = selectedTransitions.getOrNull(index) ?: ""
                    // Both ranges must last strictly more than 500 ms: ranges of 0–500 and 0–2000
                    // give false, because 500 is not greater than 500.
                    val isApplicable = first.endMs - first.startMs > 500L && second.endMs - second.startMs > 500L
                    val provider = viewModel.transitionProviders().firstOrNull {
                        it.provide().javaClass.simpleName == transitionName
                    } ?: EmptyTransitionEffectProvider()
                    TransitionData(first.uuid, second.uuid, isApplicable, provider)
                }
            }
            // With three ranges, windowed(2) yields two transitions; with zero or one range the
            // list is empty.
            rangesData.value = TrimmerRangesData(-1L, videoRanges, transitions)
            // Selects the first range, or null when the list is empty.
            viewModel.selectedRangeState.value = videoRanges.firstOrNull()
            if (!isRestoredAfterDeath) {
                viewModel.refreshRanges()
            }
            if (com.bumptech.glide.d_2.Z(viewModel.currentRanges())) {
                viewModel.canSaveState.value = viewModel.isSaveAvailable(true)
            }
            // A restored session keeps the view model's current aspect; otherwise the settings
            // from the lazy provider win, falling back to the view model default.
            viewModel.applyAspectSettings(
                if (isRestoredAfterDeath) {
                    viewModel.currentAspectSettings()
                } else {
                    defAspectSettings ?: viewModel.defaultAspectSettings()
                }
            )
            viewModel.updateTotalDuration()
            viewModel.notifyRangesChanged()
            // Set only after all seeding steps, so an exception part way through leaves the flag
            // false.
            viewModel.isInitialized = true
        }
        binding.apply {
            timelineView.actionCallback = timelineCallback
            timelineView.setMode(SelectionMode.SINGLE)
            timelineView.setShouldSetThumbsParamsDirectly(true)
            timelineView.hideVolumeView()
            timelineView.withTransitions = viewModel.editorConfig.supportsTransitions
            // The gallery entry needs both the editor config flag and the fragment-level
            // supportsGallery value.
            timelineView.setSupportsGallery(
                viewModel.editorConfig.supportsGalleryOnTrimmer && supportsGallery as Boolean
            )
            trimPlayButton.setOnThrottledClickListener(3) { TrimmerUiAction(this@VideoTrimmerFragment, 1).onClick(it) }
            singleTrimmerView.actionCallback = playControlCallback
            val typedValue = TypedValue()
            // With resolveRefs true, a theme reference is followed to its final value; non-zero
            // data counts as true.
            trimmerParentView.context.theme.resolveAttribute(
                R.attr.trimmer_play_control_visible,
                typedValue,
                true
            )
            playControlVisible = typedValue.data != 0
            // The theme can only hide the button here; it never shows a button that the layout has
            // hidden.
            trimPlayButton.isVisible = trimPlayButton.isVisible && playControlVisible
            trimAspectButton.setOnThrottledClickListener(3) { TrimmerUiAction(this@VideoTrimmerFragment, 2).onClick(it) }
            trimmerActionCancelButton.setOnThrottledClickListener(3) { TrimmerUiAction(this@VideoTrimmerFragment, 3).onClick(it) }
            trimmerActionDoneButton.setOnThrottledClickListener(3) { TrimmerUiAction(this@VideoTrimmerFragment, 4).onClick(it) }
            aspectsRecycler.run {
                adapter = aspectsAdapter
                itemAnimator = null
            }
            transitionsRecycler.run {
                adapter = transitionsAdapter
                itemAnimator = null
            }
            timelineActionButtons.run {
                adapter = footerAdapter
                itemAnimator = null
            }
            thumbsRecycler.run {
                layoutManager = LinearLayoutManager(
                    this@VideoTrimmerFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = toolbarAdapter as ThumbsAdapter
                // Thumb rebinds take zero change-animation time.
                itemAnimator?.changeDuration = 0L
                // Drag gestures on the thumbs go through TimelineTouchCallback to dragCallback.
                ItemTouchHelper(TimelineTouchCallback(dragCallback)).attachToRecyclerView(this)
            }
        }
        viewModel.attachPlayer(binding.trimSurfaceView.holder, surfaceCallback as TrackData?)
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a recreated view does not stack duplicate observers.
        viewModel.actionsState.observe(
            viewLifecycleOwner,
            FunctionObserverWrapper(0, TrimmerUiAction(this, 12))
        )
        com.bumptech.glide.d_2.a0(viewModel.combinedRanges)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 13))
        viewModel.selectedRangeState.observe(
            viewLifecycleOwner,
            FunctionObserverWrapper(0, TrimmerUiAction(this, 14))
        )
        com.bumptech.glide.d_2.a0(viewModel.playbackPositionState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 15))
        com.bumptech.glide.d_2.a0(viewModel.durationState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 16))
        com.bumptech.glide.d_2.a0(viewModel.pendingActionState)
            .observe(viewLifecycleOwner, TimelineStateObserver(this, 0))
        com.bumptech.glide.d_2.a0(viewModel.reserveState)
            .observe(viewLifecycleOwner, TimelineStateObserver(this, 1))
        // launchWhenStarted suspends the collection whenever the view lifecycle drops below
        // STARTED and resumes it when it returns.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observePositionFlow(this@VideoTrimmerFragment)
        }
        com.bumptech.glide.d_2.a0(viewModel.placeholderState)
            .observe(viewLifecycleOwner, TimelineStateObserver(this, 2))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeRangeFlow(this@VideoTrimmerFragment)
        }
        com.bumptech.glide.d_2.a0(viewModel.rotationState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 5))
        com.bumptech.glide.d_2.a0(viewModel.editorStateLive)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 6))
        com.bumptech.glide.d_2.a0(viewModel.rangeInfoState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 7))
        com.bumptech.glide.d_2.a0(viewModel.playbackStateLive)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 8))
        // Kept in its own method because showMediaPicker removes this same observer instance.
        observeTrimmerEvents()
        com.bumptech.glide.d_2.a0(viewModel.aspectSettingsState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 9))
        com.bumptech.glide.d_2.a0(viewModel.transitionOptionsState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 10))
        com.bumptech.glide.d_2.a0(viewModel.inRangeState)
            .observeResult(viewLifecycleOwner, TrimmerUiAction(this, 11))
    }

    fun observeTrimmerEvents() {
        // trimmerObserver is a single lazy instance, so the removeObserver call in showMediaPicker
        // matches this registration.
        viewModel.volumeActionState.observe(viewLifecycleOwner, trimmerObserver as VolumeActionObserver)
    }

    /**
     * Free slots are the config limit minus the current range count, where no value counts as
     * zero: a limit of 10 with 3 ranges lets the gallery pick 7.
     */
    fun openGallery() {
        val context = requireContext()
        val editorConfig = viewModel.editorConfig
        val currentCount = viewModel.combinedRanges.value?.ranges?.size ?: 0
        val availableCount = editorConfig.maxMediaSources - currentCount
        val mediaTypes = ArrayList<MediaType>()
        if (editorConfig.gallerySupportsVideo) {
            mediaTypes.add(MediaType.Video)
        }
        if (editorConfig.gallerySupportsImage) {
            mediaTypes.add(MediaType.Image)
        }
        val launchMode = CameraLaunchMode.ADD_TO_TRIMMER
        val arguments = buildGalleryArguments(
            launchMode,
            mediaTypes,
            availableCount,
            MediaSourceType.VIDEO.key,
            false
        )
        // The provider's event decides the path: a RequestUiEvent launches its intent, a
        // ContentEvent reports an empty pick to the activity host, and null (no provider or no
        // event) is only logged.
        when (val result = viewModel.galleryProvider?.createEvent(context, arguments)) {
            is RequestUiEvent -> {
                viewModel.galleryProvider?.handle(
                    WeakReference(this),
                    result.intent,
                    TrimmerUiAction(this, 17)
                )
            }
            is ContentEvent -> {
                (galleryResultHandler as? VideoCreationActivity)?.handlePickedMedia(launchMode, emptyList())
            }
            else -> {
                Log.d("VideoTrimmerFragment", "Cannot open gallery: FeatureProvider result is NULL")
            }
        }
    }

    fun showMediaPicker(alert: EditorAlert) {
        // Volume action events stop reaching the fragment while the picker dialog is set up.
        viewModel.volumeActionState.removeObserver(trimmerObserver as VolumeActionObserver)
        EditorAlertDialogKt.show(
            WeakReference(requireContext()),
            childFragmentManager,
            alert,
            false,
            TrimmerUiProvider(this, 4),
            DelegateFunction(5, this),
            DelegateFunction(4, this)
        )
    }

    /**
     * The surface callback is removed before the player is released. Both thumbnail loaders are
     * released and nulled, playback is marked inactive and the cache is cleared. The player is
     * released through its provider and nulled, so the next attach starts without the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("VideoTrimmerFragment", "onDestroyView")
        val holder = binding.trimSurfaceView.holder
        viewModel.player?.removeSurfaceCallback(holder)
        with(viewModel) {
            trimmerThumbs?.release()
            trimmerThumbs = null
            timelineThumbs?.release()
            timelineThumbs = null
            thumbsJob = null
            setPlaybackActive(false)
            thumbsCache.clear()
            player?.let { playerProvider?.release(it) }
            player = null
        }
        binding.run {
            // Recyclers drop their links to the fragment-owned adapters, so the destroyed view is
            // not kept alive through them.
            aspectsRecycler.adapter = null
            transitionsRecycler.adapter = null
            timelineActionButtons.adapter = null
            thumbsRecycler.adapter = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionCallback = null
        galleryResultHandler = null
    }

    override fun onResume() {
        super.onResume()
        Log.d("VideoTrimmerFragment", "onResume")
    }

    override fun onStart() {
        super.onStart()
        // Playback resumes on start only while the editor is in TransitionsState.
        if (viewModel.editorStateLive.value is TransitionsState) {
            viewModel.resumePlayback()
        }
    }

    override fun onStateChanged(openGallery: Boolean) {
        if (openGallery) {
            this.openGallery()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("VideoTrimmerFragment", "onStop")
        // Playback pauses and is marked inactive whenever the fragment leaves the started state.
        viewModel.pausePlayback()
        viewModel.setPlaybackActive(false)
    }

    override fun onRangeChanged(start: Int?, end: Int?) {
        // The two onUserVolumeChange calls bracket the updates only when at least one value is
        // present.
        val isFragmentWasDragged = start != null || end != null
        with(viewModel) {
            if (isFragmentWasDragged) onUserVolumeChange(true)
            start?.let { start ->
                val newStart = start.toFloat() / 100
                player?.setSpeed(newStart)
                volumeState.trimStart = newStart
            }
            end?.let { end -> setVolume(end.toFloat() / 100) }
            if (isFragmentWasDragged) onUserVolumeChange(false)
        }
    }

    override fun onSplitClicked() {
        // Runs in viewModelScope on the IO dispatcher, so the split is not cancelled when the view
        // is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.splitCurrentSelected()
        }
    }

    override fun onLeftProgress(progress: Int) {
        with(viewModel) {
            // Same scaling as onRangeChanged's start branch: progress 40 gives 0.4.
            val newStart = progress.toFloat() / 100
            player?.setSpeed(newStart)
            volumeState.trimStart = newStart
        }
    }

    override fun onRightProgress(progress: Int) {
        // Progress 100 gives a volume of 1.0.
        viewModel.setVolume(progress.toFloat() / 100)
    }

    override fun onTrackingChanged(isTracking: Boolean) {
        viewModel.onUserVolumeChange(isTracking)
    }

    /**
     * An empty pick asks the host to restore its previous fragment. Otherwise the picked ranges go
     * in right after insertPosition, and the ranges, selection, duration and transitions are
     * rebuilt.
     */
    fun onRangesSelected(ranges: List<VideoRecordRange>) {
        if (ranges.isEmpty()) {
            actionCallback?.restoreFragmentIfNeeded()
        } else {
            val onAttached = TrimmerUiProvider(this, 0)
            val updatedRanges = viewModel.currentRanges().toMutableList()
            // An out-of-range insertPosition is clamped to the last index: with 3 ranges and
            // position 5 it becomes 2, and the new ranges go in at index 3. With no ranges it
            // becomes -1, and they go in at index 0.
            if (updatedRanges.size <= viewModel.insertPosition) {
                viewModel.insertPosition = updatedRanges.size - 1
            }
            updatedRanges.addAll(viewModel.insertPosition + 1, ranges)
            val newRanges = updatedRanges.toList()
            val firstAdded = ranges.firstOrNull()
            val selectedId = if (firstAdded != null) {
                // The selection id is the first added range's index in the new list plus one.
                VideoTrimmerViewModel.indexOfRange(newRanges, firstAdded.uuid) + 1L
            } else {
                -1L
            }
            viewModel.rangesData.value = TrimmerRangesData(selectedId, newRanges, viewModel.buildTransitions(newRanges))
            viewModel.selectedRangeState.value = ranges.firstOrNull()
            viewModel.notifyRangesChanged()
            viewModel.refreshRanges()
            viewModel.updateTotalDuration()
            viewModel.updateTransitions()
            val positionState = viewModel.playbackPositionState
            val initialPosition = positionState.value
            // The same handled flag, LiveData and onAttached are given to both the position
            // observer and the timeout, so they share one completion state.
            val handled = Ref.BooleanRef()
            val positionObserver = RangesAttachObserver(initialPosition, handled, positionState, onAttached)
            positionState.observeForever(positionObserver)
            // Stops waiting for a position update after 500 ms
            Handler(Looper.getMainLooper()).postDelayed(
                RangesAttachTimeout(handled, positionState, positionObserver, onAttached),
                500L
            )
        }
    }

    /**
     * Only the volume anchor is reported as ignored.
     */
    override val ignoredViews: Sequence<FrameLayout>
        get() = sequenceOf(binding.volumeAnchor)

    companion object Factory {

        /** The factory that builds this screen, as the Java helpers reach it. */
        @JvmField
        val Companion = FragmentCompanion()

        // Both companion fields refer to the same FragmentCompanion instance.
        @JvmField
        val companion = Companion
    }
}

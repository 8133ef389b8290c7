/*
 * Runs a music-effect editor screen: it lays out a timeline from the video ranges it receives,
 * drives a player on the surface view, and turns button, volume and track-picker callbacks into
 * view-model calls. onViewCreated prepares the view model with the surface holder and ranges, then
 * registers observers that push LiveData and flow values back into the binding. onStart attaches
 * the surface and starts the player, onStop stops it, and onPause cancels a running record timer.
 * Selection changes rebuild the action buttons through populateItems. Volume callbacks turn 0–100
 * values into fractions and record an EDIT_MUSIC action.
 */
package app.zenteto

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.camera2.VideoRangeList
import app.gesture.CallbackDispatcher
import player.ConfigHolder
import app.timeline.RecordingTimerViewFactory as TimerAnimationProvider
import app.draft.TrackData
import app.editor.binding.PlaybackEditorBinding
import app.editor.ActionsAdapter
import app.editor.model.EditorConfig
import app.editor7.TimelineValdeVioActionButton
import app.editor7.EffectViewFactory as TimelineViewProvider
import app.editor.effects.TimelineBinder as BindingObserver
import app.editor.effects.TimelinePlayerBridge
import app.effects.ui.BaseDialogFragment
import app.effects.ui.SelectionListener
import app.effects.ui.OneTimeEvent
import androidx.lifecycle.lifecycleScope
import app.effects4.TimelineEffect
import gallery2.ResultDispatcher as EventObserver
import app.garnerex.ActivityResultHandler
import app.draft.FragmentCompanion
import app.timeline.AddTrackAction
import app.timeline.AddVoiceRecordingAction
import app.timeline.DeleteAction
import app.timeline.EditAction
import app.timeline.EffectsAction
import app.timeline.ZenteToAction
import app.timeline.RecordingTimerViewFactory as VoiceRecordTimerAnimationProvider
import app.timeline.VolumeAction
import animation2.UiHelpersKt
import app.util.AppUtils
import app.errors.ErrorMessages
import app.volume.AdvancedVolumeListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference

/**
 * Editor screen for music effects on the video timeline.
 */
class ZenteToFragment :
    BaseDialogFragment(R.layout.fragment_timeline_editor),
    SelectionListener,
    VolumeListener,
    AdvancedVolumeListener {

    /**
     * The delegate is bound to the fragment's view, so read it only between onViewCreated and the
     * view's destruction.
     */
    val binding by viewBinding(PlaybackEditorBinding::bind)

    val viewModel: ZenteToViewModel by viewModel()

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must stay on one thread;
     * videoRanges casts the value to VideoRangeList on every read.
     */
    @JvmField val argsLazy = lazy(LazyThreadSafetyMode.NONE, ZenteToRangeProvider(this, 1))

    val videoRanges: VideoRangeList
        get() = argsLazy.value as VideoRangeList

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; the Boolean result says whether the permission was granted.
     */
    @JvmField val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(6, this) as ActivityResultCallback<Boolean>
    )

    val controlsCallback = CallbackDispatcher(1, this)

    val voiceRecordingCallback = VolumeConfirmListener(this)

    /**
     * Starts with no items; populateItems fills it after the view is created and again on each
     * selection change.
     */
    @JvmField val adapter = ActionsAdapter(emptyList<Any>(), ZenteToActionHandler(this, 1))

    /**
     * Enabled from the start, so while the fragment is started a back press goes to cancelEditing
     * instead of the default back handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancelEditing()
        }
    }

    override val ignoredViews: Sequence<View>
        get() = sequenceOf(binding.timelineValdeVioActionButtonsContainer)

    /**
     * Asks before dropping unsaved changes (EventObserver kind 8), else leaves the screen.
     */
    fun cancelEditing() {
        // This only posts the event; the observer added in onViewCreated does the asking or
        // leaving, and LiveData delivers it only while the view lifecycle is at least started.
        viewModel.messageEvent.value = OneTimeEvent(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val holder = binding.timelineValdeVioSurfaceView.holder
        // If no player exists yet, only startPlayer runs; onStop pairs this with stopPlayer.
        viewModel.player?.attachSurface(holder)
        viewModel.startPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = binding.timelineValdeVioSurfaceView.holder
        // The view model gets the surface holder and a list copy of the ranges before any observer
        // below is registered.
        viewModel.prepare(holder, videoRanges.ranges.toList())
        binding.apply {
            // Both Koin lookups go by name, so the bound definitions must use exactly these
            // qualifiers.
            val timerAnimationProvider: TimerAnimationProvider by inject(named("voiceRecordTimerAnimationProvider"))
            timelineValdeVioVoiceRecordingBtn.timerAnimationProvider = timerAnimationProvider

            val timelineView = timelineValdeVioVideoTimelineView
            timelineView.setVideos(videoRanges.ranges, emptyList<Any>())
            timelineView.actionCallback = TimelinePlayerBridge(this@ZenteToFragment)
            val timelineViewProvider: TimelineViewProvider by inject(named("musicEffectTimelineViewProvider"))
            timelineView.binding.timeline.timelineViewProvider = timelineViewProvider
            // requestLayout lays the view out again after both setVideos and the timeline count
            // have changed it.
            timelineView.setTimelineCount(viewModel.editorSettings.timelineCount)
            timelineView.requestLayout()
            val durationMs = com.bumptech.glide.d_2.g(videoRanges.ranges)
            // The total duration of all ranges is shown using the timeline's own time format.
            timelineView.binding.totalDurationView.text = timelineView.formatTime(durationMs)

            playbackView.callback = controlsCallback
            timelineValdeVioVoiceRecordingBtn.callback = voiceRecordingCallback
            AppUtils.setThrottledClickListener(voiceRecordingControllerUndoButton, 3) { viewModel.discardVoiceRecording() }
            timelineValdeVioActionButtonsRecyclerView.adapter = adapter
        }
        // Starts with no track selected, so buttons follow the not-category-2 rule.
        populateItems(false)

        // A local copy, so the observers below capture this binding instance instead of reading
        // the delegate again.
        val binding = binding
        // One BindingObserver class serves playing state, index and thumbnails, told apart by
        // kinds 7, 4 and 5.
        com.bumptech.glide.d_2.a0(viewModel.playingLiveData).observeResult(viewLifecycleOwner, BindingObserver(binding, 7))
        com.bumptech.glide.d_2.a0(viewModel.indexLiveData).observeResult(viewLifecycleOwner, BindingObserver(binding, 4))
        com.bumptech.glide.d_2.a0(viewModel.thumbnailsLiveData).observeResult(viewLifecycleOwner, BindingObserver(binding, 5))
        viewModel.effectsLiveData.observe(viewLifecycleOwner) { binding.timelineValdeVioVideoTimelineView.setEffects(it as List<TimelineEffect>) }
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.requestStateFlow.collect(app.editor.effects.ThumbsFlowCollector(binding, 2)) }
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver(8, this))
        viewModel.recordingState.observe(viewLifecycleOwner, EventObserver(9, binding))
        // A non-null selection both highlights the effect on the timeline and switches the buttons
        // to the category-3 rule.
        viewModel.selectedEffectLiveData.observe(viewLifecycleOwner) { binding.timelineValdeVioVideoTimelineView.setSelectedEffect(it as TimelineEffect?); populateItems(it != null) }
        // This is the same handler class the adapter uses, but with kind 0 instead of 1.
        viewModel.recordingStateEvents.observe(viewLifecycleOwner, ZenteToActionHandler(this, 0)::invoke)
        viewModel.errorLiveData.observe(viewLifecycleOwner, EditorEventObserver())
    }

    /**
     * Rebuilds the full button list on every call. Example: editing enabled and a non-empty
     * effects config give Edit, AddTrack, AddVoiceRecording, Effects, Volume, Delete; with both
     * off, only AddTrack, AddVoiceRecording, Volume, Delete.
     */
    fun populateItems(isTrackSelected: Boolean) {
        val editActionEnabled = viewModel.editorSettings.editActionEnabled
        val actionsConfig = viewModel.actionsConfig
        val actions = arrayListOf<ZenteToAction>(AddTrackAction(), AddVoiceRecordingAction())
        if (editActionEnabled) {
            // Index 0 puts Edit ahead of the two add actions.
            actions.add(0, EditAction())
        }
        if (actionsConfig.effects.isNotEmpty()) {
            actions.add(EffectsAction())
        }
        actions.add(VolumeAction())
        actions.add(DeleteAction())

        // With a track selected only actions in state 3 are enabled, otherwise all but those in state 2
        adapter.setItems(
            actions.map { action ->
                TimelineValdeVioActionButton(
                    action,
                    if (isTrackSelected) action.category == 3 else action.category != 2
                )
            }
        )
    }

    override fun onPlaybackChanged(isPlaying: Boolean) {
        viewModel.setAdjusting(isPlaying)
    }

    override fun onPause() {
        super.onPause()
        // Both import aliases name RecordingTimerViewFactory, so this cast matches the provider
        // injected in onViewCreated.
        val provider = binding.timelineValdeVioVoiceRecordingBtn.timerAnimationProvider
        if (provider != null) {
            val animator = (provider as VoiceRecordTimerAnimationProvider).timerView
            // A running record timer is stopped when the screen pauses: the flag is cleared, the
            // timer is cancelled and dropped, and the listener gets onAnimationCancel with a newly
            // made ValueAnimator.
            if (animator != null && animator.animating) {
                animator.animating = false
                animator.timer?.cancel()
                animator.timer = null
                animator.animatorListener?.onAnimationCancel(ValueAnimator())
            }
        }
    }

    override fun onVideoVolumeChanged(value: Int) {
        // Converts a percent to a fraction, so 75 becomes 0.75f; float division keeps values below
        // 100 from truncating to 0.
        val volume = value / 100.0f
        viewModel.volume = volume
        // Volume is applied across the playback ranges, and the result replaces the stored list
        // before the player receives it with the current position as an int.
        val ranges = VolumeUtils.applyVolume(viewModel.playbackRanges, volume)
        viewModel.playbackRanges = ranges
        // With no player, the new ranges are only stored.
        viewModel.player?.setVideoRanges(viewModel.currentPositionMs.toInt(), ranges)
    }

    override fun onMusicVolumeChanged(value: Int, fromUser: Boolean) {
        viewModel.setMusicVolume(value / 100.0f)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPlayer()
    }

    override fun onProgressChanged(positionMs: Int, durationMs: Int, fromUser: Boolean) {
        // The position values are ignored; every progress change records EDIT_MUSIC.
        viewModel.applyAction(MusicAction.EDIT_MUSIC)
    }

    override fun onMusicVolumeApply(value: Int?, fromUser: Boolean) {
        // A null value only records the action.
        if (value != null) {
            viewModel.setMusicVolume(value / 100.0f)
        }
        viewModel.applyAction(MusicAction.EDIT_MUSIC)
    }

    override fun onVolumeApply(musicVolume: Int?, videoVolume: Int?) {
        // If both are null there is nothing to apply, so only applyAction runs. Example: music 50
        // and video null give setAdjusting(true), setMusicVolume(0.5f), setAdjusting(false), then
        // EDIT_MUSIC.
        val hasChanges = musicVolume != null || videoVolume != null
        if (hasChanges) {
            viewModel.setAdjusting(true)
        }
        if (musicVolume != null) {
            viewModel.setMusicVolume(musicVolume / 100.0f)
        }
        if (videoVolume != null) {
            val volume = videoVolume / 100.0f
            viewModel.volume = volume
            // Same range update as in onVideoVolumeChanged.
            val ranges = VolumeUtils.applyVolume(viewModel.playbackRanges, volume)
            viewModel.playbackRanges = ranges
            viewModel.player?.setVideoRanges(viewModel.currentPositionMs.toInt(), ranges)
        }
        if (hasChanges) {
            viewModel.setAdjusting(false)
        }
        viewModel.applyAction(MusicAction.EDIT_MUSIC)
    }

    override fun onAdvancedVolumeApply() {
        Log.d("ZenteToFragment", "onAdvancedVolumeApply")
        viewModel.applyAction(MusicAction.EDIT_MUSIC)
    }

    override fun onSelected(data: TrackData?) {
        // A null pick is ignored.
        if (data != null) {
            val validator = viewModel.trackValidator
            val uri = data.localUri
            val maxDurationMs = viewModel.editorConfig.minAudioDurationMs
            val result = validator.validateTrackUri(uri, maxDurationMs)

            // 6 is the result of a track that passed validation
            if (result != 6) {
                val message = ErrorMessages.getMessage(result, requireContext())
                // Result codes without a message show nothing.
                if (message != null) {
                    UiHelpersKt.showGroupSnackbar(binding.timelineValdeVioParentView, message)
                }
            } else {
                val viewModel = viewModel
                // viewModelScope keeps adding the track running after the view is gone, until the
                // view model is cleared; the work runs on the configured IO dispatcher.
                viewModel.viewModelScope.launch(
                    ConfigHolder.config.ioDispatcher
                ) { addTrackEffect(viewModel, data) }
            }
        }
    }

    override fun onMusicVolumeSelected(value: Int) {
        viewModel.setMusicVolume(value / 100.0f)
    }

    override fun onTrackingChanged(isTracking: Boolean) {
        viewModel.setAdjusting(isTracking)
    }

    companion object Factory {

        /** The factory that builds this screen, as the Java helpers reach it. */
        @JvmField
        val Companion = FragmentCompanion()

        /** Drops the selection and leaves the screen (after the music effects were applied or kept). */
        @JvmStatic
        fun clearAndClose(fragment: ZenteToFragment) {
            // The selection is cleared before the pop, while the fragment is still in its manager.
            fragment.viewModel.clearSelection()
            fragment.parentFragmentManager.popBackStack()
        }
    }
}

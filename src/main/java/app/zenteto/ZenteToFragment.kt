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
import app.coroutines.AppDispatchers
import app.core.DefaultTrackValidator
import app.core.TimerAnimationProvider
import app.draft.TrackData
import app.editor.binding.PlaybackEditorBinding
import app.editor.ActionsAdapter
import app.editor.effects.VolumeUtils
import app.editor.model.EditorConfig
import app.editor7.TimelineValdeVioActionButton
import app.editor.model.TimelineViewProvider
import app.editor.timeline.BindingObserver
import app.editor.effects.TimelinePlayerBridge
import app.effects.ui.BaseDialogFragment
import app.effects.ui.SelectionListener
import app.events.ObserverAdapter
import app.observers.EventObserver
import app.garnerex.ActivityResultHandler
import app.draft.FragmentCompanion
import app.timeline.AddTrackAction
import app.timeline.AddVoiceRecordingAction
import app.timeline.DeleteAction
import app.timeline.EditAction
import app.timeline.EffectsAction
import app.timeline.ZenteToAction
import app.timeline.VoiceRecordTimerAnimationProvider
import app.timeline.VolumeAction
import app.ui.Snackbars
import app.util.AppUtils
import app.validation.ValidationMessages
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

    val binding by viewBinding(PlaybackEditorBinding::bind)

    val viewModel: ZenteToViewModel by viewModel()

    /**
     * No locking with NONE: the ranges are built once, on first access, and must only be read from
     * the main thread.
     */
    @JvmField val argsLazy = lazy(LazyThreadSafetyMode.NONE, ZenteToRangeProvider(this, 1))

    val videoRanges: VideoRangeList
        get() = argsLazy.value as VideoRangeList

    @JvmField val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(6, this) as ActivityResultCallback<Boolean>
    )

    val controlsCallback = CallbackDispatcher(1, this)

    val voiceRecordingCallback = VolumeConfirmListener(this)

    @JvmField val adapter = ActionsAdapter(emptyList(), ZenteToActionHandler(this, 1))

    /**
     * Enabled from the start, so Back always goes through cancelEditing instead of leaving the
     * screen directly.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancelEditing()
        }
    }

    override val ignoredViews: Sequence<View>
        get() = sequenceOf(binding.timelineValdeVioActionButtonsContainer)

    /**
     * Hands the view model an empty effect list before popping this screen off the back stack.
     */
    fun cancelEditing() {
        viewModel.applyEffects(emptyList(), false)
        parentFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held weakly so the view model, which can outlive this fragment, does not keep it from
        // being collected.
        viewModel.hostHolder.attach(WeakReference(this))
    }

    override fun onStart() {
        super.onStart()
        val holder = binding.timelineValdeVioSurfaceView.holder
        // The surface is attached again on every start because onStop stops the player; with no
        // player only startPlayer runs.
        viewModel.player?.attachSurface(holder)
        viewModel.startPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = binding.timelineValdeVioSurfaceView.holder
        // prepare gets a copy of the ranges, while the timeline below is given the list itself.
        viewModel.prepare(holder, videoRanges.ranges.toList())
        binding.apply {
            val timerAnimationProvider: TimerAnimationProvider by inject(named("voiceRecordTimerAnimationProvider"))
            timelineValdeVioVoiceRecordingBtn.timerAnimationProvider = timerAnimationProvider

            val timelineView = timelineValdeVioVideoTimelineView
            timelineView.setData(videoRanges.ranges, emptyList())
            timelineView.setActionCallback(TimelinePlayerBridge(this@ZenteToFragment))
            val timelineViewProvider: TimelineViewProvider by inject(named("musicEffectTimelineViewProvider"))
            timelineView.setTimelineViewProvider(timelineViewProvider)
            timelineView.setTimelineCount(viewModel.editorSettings.timelineCount)
            timelineView.refresh()
            val durationMs = com.bumptech.glide.d_2.g(videoRanges.ranges)
            // Shows empty text when no formatter is set.
            timelineView.binding.durationText.text = timelineView.durationFormatter?.format(durationMs) ?: ""

            playbackView.callback = controlsCallback
            timelineValdeVioVoiceRecordingBtn.callback = voiceRecordingCallback
            AppUtils.setOnClick(voiceRecordingControllerUndoButton, 3, BindingActionListener(this, this@ZenteToFragment, 0))
            timelineValdeVioActionButtonsRecyclerView.adapter = adapter
        }
        // The screen opens with no track selected.
        populateItems(false)
        viewModel.run {
            val config = config as EditorConfig
            val musicVolume = config.musicVolume
            // Records the volumes the config held on entry, before the observers below are
            // registered.
            initialMusicVolume = musicVolume
            initialVideoVolume = config.videoVolume
            musicVolumeState.l(musicVolume)
        }

        val binding = binding
        com.bumptech.glide.d_2.a0(viewModel.undoAvailable).observeResult(viewLifecycleOwner, BindingActionListener(binding, this, 2))
        com.bumptech.glide.d_2.a0(viewModel.playbackPosition).observeResult(viewLifecycleOwner, FragmentActionListener(this, 0))
        com.bumptech.glide.d_2.a0(viewModel.trackingState).observeResult(viewLifecycleOwner, BindingObserver(binding, 4))
        com.bumptech.glide.d_2.a0(AppUtils.observable(viewModel.musicEffects)).observeResult(viewLifecycleOwner, BindingObserver(binding, 5))
        kotlinx.coroutines.a0_2.G(this).d(VolumeConfirmListener(this, binding, null))
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver(8, this))
        viewModel.recordingState.observe(viewLifecycleOwner, EventObserver(9, binding))
        com.bumptech.glide.d_2.a0(viewModel.redoAvailable).observeResult(viewLifecycleOwner, BindingActionListener(binding, this, 3))
        viewModel.timelineEnabled.observe(viewLifecycleOwner, ObserverAdapter(24, BindingActionListener(binding, this, 4)))
        viewModel.undoRedoEvent.observe(viewLifecycleOwner, CommandObserver())
        com.bumptech.glide.d_2.a0(viewModel.musicVolumeState).observeResult(viewLifecycleOwner, BindingActionListener(this, binding))
    }

    /**
     * Resulting order: Edit if enabled, add track, voice recording, Effects if any are configured,
     * Volume, Delete. With Edit disabled and no effects configured, four buttons are shown.
     */
    fun populateItems(isTrackSelected: Boolean) {
        val editActionEnabled = viewModel.editorSettings.editActionEnabled
        val actionsConfig = viewModel.actionsConfig
        val actions = arrayListOf<ZenteToAction>(AddTrackAction(), AddVoiceRecordingAction())
        if (editActionEnabled) {
            // Inserted at index 0 so Edit comes before the add actions.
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
                    if (isTrackSelected) action.state == 3 else action.state != 2
                )
            }
        )
    }

    override fun onPlaybackChanged(isPlaying: Boolean) {
        viewModel.setAdjusting(isPlaying)
    }

    override fun onPause() {
        super.onPause()
        val provider = binding.timelineValdeVioVoiceRecordingBtn.timerAnimationProvider
        if (provider != null) {
            val animator = (provider as VoiceRecordTimerAnimationProvider).animator
            if (animator != null && animator.isRunning) {
                // Clears the running flag and the timer before notifying the listener, so a paused
                // screen leaves no timer running.
                animator.isRunning = false
                animator.timer?.cancel()
                animator.timer = null
                animator.animatorListener?.onAnimationCancel(ValueAnimator())
            }
        }
    }

    override fun onVideoVolumeChanged(value: Int) {
        // The slider sends a percentage: 75 becomes 0.75f.
        val volume = value / 100.0f
        viewModel.volume = volume
        // The ranges are replaced, and the new list is stored before it goes to the player, which
        // may be null.
        val ranges = VolumeUtils.applyVolume(viewModel.playbackRanges, volume)
        viewModel.playbackRanges = ranges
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
        // Every progress change counts as a music edit; the position values are not used.
        viewModel.applyAction(EditorMusicAction.EDIT_MUSIC)
    }

    override fun onMusicVolumeApply(value: Int?, fromUser: Boolean) {
        if (value != null) {
            viewModel.setMusicVolume(value / 100.0f)
        }
        viewModel.applyAction(EditorMusicAction.EDIT_MUSIC)
    }

    /**
     * Adjusting is turned on only if a value is present and is turned off after both are applied,
     * so both updates fall inside one adjusting span. EDIT_MUSIC is sent even when both values are
     * null.
     */
    override fun onVolumeApply(musicVolume: Int?, videoVolume: Int?) {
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
            val ranges = VolumeUtils.applyVolume(viewModel.playbackRanges, volume)
            viewModel.playbackRanges = ranges
            viewModel.player?.setVideoRanges(viewModel.currentPositionMs.toInt(), ranges)
        }
        if (hasChanges) {
            viewModel.setAdjusting(false)
        }
        viewModel.actionEvent.l(EditorMusicAction.EDIT_MUSIC)
    }

    override fun onAdvancedVolumeApply() {
        Log.d("ZenteToFragment", "onAdvancedVolumeApply")
        viewModel.actionEvent.l(EditorMusicAction.EDIT_MUSIC)
    }

    override fun onSelected(data: TrackData?) {
        // A null selection is ignored.
        if (data != null) {
            val validator = viewModel.trackValidator
            val uri = data.uri
            val maxDurationMs = viewModel.editorSettings.maxDurationMs
            val result = (validator as DefaultTrackValidator).validate(uri, maxDurationMs)

            // 6 is the result of a track that passed validation
            if (result != 6) {
                val message = ValidationMessages.messageFor(result, requireContext())
                // Some failed results have no message and fail silently.
                if (message != null) {
                    Snackbars.show(binding.timelineValdeVioParentView, message)
                }
            } else {
                val viewModel = viewModel
                // The import runs on the IO dispatcher in the view model's scope, so it goes on if
                // this view is destroyed.
                viewModel.viewModelScope.launch(
                    AppDispatchers.instance.io,
                    block = TrackImportTask(null, viewModel, data)
                )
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
            fragment.viewModel.clearSelection()
            fragment.parentFragmentManager.popBackStack()
        }
    }
}

/*
 * Lets the user move where an existing music effect starts inside its source audio. onResume finds
 * the effect by uuid and sets the player up with the timeline's videos, volume 0 and this single
 * effect. It stores an AdjustedAudio in the view model and plays the effect's timeline window. It
 * exits the editor if the uuid or the effect is missing. The track cut view then calls onIndex,
 * which loads the waveform, onSeek, which updates the start label, and onProgress, which applies
 * user moves through adjustAudioStart. Back runs discardChanges, which restores the saved start or
 * removes the effect.
 */
package app.editor3

import android.content.Context
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.draft.TimestampFormatter
import app.editor.binding.AdjustDurationBinding
import app.editor.ui.IndexListener
import app.editor.ui.PlaybackListener
import app.editor7.ViewBindingFactory
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.util.Locale

class AdjustAudioFragment :
    EditorBaseFragment(R.layout.fragment_adjust_audio_v2),
    IndexListener,
    PlaybackListener {

    val binding: AdjustDurationBinding by viewBindingOf(ViewBindingFactory(19))

    /** Formats the start and duration labels like the editor's timeline. */
    val timeFormatter: TimestampFormatter by inject(named("editorV2DurationFormatter"))

    override val rootView: ConstraintLayout
        get() = binding.root

    /**
     * With LazyThreadSafetyMode.NONE there is no synchronization, so read it only from the main
     * thread. onResume casts it to ParcelUuid?, and a null value exits the editor.
     */
    val audioUuid by lazy(LazyThreadSafetyMode.NONE, ExtraArgumentProvider(this, 0))

    /**
     * onResume casts this to Boolean. When it is true, the effect's current startOnSourceMs
     * becomes the restore point for discardChanges. When it is false, there is no restore point
     * and discarding removes the effect.
     */
    val isExistingAudio by lazy(LazyThreadSafetyMode.NONE, ExtraArgumentProvider(this, 1))

    /**
     * Enabled from creation, so every system back press goes through discardChanges rather than
     * default navigation.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            discardChanges()
        }
    }

    /**
     * Switches between two modes. visible=true shows the hint and hides the start and duration
     * labels. visible=false does the reverse, so the duration label always follows the start
     * label.
     */
    fun setHintVisibility(visible: Boolean) {
        binding.adjustHintView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.adjustStartPositionView.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.adjustDurationView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the dispatcher only uses the
        // callback while the fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = backCallback,
        )
    }

    /**
     * This runs on every resume, so each return to the fragment prepares the player again and
     * replaces adjustedAudio with fresh values from the effect's current state.
     */
    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // mergeBinding must be set by now; the !! throws otherwise.
        val holder = (mergeBinding!!.surfaceView as SurfaceView).holder
        val keepStartPosition = isExistingAudio as Boolean
        val trackUuid = audioUuid as ParcelUuid?
        var isReady = true
        if (trackUuid != null) {
            val effect = vm.effectsManager.musicEffects.find { it.uuid == trackUuid }

            if (effect != null) {
                val helper = vm.playerStateHelper
                // The player is prepared with the surface before ranges, volume and effects are
                // applied to it.
                helper.prepare(holder, null)

                val playlist = vm.timelineManager.getVideos()
                helper.setVideoRanges(0, playlist)
                // Setting volume 0 and passing a one-element effect list means only this effect is
                // given to the player for the preview.
                helper.setVolume(0f)
                helper.setMusicEffects(listOf(effect))

                val tracker = vm.timelineManager.durationHelper
                // Durations are recomputed from the current playlist before totalDuration is read,
                // so the stored total matches the videos just handed to the player.
                tracker.updateDurations(playlist)
                val totalDurationMs = tracker.totalDuration.toLong()

                // Init adjusting audio
                vm.adjustedAudio.value = AdjustedAudio(
                    effect,
                    totalDurationMs,
                    if (keepStartPosition) effect.startOnSourceMs else null
                )
                // Plays the timeline window the effect occupies. For example, startOnTimelineMs
                // 2000 and effectDurationMs 5000 give the range 2000 to 7000.
                vm.playerStateHelper.playRange(
                    effect.startOnTimelineMs,
                    effect.startOnTimelineMs + effect.effectDurationMs,
                    true
                )
            } else {
                Log.w("VEV2PreviewVM", "Cannot prepare for adjust: no effect", null)
                isReady = false
            }
        } else {
            Log.w("VEV2PreviewVM", "Cannot prepare for adjust: audio uuid is null", null)
            isReady = false
        }
        // A failed lookup returns before the listeners are set, so the cut view never calls back
        // into a fragment that has no adjustedAudio.
        if (!isReady) {
            exitEditor()
            return
        }
        binding.trackCutView.setLayoutListener(this)
        binding.trackCutView.setTimeChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
        val vm = viewModel
        val helper = vm.playerStateHelper
        Log.d("VEV2PlayerStateHelper", "resetRange")
        // Clearing playRange stops later playback from being held to the window set in onResume or
        // onProgress.
        helper.playRange = null
    }

    override fun onStop() {
        super.onStop()
        viewModel.playerStateHelper.setPlaying(false, false)
    }

    /**
     * Every call refreshes the duration label with the source length and shows the hint. Only
     * progress with fromUser=true changes the start. For example, position 3000 calls
     * adjustAudioStart(effect, 3000), and the returned effect's new timeline window is played.
     */
    override fun onProgress(position: Long, range: Long, fromUser: Boolean) {
        val durationView = binding.adjustDurationView
        val vm = viewModel
        // Falls back to 0 when no audio is being adjusted.
        val duration = vm.adjustedAudio.value?.effect?.sourceDurationMs ?: 0L
        durationView.text = "/" + timeFormatter.format(duration, Locale.getDefault())
        setHintVisibility(true)
        val adjustVm = viewModel
        val adjusted = adjustVm.adjustedAudio.value
        if (adjusted == null) {
            Log.w("VEV2PreviewVM", "Cannot adjust audio: no audio", null)
        } else if (fromUser) {
            val effect = adjustVm.adjustAudioStart(adjusted.effect, position)
            adjustVm.playerStateHelper.playRange(
                effect.startOnTimelineMs,
                effect.startOnTimelineMs + effect.effectDurationMs,
                true
            )
        }
    }

    /**
     * Pauses playback and shows the position as the start label, which hides the hint.
     */
    override fun onSeek(position: Long) {
        viewModel.setPlaying(false)
        binding.adjustStartPositionView.text = timeFormatter.format(position, Locale.getDefault())
        setHintVisibility(false)
    }

    /**
     * Runs when the cut view reports its width. It scrolls to the current source start, or 0 if
     * there is none. The waveform for that width is loaded on Dispatchers.IO in viewModelScope, so
     * the load can outlive this view. Its result arrives through waveformLiveData, observed in
     * onViewCreated.
     */
    override fun onIndex(width: Int) {
        val trackCutView = binding.trackCutView
        val startOnSourceMs = viewModel.adjustedAudio.value?.effect?.startOnSourceMs ?: 0L
        trackCutView.scrollToTime(startOnSourceMs)
        val vm = viewModel
        val effect = vm.adjustedAudio.value?.effect
        if (effect != null) {
            vm.viewModelScope.launch(
                Dispatchers.IO,
                block = WaveLoadCoroutine(null, effect, width, vm) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    fun discardChanges() {
        val vm = viewModel
        val adjusted = vm.adjustedAudio.value
        if (adjusted == null) {
            Log.w("VEV2PreviewVM", "Cannot discard adjusted audio changes: no audio", null)
        } else {
            val effect = adjusted.effect
            val startPosition = adjusted.restoredStartPositionMs
            // No restore point means the audio was not an existing one. The effect is removed, and
            // the top undo entry is popped if the stack is not empty.
            if (startPosition == null) {
                // Without a saved start position the audio is removed
                vm.effectsManager.removeEffect(effect)
                val actions = vm.actionHistory.undoStack
                if (!actions.isEmpty()) {
                    actions.pop()
                }
            } else {
                vm.adjustAudioStart(effect, startPosition)
            }
        }
        // Runs in every branch, including when there is no adjusted audio.
        exitEditor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        with(binding.toolbar) {
            (titleView as TextView).text = getString(R.string.adjust_adjust)
            cancelView.setOnClickListener(ActionClickListener(this@AdjustAudioFragment, 1))
            (doneView as View).setOnClickListener(ActionClickListener(this@AdjustAudioFragment, 0))
        }

        // The shared board view is hidden while audio is adjusted.
        mergeBinding!!.boardView.visibility = View.GONE

        val vm = viewModel
        // Every observer is tied to viewLifecycleOwner, so it is removed with the view. Most
        // streams pass through distinctUntilChanged, which skips repeated equal values. The
        // viewport observer sees every emission.
        vm.adjustedAudio.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ObserverAdapter(20, EditorBoardUpdater(this, 0))
        )
        vm.waveformLiveData.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ObserverAdapter(20, EditorBoardUpdater(this, 1))
        )
        val playerStateObserver = ObserverAdapter(20, EditorBoardUpdater(this, 2))
        vm.viewport.observe(
            viewLifecycleOwner,
            playerStateObserver
        )
        vm.timelineSummary.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ObserverAdapter(20, EditorBoardUpdater(this, 3))
        )
        vm.position.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ObserverAdapter(20, EditorBoardUpdater(this, 4))
        )
    }

    companion object {
        private const val TAG = "VEV2AdjustAudio"
    }
}

/*
 * Dialog for setting up hands-free capture. The user picks a countdown timer entry and, in video
 * mode, a recording length on a duration timeline. The picker is filled from the view model's
 * timer durations and stays in step with viewModel.timerEntry both ways. The timeline takes its
 * minimum and maximum from the view model, and the record button passes the requested length to
 * prepareForHandsFree before leaving. Two labels float above the timeline, one for the minimum or
 * already-recorded length and one for the current pointer. They are placed after layout, and
 * nearby labels fade as the current label gets close. Pausing the dialog always calls
 * finishRecording.
 */
package app.camera3

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged

import by.kirich1409.viewbindingdelegate.viewBinding

import app.camera.TimerDurations
import app.camera.ui.TimerEntry
import app.draft.TimestampFormatter
import app.effects.ui.BaseDialogFragment
import app.ui.binding.EditorBinding
import modes.CaptureMode
import com.fenriro.sdk.ve.demo.R

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import kotlin.math.max

class HandsFreeDialog : BaseDialogFragment(R.layout.fragment_hands_free) {
    private val binding by viewBinding(EditorBinding::bind)

    // The camera screen's own view model (the dialog is one of its child fragments).
    private val viewModel: CameraViewModel get() = (requireParentFragment() as CameraFragment).viewModel

    /**
     * Formats the labels over the timeline. The picker entries use the separate formatter below.
     */
    private val timelineDurationFormatter: TimestampFormatter by inject(named("handsFreeTimelineDurationFormatter"))
    private val timerDurationFormatter: TimestampFormatter by inject(named("handsFreeTimerDurationFormatter"))

    /**
     * Shared scratch rect that both layout callbacks refill with the timeline's bounds in its
     * parent's coordinates before positioning labels.
     */
    @JvmField
    val timelineHitRect = Rect()

    private val handler = Handler()

    override fun onPause() {
        super.onPause()

        // Runs on every pause of this dialog, not only when it closes.
        viewModel.finishRecording()
    }

    override fun onStart() {
        super.onStart()

        // Places the current-duration label for the timeline's requested duration each time the
        // dialog starts.
        binding.updateCurrentDurationLabel(binding.durationTimeline.requestedDurationMs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.picker.apply {

            // Builds one TextView per timer duration. Each element must be a TimerEntry, or the
            // cast below throws.
            val entries = (viewModel.timerStateProvider as TimerDurations).timerDurations.map { duration ->
                LayoutInflater.from(requireContext()).inflate(R.layout.item_timer_entry, binding.picker, false)
                    .let { it as TextView }
                    .apply {
                        // The tag links a view back to its entry; setSelectedByTag and the change
                        // callback both rely on it.
                        tag = duration
                        text = formatTimestamp(timerDurationFormatter, (duration as TimerEntry).durationMs)
                    }
            }

            setItems(entries)
            clipToOutline = true

            // Picker changes go into the view model, and the observer below mirrors view model
            // changes back into the picker.
            setChangeCallback { viewModel.timerEntry.value = it.tag as TimerEntry }
        }
        viewModel.timerEntry.observe(viewLifecycleOwner) { entry -> binding.picker.setSelectedByTag(entry) }

        // Timeline labels show only in video mode; photos take no duration.
        binding.handsFreeTimelineGroup.isVisible = (viewModel.cameraMode.value?.value ?: viewModel.getDefaultCameraMode()) == CaptureMode.VIDEO
        // Both labels follow the group's visibility for now; lines further down hide them again
        // when auto-selecting.
        binding.handsFreeTimelineCurrentDuration.isVisible = binding.handsFreeTimelineGroup.isVisible
        binding.handsFreeTimelineMinDuration.isVisible = binding.handsFreeTimelineGroup.isVisible

        binding.durationTimeline.apply {
            onActionCallback = CameraAdapter(this@HandsFreeDialog)

            // The timeline's range runs from the config's minimum video duration to the view
            // model's maximum recording duration.
            minDurationMs = viewModel.config.minVideoDuration
            maxDurationMs = viewModel.getMaxRecordingDuration()
        }

        // The start text shows the timeline's maximum duration.
        binding.startText.text = formatTimestamp(
            timelineDurationFormatter,
            binding.durationTimeline.maxDurationMs
        )

        binding.handsFreeRecordButton.setOnClickListener {
            // Takes the requested duration at tap time, then pops the top entry of the parent's
            // back stack.
            viewModel.prepareForHandsFree(binding.durationTimeline.requestedDurationMs)
            parentFragmentManager.popBackStack()
        }

        // Refreshes the label only when the maximum duration actually changes value.
        viewModel.maxRecordingDuration.distinctUntilChanged().observe(viewLifecycleOwner) { _ ->
            binding.updateCurrentDurationLabel(binding.durationTimeline.requestedDurationMs)
        }

        // Length already recorded in the current session, which narrows what the timeline can
        // still offer.
        val recordedDuration = viewModel.recordingSession.getDuration()

        // True when the recorded length exceeds the room between max and min. With max 60000 and
        // min 3000 ms, recorded 58000 gives true and recorded 10000 gives false.
        val autoSelecting = recordedDuration >
                binding.durationTimeline.maxDurationMs -
                binding.durationTimeline.minDurationMs

        // While auto-selecting, the timeline ignores input and the record button is not activated.
        binding.durationTimeline.isEnabled = !autoSelecting

        binding.handsFreeRecordButton.isActivated = !autoSelecting

        val dialogShown = binding.handsFreeTimelineGroup.isVisible

        // The labels show only in video mode and only when not auto-selecting.
        binding.handsFreeTimelineCurrentDuration.isVisible = dialogShown && !autoSelecting
        binding.handsFreeTimelineMinDuration.isVisible = dialogShown && !autoSelecting

        // Passes the recorded length to the timeline so that it can take the recorded part into
        // account.
        binding.durationTimeline.recordedDurationMs = recordedDuration

        // Shows whichever is larger, the minimum or the recorded length. With min 3000 ms and
        // 10000 ms recorded, it shows 10000 ms.
        binding.handsFreeTimelineMinDuration.text =
            formatTimestamp(
                timelineDurationFormatter, max(
                    binding.durationTimeline.minDurationMs,
                    recordedDuration
                )
            )

        // Waits for layout so the hit rect and the label width hold real sizes before positioning.
        binding.durationTimeline.doOnLayout {
            binding.durationTimeline.getHitRect(timelineHitRect)

            // Example: hit rect 40..1040, label width 100 (offset 50) and timeToX giving 350
            // produce x = 40 - 50 + 350 = 340. That lies within the clamp range of 40..940.
            val centerOffset = binding.handsFreeTimelineMinDuration.width.toFloat() / 2f

            // Offsets the label by half its width from the timeline's left edge plus
            // durationTimeline.timeToX(...). It is clamped so the whole label stays within the hit rect.
            binding.handsFreeTimelineMinDuration.x = (
                    timelineHitRect.left.toFloat() - centerOffset +
                            binding.durationTimeline.timeToX(
                                max(
                                    binding.durationTimeline.minDurationMs,
                                    recordedDuration
                                ) - binding.durationTimeline.minDurationMs
                            )
                    ).coerceIn(
                    timelineHitRect.left.toFloat(),
                    timelineHitRect.right.toFloat() -
                            centerOffset * 2f
                )
        }
    }

    /**
     * Does nothing outside video mode. Otherwise it sets the text, then after layout centres the
     * label over timeToX(durationMs - minDurationMs) and fades neighbouring labels by how close
     * they are.
     */
    private fun EditorBinding.updateCurrentDurationLabel(
        durationMs: Long
    ) {
        if (handsFreeTimelineGroup.isVisible) {
            handsFreeTimelineCurrentDuration.text =
                formatTimestamp(timelineDurationFormatter, durationMs)
            handsFreeTimelineCurrentDuration.doOnLayout {

                durationTimeline.getHitRect(timelineHitRect)

                // An empty rect means the timeline has no size yet, so positioning and fading are
                // skipped.
                if (!timelineHitRect.isEmpty) {
                    val centerOffset = handsFreeTimelineCurrentDuration.width.toFloat() / 2f

                    handsFreeTimelineCurrentDuration.x = (
                            timelineHitRect.left.toFloat() - centerOffset +
                                    durationTimeline.timeToX(
                                        durationMs - durationTimeline.minDurationMs
                                    )
                            ).coerceIn(
                            timelineHitRect.left.toFloat(),
                            timelineHitRect.right.toFloat() -
                                    centerOffset * 2f
                        )

                    // Alpha is the gap between the min label's right edge and the current label's
                    // left edge, divided by the min label's width. With min x 100, width 80 and
                    // current x 230, this gives (230 - 100 - 80) / 80 = 0.625.
                    handsFreeTimelineMinDuration.alpha = if (handsFreeTimelineCurrentDuration.isVisible) {
                        ((handsFreeTimelineCurrentDuration.x - handsFreeTimelineMinDuration.x) - handsFreeTimelineMinDuration.width) /
                                handsFreeTimelineMinDuration.width.toFloat()
                    } else {
                        1f
                    }

                    // The same rule applies on the right side. With startText x 900 and width 100,
                    // and the current label at x 760 with width 80, this gives (900 - 760 - 80) /
                    // 100 = 0.6.
                    startText.alpha = if (handsFreeTimelineCurrentDuration.isVisible) {
                        ((startText.x - handsFreeTimelineCurrentDuration.x) - handsFreeTimelineCurrentDuration.width) /
                                startText.width.toFloat()
                    } else {
                        1f
                    }
                }
            }
        }
    }

    /** The duration timeline's pointer moved (CameraAdapter hands it on). */
    fun updateCurrentDurationLabel(durationMs: Long) = binding.updateCurrentDurationLabel(durationMs)

    companion object
}

package app.editor3

import android.view.View
import androidx.lifecycle.Observer
import app.captions5.PlayerViewPortParams
import app.editor7.TimelineSummary
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The V2 editor's preview screen (VideoPreviewFragment): its buttons and its view model's streams,
 * one per kind.
 * - 0: the edit button goes back to the editor; 1: the back button does what back does.
 * - 2: the next button exports as the editor's next button does (the preview is closed first).
 * - 8: a tap on the video plays or pauses it.
 * - 3: the playback position: the board shows the effects at that time, the seek bar and the time
 *   label follow it.
 * - 4: playing or not: the play button shows while paused.
 * - 5: where the player draws the video, for the board over it.
 * - 6: the effects on the timeline: the board shows the object effects (text, stickers, blur).
 * - 7: the total duration, for the seek bar and the time label.
 */
class PreviewFragmentCallback(
    private val fragment: VideoPreviewFragment,
    private val kind: Int
) : (View) -> Unit, Observer<Any?> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.parentFragmentManager.popBackStack()
            1 -> fragment.backCallback.handleOnBackPressed()
            2 -> {
                val editor = fragment.parentFragmentManager.findFragmentByTag("VEV2EditorFragment") as? VideoEditorFragment
                fragment.parentFragmentManager.popBackStack()
                editor?.viewModel?.prepareExport(false, EditorEffectClickHandler(editor, 1))
            }
            else -> {
                val vm = fragment.viewModel
                vm.setPlaying(vm.isPlaying.value != true)
            }
        }
    }

    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            3 -> {
                val positionMs = value as Long? ?: return
                binding.boardView.setPosition(positionMs)
                showProgress(positionMs, fragment.viewModel.totalDurationMs.value ?: 0L)
            }
            4 -> binding.playButton.visibility = if (value == true) View.GONE else View.VISIBLE
            5 -> binding.boardView.screenViewport = (value as PlayerViewPortParams? ?: return).viewPort
            6 -> {
                val summary = value as TimelineSummary? ?: return
                val objects = (summary.timelineEffects as List<*>).filterIsInstance<ObjectEffect>().toSet()
                binding.boardView.setEffects(objects, fragment.viewModel.position.value)
            }
            else -> showProgress(fragment.viewModel.position.value ?: 0L, value as Long? ?: return)
        }
    }

    /** The seek bar in percent of the whole video, the label as "m:ss / m:ss". */
    private fun showProgress(positionMs: Long, durationMs: Long) {
        val binding = fragment.binding
        binding.seekBar.progress = if (durationMs > 0L) (positionMs * 100 / durationMs).toInt() else 0
        binding.playbackTextView.text = "${timeOf(positionMs)} / ${timeOf(durationMs)}"
    }

    private fun timeOf(ms: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
        return String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}

package app.trimmer

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.editor7.EditorArgs
import app.effects.ui.OneTimeEvent
import com.fenriro.sdk.ve.flow.VideoCreationActivity

/**
 * Observer of the trimmer view model's volumeActionState (the fragment's
 * trimmerObserver, ControllerAction kind 6): a volume the sheet set is applied to the player;
 * the saved result of Done saves the trimmed ranges as the session's editor part and opens the editor with them; a failure is shown.
 * maxDurationMs and minDurationMs are the bounds the result was checked against.
 */
class VolumeActionObserver(
    private val fragment: VideoTrimmerFragment,
    private val context: Context?,
    private val maxDurationMs: Long,
    private val minDurationMs: Long
) : Observer<OneTimeEvent<*>> {

    override fun onChanged(value: OneTimeEvent<*>) {
        if (value.consumed) return
        when (val content = value.consume()) {
            is Float -> fragment.viewModel.player?.setMuted(content == 0f)
            is TrimSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val ranges = content.videoRecordRanges as List<VideoRecordRange>
                val activity = fragment.actionCallback as? VideoCreationActivity ?: return
                val total = ranges.sumOf { it.playToMs - it.playFromMs }
                if (total < minDurationMs || total > maxDurationMs) return
                // The editor's videos are the session's editor part, as the editor route and the auto cut save them
                // before the editor opens: a draft reopened from the drafts list restores the editor from it.
                fragment.viewModel.sessionEditor?.saveEditorSession(ranges)
                activity.openEditor(
                    EditorArgs(VideoRangeList(ranges), true, com.bumptech.glide.c_2.i(ranges), activity.maskEnabled)
                )
            }
            is TrimFailure -> context?.let {
                Toast.makeText(it, content.reason.message ?: content.reason.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

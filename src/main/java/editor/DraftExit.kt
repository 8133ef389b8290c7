package editor

import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import editor2.EditorFragment

/**
 * The V1 editor's exit from a draft (kind 0, the only one built): [invoke] with true writes the
 * edited copy over the saved draft, with false drops the copy; the editor is then left.
 */
class ExitCallback(private val fragment: EditorFragment, private val kind: Int) : (Boolean) -> Unit {

    override fun invoke(updateDraft: Boolean) {
        val viewModel = fragment.getViewModel()
        if (updateDraft) {
            viewModel.draftRepository.updateSavedDraft()
        } else {
            viewModel.draftRepository.discardChanges()
        }
        viewModel.release()
        fragment.leaveEditor()
    }
}

// The keys the draft exit orders timed effects by: start, end, then type.
internal object TimedEffectStartSelector : (SerializableTimedEffect) -> Comparable<*>? {
    override fun invoke(effect: SerializableTimedEffect): Comparable<*> = effect.startOnTimelineMs
}

internal object TimedEffectEndSelector : (SerializableTimedEffect) -> Comparable<*>? {
    override fun invoke(effect: SerializableTimedEffect): Comparable<*> =
        effect.startOnTimelineMs + effect.effectDurationMs
}

internal object TimedEffectTypeSelector : (SerializableTimedEffect) -> Comparable<*>? {
    override fun invoke(effect: SerializableTimedEffect): Comparable<*> = effect.type
}

package editor2

import app.draft.Draft
import app.draft.DraftStore
import app.session2.DraftManager
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import org.koin.java.KoinJavaComponent
import session.SerializableEditorEffects

/**
 * The draft the V1 editor edits: the draft store's current draft is a copy whose parent is the
 * saved draft (DraftManager.restoreDraft), and the effects restored when the editor opened are the
 * saved draft's.
 */
class EditorDraftRepository(private val viewModel: EditorViewModel) {

    private val drafts: DraftManager by lazy {
        KoinJavaComponent.get<DraftStore>(DraftStore::class.java) as DraftManager
    }

    /** The saved draft as the editor opened it; its draft is null when no effects were restored. */
    val draftState: DraftState get() = DraftState(viewModel.projectInfo?.let { SavedDraft(it) })

    class DraftState(val savedDraft: SavedDraft?)

    /** The colour effect a draft was saved with, by name. */
    class Profile(val name: String)

    /** A saved draft's effects under the names the draft exit compares. */
    @Suppress("UNCHECKED_CAST")
    class SavedDraft(effects: SerializableEditorEffects) {
        val profile: Profile? = effects.colorV1?.let { Profile(it.title) }
        val primaryVolume: Float = effects.videoVolume
        internal val musicEffects: List<SerializableMusicEffect> = effects.musics as List<SerializableMusicEffect>
        val objectEffects: List<SerializableObjectEffect> = effects.objects as List<SerializableObjectEffect>
        internal val timedEffects: List<SerializableTimedEffect> =
            effects.visuals as List<SerializableTimedEffect> + effects.autocut.effects
    }

    /** The edited copy takes the saved draft's place in the list. */
    fun updateSavedDraft() {
        val current = drafts.observeCurrentDraft().value as Draft
        val saved = current.parent ?: return
        drafts.deleteDraft(saved)
        // Mask 31 keeps every field but the parent, so the copy stands on its own.
        drafts.updateDraft(Draft.copy(current, 0, null, 0L, null, 31))
    }

    /** The edited copy is dropped and the saved draft is current again. */
    fun discardChanges() {
        val current = drafts.observeCurrentDraft().value as Draft
        val saved = current.parent ?: return
        drafts.switchDraft(saved)
        drafts.deleteDraft(current)
    }
}

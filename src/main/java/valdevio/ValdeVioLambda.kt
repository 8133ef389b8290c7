/*
 * One function object for TimelineEditorFragment whose id picks what invoke returns. It can return
 * an argument lookup (effect type, captions flag, or video ranges for any id above 6), Koin
 * parameters holding the context, an actions adapter, or Unit after a leave action. Ids 0, 5 and 6
 * run dispatchAction. dispatchAction finishes and closes for 0 and pops the back stack for 5. For
 * other ids, including 6, it launches EditorCleanupTask on the IO dispatcher with a new id-5
 * instance as its onFinished.
 */
package valdevio

import androidx.lifecycle.viewModelScope
import app.camera2.VideoRangeList
import org.koin.core.parameter.parametersOf
import app.editor.ActionsAdapter
import app.editor.model.EditorConfig
import app.editor7.TimelineValdeVioActionButton
import objecteditor.AddStickerAction
import objecteditor.AddTextAction
import objecteditor.CaptionsAction
import objecteditor.DeleteAction
import objecteditor.EditAction
import objecteditor.ObjectEditorAction
import objecteditor.StyleAction
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.license.LicenseSession
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import kotlinx.coroutines.launch

class ValdeVioLambda(
    val fragment: TimelineEditorFragment,
    val id: Int
) : () -> Any {

    fun dispatchAction() {
        when (id) {
            0 -> {
                // finishEditing(true) runs before closeEditor, so the view model gets the result
                // before the editor closes.
                fragment.viewModel.finishEditing(true)
                TimelineEditorFragment.closeEditor(fragment)
            }

            5 -> fragment.parentFragmentManager.popBackStack()

            else -> {
                val viewModel = fragment.viewModel
                val onFinished = ValdeVioLambda(fragment, 5)
                viewModel.viewModelScope.launch(
                    kotlinx.coroutines.Dispatchers.IO,
                    block = EditorCleanupTask(viewModel, onFinished, null)
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (id) {
            0 -> {
                dispatchAction()
                Unit
            }

            1 -> {
                val viewModel = fragment.viewModel
                val effectType = fragment.effectType
                // True only when captions are supported and the repository, cast to
                // EditorEffectsRepository, has an empty visual stack.
                val hasNoEffects = viewModel.isCaptionsSupported() &&
                    (viewModel.editorRepository as app.editor7.EditorEffectsRepository).effectsState.visualStack.isEmpty()
                val combinedMode = viewModel.objectEditorConfig.showObjectEffectsTogether
                // Example: a text effect, not combined, with every feature and captions license on
                // and an empty stack, gives AddText, Captions, Style, Edit, Delete; a sticker
                // effect, not combined, with stickers supported, gives AddSticker, Delete.
                val actions = ArrayList<ObjectEditorAction>()
                val isTextEffect = effectType == TextEffect::class.java
                val features: EditorConfig = viewModel.captionsConfig
                val textActionsAllowed = isTextEffect || combinedMode
                if (textActionsAllowed && features.supportsJallaLio) {
                    actions.add(AddTextAction())
                }
                if (effectType == TextEffect::class.java && hasNoEffects) {
                    if (LicenseSession.getLicense().supportsClosedCaptions) {
                        actions.add(CaptionsAction())
                    }
                }
                // Stickers are added only when stickers on video are supported.
                if ((effectType == StickerEffect::class.java || combinedMode) &&
                    features.supportsStickersOnVideo
                ) {
                    actions.add(AddStickerAction())
                }
                if (textActionsAllowed) {
                    if (features.supportsTextStyles) {
                        actions.add(StyleAction())
                    }
                    actions.add(EditAction())
                }
                actions.add(DeleteAction())
                // Every button is built enabled; no category rule applies here.
                ActionsAdapter(
                    actions.map { action -> TimelineValdeVioActionButton(action, true) },
                    EditorEventHandler(fragment, 0)
                )
            }

            // A missing EXTRA_EFFECT_TYPE makes this non-null cast throw.
            2 -> fragment.requireArguments().getSerializable("EXTRA_EFFECT_TYPE") as Class<out ObjectEffect>

            3 -> parametersOf(fragment.requireContext())

            // Defaults to false when the argument is absent.
            4 -> fragment.requireArguments().getBoolean("EXTRA_IS_CAPTIONS", false)

            5 -> {
                dispatchAction()
                Unit
            }

            6 -> {
                dispatchAction()
                Unit
            }

            else -> fragment.requireArguments().getParcelable<VideoRangeList>("EXTRA_VIDEO_RANGES")
                ?: throw IllegalArgumentException("'parcelable' data must be set!")
        }
}

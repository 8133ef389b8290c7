/*
 * Routes board events from an effect overlay to one of five editor screens: [kind] picks the
 * fragment type that [target] is cast to (0, 1, 2, 3, or any other value for the captions screen),
 * and each callback forwards to that fragment's view model. A [kind] that does not match the real
 * type of [target] throws ClassCastException on the first cast. Kind 3 only answers getSize; every
 * other callback does nothing for it. Most edits build a copy of the effect with new coordinates
 * and a fresh editedTimeStamp, then hand that copy on. Kind 1 rebuilds the visual effect and
 * serializes it on the IO dispatcher, and kind 2 records each move as an undo entry.
 */
package app.editor.effects

import android.util.Log
import android.util.Size
import app.compat.EffectCallback
import app.effects6.BlurEffect
import app.effects6.InteractionEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.effects4.TimelineEffect
import app.editor3.VideoHistoryHandler as UndoAction
import app.editor3.VideoEditorFragment
import app.editor3.VideoPreviewFragment
import app.camera2.ResolutionSizeCalculator
import app.editor7.centerEffect
import app.editor7.EffectsManager
import app.editor7.HistoryEntry
import app.editor7.UndoRedoSnapshot
import valdevio.CaptionSelectAction
import valdevio.TimelineEditorFragment as CaptionsTimelineEditorFragment
import app.effects.ui.BaseDialogFragment
import app.mask.MaskUtils
import player.ConfigHolder
import app.util.AppUtils
import app.editor4.EffectUtils
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.effects.ve.blur.MaskReloader
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import editor2.EditorFragment
import editor2.SerializeObjectEffectCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.effects6.copy
import com.fenriro.sdk.ve.flow.VideoCreationActivity

/**
 * Effect actions dispatched for one of several editor screens, selected by [kind].
 */
class EffectHandler(val target: BaseDialogFragment, val kind: Int) : EffectCallback {

    /**
     * Each kind reads a stored size from its own view model. The else branch also catches negative
     * and out-of-range kinds. The result may be null, because the override is declared Size?.
     */
    override fun getSize(): Size? = when (kind) {
        0 -> (target as TimelineEditorFragment).getViewModel().getRenderSize()
        1 -> (target as EditorFragment).getViewModel().getPreviewSize()
        2 -> (target as VideoEditorFragment).viewModel.getVideoSize()
        3 -> {
            // Kind 3 fits the effect resolution to a fixed 9:16 aspect ratio instead of reading a
            // stored size.
            val vm = (target as VideoPreviewFragment).viewModel
            (vm.exportQueue as ResolutionSizeCalculator).resolveSize(
                vm.performanceHolder.performance.effectSize, EditorAspectSettings._9_16.getAspectRatio()
            )
        }
        else -> (target as CaptionsTimelineEditorFragment).viewModel.getPreviewSize()
    }

    /**
     * For kinds 0 and 2, a null effect means the board was tapped away from every effect, so the
     * selection or view state is cleared. A non-null effect selects or opens that effect.
     */
    override fun handleEffectAction(timelineEffect: TimelineEffect?) {
        when (kind) {
            0 -> {
                val fragment = target as TimelineEditorFragment
                if (timelineEffect != null) {
                    fragment.getViewModel().selectEffect(timelineEffect)
                } else {
                    fragment.getViewModel().clearSelection()
                }
            }
            1 -> {
                val fragment = target as EditorFragment
                // The effects panel is removed before a type-specific editor opens, so the two
                // never show at once. Any type not matched below only updates the selected state.
                fragment.getViewModel().removeEffectsPanel()
                when (timelineEffect) {
                    is StickerEffect -> fragment.openEffectFragment(StickerEffect::class, timelineEffect)
                    is TextEffect -> {
                        // Text and interaction editors first set the overlay to the same state.
                        // Sticker and blur editors leave the overlay state as it is.
                        fragment.binding.editorOverlayView.setState(106)
                        fragment.openEffectFragment(TextEffect::class, timelineEffect)
                    }
                    is InteractionEffect -> {
                        fragment.binding.editorOverlayView.setState(106)
                        (fragment.activity as? VideoCreationActivity)?.showInteractionFragment(timelineEffect)
                    }
                    is BlurEffect -> (fragment.activity as? VideoCreationActivity)?.showBlurEditor(fragment.getVideoRanges(), timelineEffect)
                    else -> fragment.getViewModel().updateSelectedState(timelineEffect)
                }
            }
            2 -> {
                val fragment = target as VideoEditorFragment
                // Kind 2 ignores the action while the effects, volume or captions sheet is
                // showing. If no fragment has the captions tag, the elvis operator counts the
                // captions sheet as hidden.
                if (fragment.isEffectsSheetVisible()) return
                if (fragment.isVolumeSheetVisible()) return
                val captionsVisible = fragment.findFragmentByTag("CaptionsBottomSheet")?.isVisible ?: false
                if (captionsVisible) return
                val viewModel = fragment.viewModel
                Log.d("VEV2VM", "handleBoardActionEffect state = ${viewModel.getEditorState()}, effect = $timelineEffect")
                if (timelineEffect == null) {
                    viewModel.resetViewState()
                } else {
                    // Only text, sticker and blur effects are copied. Any other type, such as an
                    // interaction effect, gives null, and the action then changes nothing.
                    val copy = when (timelineEffect) {
                        is TextEffect -> timelineEffect.copy(editedTimeStamp = System.currentTimeMillis())
                        is StickerEffect -> timelineEffect.copy(editedTimeStamp = System.currentTimeMillis())
                        is BlurEffect -> timelineEffect.copy(editedTimeStamp = System.currentTimeMillis())
                        else -> null
                    }
                    if (copy != null) {
                        // The undo-sourced effect is cleared before the copy is stored, and the
                        // editor state is then derived from that same copy.
                        viewModel.setEffectFromUndo(null)
                        viewModel.effectsManager.updateEffectResult(copy)
                        viewModel.setEditorState(viewModel.resolveEditorState(copy), true)
                    }
                }
            }
            3 -> {}
            else -> {
                val fragment = target as CaptionsTimelineEditorFragment
                // A null effect survives the cast to ObjectEffect?. A non-null effect that is not
                // an ObjectEffect throws ClassCastException.
                CaptionsTimelineEditorFragment.ensureTextStyleSheetDismissed(fragment, CaptionSelectAction(timelineEffect as app.effects6.ObjectEffect?, fragment))
            }
        }
    }

    override fun updateCoordinates(timelineEffect: TimelineEffect, params: ObjectEffectCoordinatesParams) {
        when (kind) {
            0 -> {
                val fragment = target as TimelineEditorFragment
                val viewModel = fragment.getViewModel()
                // Kind 0 reacts here only to effects that need reprocessing, and passes both their
                // old and new coordinates. All other effects on this screen are handled in
                // applyCoordinatesUpdate.
                if (EffectUtils.needsReprocessing(timelineEffect)) {
                    viewModel.updateObjectCoordinates(timelineEffect.coordinatesParams, params)
                }
            }
            1 -> {
                val fragment = target as EditorFragment
                // The overlay state is set on every kind 1 call, before it is known whether any
                // stored effect matches.
                fragment.binding.editorOverlayView.setState(100)
                val viewModel = fragment.getViewModel()
                val transform = viewModel.transformMatrix
                val selectedEffects = viewModel.selectedEffectsLive
                val collection = viewModel.editorState
                // In this branch every selected effect that needs reprocessing moves as a group.
                // centerEffect maps each one from the dragged effect's old coordinates to the new
                // ones. The cast assumes that all such entries are TextEffect.
                if (EffectUtils.needsReprocessing(timelineEffect)) {
                    val textParams = timelineEffect.coordinatesParams
                    // The code edits a mutable copy of the selection and writes it back once,
                    // after the loop. With no selection, it starts empty.
                    val current = selectedEffects.value?.toMutableSet() ?: mutableSetOf()
                    selectedEffects.value?.filter { EffectUtils.needsReprocessing(it) }?.forEach { entry ->
                        val text = entry as TextEffect
                        val stored = EffectUtils.findByUuid(collection.effectsState.visualStack as java.util.Stack<app.effects4.TimedEffect>, text.uuid.uuid)
                        // An entry that has no stored effect, or whose drawable is not a
                        // VisualEffectDrawable, is skipped and keeps its old value in the
                        // selection.
                        val renderer = stored?.drawable as? VisualEffectDrawable ?: return@forEach
                        val updated = centerEffect(text, textParams, params)
                        val rect = renderer.renderParamsProvider as? RectParams
                        if (rect != null) {
                            EffectUtils.applyCoordinates(rect, updated.x, updated.y, updated.width, updated.height, updated.scale, updated.rotation, transform)
                        }
                        val replaced = text.copy(coordinatesParams = updated, editedTimeStamp = System.currentTimeMillis())
                        // The old entry is removed and its copy added. The copy carries a new
                        // timestamp, so without the remove both versions could stay in the set.
                        current.remove(text)
                        current.add(replaced)
                        // The stored effect is swapped by uuid for a new visual effect that reuses
                        // the same drawable. Start and duration are narrowed to Int with toInt.
                        collection.removeEffect(text.uuid.uuid)
                        collection.addEffect(viewModel.createVisualEffect(renderer, replaced.startOnTimelineMs.toInt(), replaced.effectDurationMs.toInt()))
                        // Each replaced effect is serialized in its own launch on the IO
                        // dispatcher inside viewModelScope, so this callback does not wait for the
                        // write.
                        viewModel.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
                            (SerializeObjectEffectCoroutine(null, replaced, viewModel) as suspend CoroutineScope.() -> Any?).invoke(this)
                        }
                    }
                    selectedEffects.value = current
                } else {
                    // If the effect is missing from the visual stack, or its drawable is not a
                    // VisualEffectDrawable, nothing is replaced. refreshTimeline below still runs.
                    val stored = EffectUtils.findByUuid(collection.effectsState.visualStack as java.util.Stack<app.effects4.TimedEffect>, timelineEffect.uuid.uuid)
                    val renderer = stored?.drawable as? VisualEffectDrawable
                    if (renderer != null) {
                        val rect = renderer.renderParamsProvider as? RectParams
                        val items = selectedEffects.value?.toList() ?: emptyList()
                        if (rect != null) {
                            EffectUtils.applyCoordinates(rect, params.x, params.y, params.width, params.height, params.scale, params.rotation, transform)
                        }
                        // The selection is rebuilt without any entry that has the dragged effect's
                        // uuid. The fresh copy then takes that slot, even though the copy is not
                        // equal to the old entry.
                        val current = items.filterNot { it.uuid == timelineEffect.uuid }.toMutableSet()
                        val replaced = when (timelineEffect) {
                            is TextEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                            is StickerEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                            is InteractionEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                            else -> {
                                // Every type not matched above is assumed to be a BlurEffect, and
                                // any other type throws here. The blur mask bitmap is redrawn from
                                // the copy's new coordinates.
                                val b = timelineEffect as BlurEffect
                                b.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis()).also { c ->
                                    MaskUtils.drawBlurShapeMask(c.maskBitmap, c.coordinatesParams, c.type)
                                }
                            }
                        }
                        current.remove(replaced)
                        current.add(replaced)
                        // A blur effect is refreshed in place through its MaskReloader drawable.
                        // If the drawable is not a MaskReloader, the collection is left unchanged.
                        // Other types are removed and rebuilt as in the reprocessing branch.
                        if (replaced is BlurEffect) {
                            collection.effectsState.findEffect(replaced.uuid.uuid)?.let {
                                val d = it.drawable
                                if (d is MaskReloader) {
                                    d.e()
                                    collection.updateEffect(it)
                                }
                            }
                        } else {
                            collection.removeEffect(timelineEffect.uuid.uuid)
                            collection.addEffect(viewModel.createVisualEffect(renderer, replaced.startOnTimelineMs.toInt(), replaced.effectDurationMs.toInt()))
                        }
                        viewModel.viewModelScope.launch(ConfigHolder.config.ioDispatcher) {
                            (SerializeObjectEffectCoroutine(null, replaced, viewModel) as suspend CoroutineScope.() -> Any?).invoke(this)
                        }
                        selectedEffects.value = current
                    }
                }
                // The timeline is refreshed on every kind 1 call, whichever branch ran.
                fragment.getViewModel().refreshTimeline()
            }
            2 -> {
                val fragment = target as VideoEditorFragment
                val viewModel = fragment.viewModel
                Log.d("VEV2VM", "updateObjectEffectCoordinates = $params")
                // The selection is read before the editor state and the manager change, so the
                // undo entry keeps the effect as it was before the move.
                val selected = viewModel.getSelectedEffect() as? TimelineEffect
                viewModel.setEditorState(viewModel.resolveEditorState(timelineEffect), true)
                val manager = viewModel.effectsManager
                if (EffectUtils.needsReprocessing(timelineEffect)) {
                    // The group move covers every reprocessing text effect from the manager,
                    // including the additional ones requested with applyAddAudio. A copy that does
                    // not come back as TextEffect is dropped, so movedTexts can be shorter than
                    // texts.
                    val texts = manager.getEffectsWithAdditional(applyAddAudio = true)
                        .filter { EffectUtils.isReprocessingEntry(it) }
                        .filterIsInstance<TextEffect>()
                    val movedTexts = texts.mapNotNull { EffectsManager.copyWithCoordinates(it, params) as? TextEffect }
                    // One redo action is both stored in the history entry and run right away. The
                    // first move and any later redo therefore apply the same snapshot in the same
                    // way.
                    val redo = UndoAction(viewModel, 28)
                    val snapshot = UndoRedoSnapshot(effectsToReadd = movedTexts, effectsToRemoveFromHistory = texts)
                    viewModel.pushToUndo(HistoryEntry(snapshot, UndoAction(viewModel, 25), redo))
                    redo(snapshot)
                } else {
                    // copyWithCoordinates can return null. The manager is then left alone, but a
                    // history entry is still pushed, with a null effect to re-add.
                    val moved = EffectsManager.copyWithCoordinates(timelineEffect, params)
                    if (moved != null) {
                        viewModel.effectsManager.updateEffectResult(moved, select = true)
                    }
                    viewModel.pushToUndo(
                        HistoryEntry(
                            UndoRedoSnapshot(effectToRemoveFromHistory = selected, effectToReadd = moved),
                            UndoAction(viewModel, 26),
                            UndoAction(viewModel, 27)
                        )
                    )
                }
            }
            3 -> {}
            else -> {
                val fragment = target as CaptionsTimelineEditorFragment
                val viewModel = fragment.viewModel
                // The captions screen sends reprocessing effects the old and new coordinates, like
                // kind 0. Other effects are copied, and an interaction effect gives null and is
                // dropped.
                if (EffectUtils.needsReprocessing(timelineEffect)) {
                    viewModel.updateObjectCoordinates(timelineEffect.coordinatesParams, params)
                } else {
                    val copied = when (timelineEffect) {
                        is TextEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                        is StickerEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                        is BlurEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis()).also { b ->
                            MaskUtils.drawBlurShapeMask(b.maskBitmap, b.coordinatesParams, b.type)
                        }
                        else -> null
                    }
                    if (copied != null) {
                        viewModel.updateCaptionEffect(copied)
                    }
                }
            }
        }
    }

    /**
     * This callback applies only to kind 0. It covers the effects that updateCoordinates skips for
     * that kind, selecting a copy that carries the new coordinates. Reprocessing effects and types
     * other than text, sticker and blur are ignored.
     */
    override fun applyCoordinatesUpdate(timelineEffect: TimelineEffect, params: ObjectEffectCoordinatesParams) {
        if (kind != 0) return
        val fragment = target as TimelineEditorFragment
        val viewModel = fragment.getViewModel()
        if (!EffectUtils.needsReprocessing(timelineEffect)) {
            val updated = when (timelineEffect) {
                is TextEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                is StickerEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis())
                is BlurEffect -> timelineEffect.copy(coordinatesParams = params, editedTimeStamp = System.currentTimeMillis()).also { b ->
                    MaskUtils.drawBlurShapeMask(b.maskBitmap, b.coordinatesParams, b.type)
                }
                else -> null
            }
            if (updated != null) {
                viewModel.selectEffect(updated)
            }
        }
    }

    override fun replaceEffect(timelineEffect: TimelineEffect) {
        when (kind) {
            0 -> (target as TimelineEditorFragment).getViewModel().selectEffect(timelineEffect)
            1 -> {
                val fragment = target as EditorFragment
                // Kind 1 sets the overlay state and clears the selection first, so the given
                // effect is then the only one passed to updateSelectedState.
                fragment.binding.editorOverlayView.setState(107)
                fragment.getViewModel().clearSelection()
                fragment.getViewModel().updateSelectedState(timelineEffect)
            }
            2 -> (target as VideoEditorFragment).viewModel.effectsManager.selectEffect(timelineEffect, true)
            3 -> {}
            else -> {
                val fragment = target as CaptionsTimelineEditorFragment
                // As in handleEffectAction, a non-null effect that is not an ObjectEffect throws
                // ClassCastException on this cast.
                CaptionsTimelineEditorFragment.ensureTextStyleSheetDismissed(fragment, CaptionSelectAction(fragment, timelineEffect as app.effects6.ObjectEffect?))
            }
        }
    }

    /** An effect dropped on the board's delete button leaves the editor of this kind. */
    override fun handleEffectDeletion(effect: com.fenriro.sdk.veui.domain.effects.ObjectEffect) {
        // Each kind removes the effect through its own view model or manager. Kind 1 casts the
        // effect to the app's ObjectEffect type first, and kind 3 ignores deletion.
        when (kind) {
            0 -> (target as TimelineEditorFragment).getViewModel().deleteEffect(effect)
            1 -> (target as EditorFragment).getViewModel().removeEffect(effect as app.effects6.ObjectEffect, true)
            2 -> (target as VideoEditorFragment).viewModel.effectsManager.removeEffect(effect)
            3 -> {}
            else -> (target as CaptionsTimelineEditorFragment).viewModel.removeEffect(effect)
        }
    }
}

/** The board's effects are the object effects, which hold their place on the video. */
private val TimelineEffect.coordinatesParams: ObjectEffectCoordinatesParams
    get() = (this as app.effects6.ObjectEffect).coordinatesParams

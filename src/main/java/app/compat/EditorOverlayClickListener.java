/*
 * A click handler for the editor overlay whose mode picks the action: mode 0 undoes the latest
 * effect, and any other mode discards adjust-sound changes. The undo path pops the newest drawable
 * from the view model's history stack and removes the matching timed effect from the effects
 * repository. It then refreshes the undoAvailable flag from what is left on the stack and lets the
 * overlay undo its timeline entry.
 */
package app.compat;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.core.effects.EffectDrawable;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import java.util.Stack;
import java.util.UUID;

import editor2.EditorViewModel;
import editor2.EditorEventListener;
import editor2.EditorEventHandler;
import editor2.EffectHistoryState;
import app.editor7.EffectStacks;
import app.editor7.EditorEffectsRepository;
import effects.status.EffectsRenderer;
import app.videoplayer.VideoPlayer;
import app.effects4.TimedEffect;
import app.effect.MaskEffectDrawable;

public final class EditorOverlayClickListener implements View.OnClickListener {
    public final int mode;
    public final EditorOverlayView overlay;

    public EditorOverlayClickListener(EditorOverlayView editorOverlayView, int i) {
        this.mode = i;
        this.overlay = editorOverlayView;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EditorOverlayView editorOverlayView = this.overlay;
        switch (mode) {
            case 0: {
                pe.p0_2.x(editorOverlayView, "this$0");
                EditorOverlayCallback callback = editorOverlayView.getCallback();
                if (callback != null) {
                    EditorEventListener editorEventListener = (EditorEventListener) callback;
                    EditorViewModel viewModel = editorEventListener.editor.getViewModel();
                    EffectHistoryState effectStacks = viewModel.historyState;
                    // With no history state or an empty stack nothing is removed, but the timeline
                    // undo below still runs.
                    if (effectStacks != null) {
                        Stack history = effectStacks.drawables;
                        EffectDrawable drawable;
                        if (history.isEmpty()) {
                            drawable = null;
                        } else {
                            drawable = (EffectDrawable) history.pop();
                        }
                        if (drawable != null) {
                            UUID uuid = drawable.getUuid();
                            pe.p0_2.w(uuid, "effect.uuid");
                            EditorEffectsRepository repository = (EditorEffectsRepository) viewModel.editorState;
                            TimedEffect timedEffect = repository.effectsState.findEffect(uuid);
                            // A popped drawable whose uuid matches no effect is dropped from the
                            // stack without removing anything from the repository.
                            if (timedEffect != null) {
                                // The repository tells the player and the timeline once it drops the effect.
                                UUID effectUuid = drawable.getUuid();
                                pe.p0_2.w(effectUuid, "effect.uuid");
                                repository.removeEffect(effectUuid);
                                MutableLiveData undoAvailable = viewModel.undoAvailable;
                                EffectHistoryState currentStacks = viewModel.historyState;
                                // Undo stays available only while drawables remain; popping the
                                // only drawable sets false, and a missing history state also gives
                                // false.
                                undoAvailable.setValue(currentStacks != null ? Boolean.valueOf(!currentStacks.drawables.isEmpty()) : Boolean.FALSE);
                                EditorEventHandler action = new EditorEventHandler(viewModel, 8);
                                EffectDrawable effectDrawable = timedEffect.drawable;
                                // The mode 8 handler is applied only when the removed effect's
                                // drawable is a mask.
                                if (effectDrawable instanceof MaskEffectDrawable) {
                                    action.invoke(effectDrawable);
                                }
                            }
                        }
                    }
                }
                // Runs on every mode 0 click, whether or not a callback, a history entry or an
                // effect was found.
                editorOverlayView.undoTimelineEffect();
                return;
            }
            default: {
                pe.p0_2.x(editorOverlayView, "this$0");
                editorOverlayView.discardAdjustSoundChanges();
                return;
            }
        }
    }
}

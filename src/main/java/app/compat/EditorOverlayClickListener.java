package app.compat;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.core.effects.EffectDrawable;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import java.util.Stack;
import java.util.UUID;

import editor2.EditorViewModel;
import editor2.EditorEventListener;
import editor2.EditorViewModelAction;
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
            // Undo: pops the newest drawable from the history. An empty history or missing stacks
            // do nothing here.
            case 0: {
                pe.p0_2.x(editorOverlayView, "this$0");
                // The callback is cast to EditorEventListener, so any other implementation throws.
                EditorOverlayCallback callback = editorOverlayView.callback;
                if (callback != null) {
                    EditorEventListener editorEventListener = (EditorEventListener) callback;
                    EditorViewModel viewModel = editorEventListener.editor.getViewModel();
                    EffectStacks effectStacks = viewModel.effectStacks;
                    if (effectStacks != null) {
                        Stack history = effectStacks.history;
                        EffectDrawable drawable;
                        if (history.isEmpty()) {
                            drawable = null;
                        } else {
                            drawable = (EffectDrawable) history.pop();
                        }
                        if (drawable != null) {
                            UUID uuid = drawable.getUuid();
                            pe.p0_2.w(uuid, "effect.uuid");
                            EditorEffectsRepository repository = (EditorEffectsRepository) viewModel.effectsRepository;
                            TimedEffect timedEffect = repository.effects.findByUuid(uuid);
                            // If no timed effect matches, the drawable is still popped but nothing
                            // else is undone.
                            if (timedEffect != null) {
                                EffectsRenderer renderer = viewModel.effectsRenderer;
                                if (renderer != null) {
                                    // The effect is removed from the player before the effects are
                                    // refreshed and before the repository drops it.
                                    int playerEffectId = timedEffect.playerEffectId;
                                    ((VideoPlayer) renderer).removeEffect(playerEffectId, false);
                                }
                                viewModel.refreshEffects();
                                UUID effectUuid = drawable.getUuid();
                                pe.p0_2.w(effectUuid, "effect.uuid");
                                repository.remove(effectUuid);
                                MutableLiveData undoAvailable = viewModel.undoAvailable;
                                EffectStacks currentStacks = viewModel.effectStacks;
                                // Undo stays available only while the history still has entries.
                                // It is false when there are no stacks.
                                undoAvailable.l(currentStacks != null ? Boolean.valueOf(!currentStacks.history.isEmpty()) : Boolean.FALSE);
                                EditorViewModelAction action = new EditorViewModelAction(viewModel, 8);
                                EffectDrawable effectDrawable = timedEffect.drawable;
                                // Mask drawables get an extra action after removal.
                                if (effectDrawable instanceof MaskEffectDrawable) {
                                    action.a(effectDrawable);
                                }
                            }
                        }
                    }
                }
                // This runs on every click in mode 0, even when nothing was popped.
                editorOverlayView.undoTimelineEffect();
                return;
            }
            default: {
                pe.p0_2.x(editorOverlayView, "this$0");
                // Every mode other than 0 discards the sound adjustment changes.
                editorOverlayView.discardAdjustSoundChanges();
                return;
            }
        }
    }
}

/*
 * One-argument callback over an editor snapshot, with behaviour chosen by kind. Kind 0 calls
 * applyEdit with true and a kind 0 EffectCommand, which sets the resolved state for the effect.
 * Kind 1 checks the snapshot for null and then sets the editor state resolved for the effect,
 * ignoring the snapshot's content. Any other kind calls applyEdit with false and a kind 1
 * EffectCommand, which sets the audio state. That kind returns Boolean.TRUE instead of Unit.
 */
package app.editor3;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.Unit;
import concurrency.MathUtils;
import app.editor7.EditorSnapshot;
import app.effects4.TimelineEffect;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import scopes.ViewFinder;
import app.editor4.EffectUtils;

public final class EffectStateAction extends Lambda implements Function1 {
    public final int kind;
    public final EditorViewModel editor;
    public final TimelineEffect effect;

    public EffectStateAction(EditorViewModel editorViewModel, TimelineEffect timelineEffect, int i9) {
        super(1);
        this.kind = i9;
        this.editor = editorViewModel;
        this.effect = timelineEffect;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                applyState((EditorSnapshot) obj);
                return unit;
            case 1:
                applyState((EditorSnapshot) obj);
                return unit;
            default:
                EditorSnapshot editorSnapshot = (EditorSnapshot) obj;
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                EditorViewModel editorViewModel = this.editor;
                TimelineEffect timelineEffect = this.effect;
                editorViewModel.applyEdit(editorSnapshot, false, new EffectCommand(editorViewModel, timelineEffect, 1));
                return Boolean.TRUE;
        }
    }

    public final void applyState(EditorSnapshot editorSnapshot) {
        int i9 = this.kind;
        EditorViewModel editorViewModel = this.editor;
        TimelineEffect timelineEffect = this.effect;
        switch (i9) {
            case 0:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                editorViewModel.applyEdit(editorSnapshot, true, new EffectCommand(editorViewModel, timelineEffect, 0));
                return;
            default:
                // The snapshot is only null-checked; the new state comes from the effect alone.
                EffectUtils.checkParameterNotNull(editorSnapshot, "it");
                DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
                editorViewModel.setEditorState(editorViewModel.resolveEditorState(timelineEffect), true);
                return;
        }
    }
}

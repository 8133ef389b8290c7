/*
 * A zero-argument function object that pushes a recorded EditorSnapshot back into an
 * EditorViewModel, with the kind fixed at construction deciding which snapshot fields are read.
 * invoke sends every kind to restoreEditorState and returns Unit. Kinds 0 and 4 restore the undo
 * effect, 1, 5 and any other value restore the redo effect, and 2 and 3 replay the snapshot's
 * transition pairs. VideoHistoryHandler builds these objects and passes them to
 * EditorViewModel.applyEdit together with the same snapshot.
 */
package app.editor3;

import android.net.Uri;

import app.editor7.EditorSnapshot;
import kotlin.Pair;
import kotlin.Unit;
import effects3.TransitionData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.editor4.EffectUtils;

import java.util.List;

public final class EditorHistoryRunnable extends Lambda implements Function0 {
    /**
     * Selects the branch in restoreEditorState; 0 to 5 each have a branch, and any other value
     * takes the default redo path.
     */
    public final int kind;
    public final EditorSnapshot snapshot;
    public final EditorViewModel viewModel;

    /**
     * The two constructors differ only in argument order and store the same three fields; super(0)
     * gives the Lambda base an arity of zero to match Function0.
     */
    public EditorHistoryRunnable(EditorViewModel editorViewModel, EditorSnapshot editorSnapshot, int i) {
        super(0);
        this.kind = i;
        this.viewModel = editorViewModel;
        this.snapshot = editorSnapshot;
    }

    public EditorHistoryRunnable(EditorSnapshot editorSnapshot, EditorViewModel editorViewModel, int i) {
        super(0);
        this.kind = i;
        this.snapshot = editorSnapshot;
        this.viewModel = editorViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Every case, default included, does the same thing, so the result is always Unit whatever
        // the kind.
        switch (this.kind) {
            case 0:
                restoreEditorState();
                return Unit.INSTANCE;
            case 1:
                restoreEditorState();
                return Unit.INSTANCE;
            case 2:
                restoreEditorState();
                return Unit.INSTANCE;
            case 3:
                restoreEditorState();
                return Unit.INSTANCE;
            case 4:
                restoreEditorState();
                return Unit.INSTANCE;
            case 5:
                restoreEditorState();
                return Unit.INSTANCE;
            default:
                restoreEditorState();
                return Unit.INSTANCE;
        }
    }

    public final void restoreEditorState() {
        switch (this.kind) {
            case 0:
                // With no undo effect recorded, the view falls back to its reset state instead of
                // resolving an effect.
                if (this.snapshot.undoEffect == null) {
                    this.viewModel.resetViewState();
                } else {
                    EditorViewModel editorViewModel = this.viewModel;
                    editorViewModel.setEditorState(editorViewModel.resolveEditorState(this.snapshot.undoEffect), true);
                }
                // A recorded transition is reported with FALSE here, while the redo branch below
                // reports it with TRUE.
                TransitionData transitionData = this.snapshot.transitionData;
                if (transitionData != null) {
                    this.viewModel.onPlaybackChange.update(transitionData, Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                EditorViewModel editorViewModel2 = this.viewModel;
                // Unlike case 0 there is no reset fallback: the redo effect is always resolved and
                // applied, then any transition is reported with TRUE.
                EditAction resolveEditorState = editorViewModel2.resolveEditorState(this.snapshot.redoEffect);
                EditorSnapshot editorSnapshot = this.snapshot;
                editorViewModel2.setEditorState(resolveEditorState, true);
                TransitionData transitionData2 = editorSnapshot.transitionData;
                if (transitionData2 != null) {
                    editorViewModel2.onPlaybackChange.update(transitionData2, Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                // Resets the view first, then reports the first element of each transition pair
                // with FALSE; an empty list only resets.
                this.viewModel.resetViewState();
                for (Pair pair : (List<Pair>) this.snapshot.transitions) {
                    this.viewModel.onPlaybackChange.update(pair.getFirst(), Boolean.FALSE);
                }
                return;
            case 3:
                for (Pair pair2 : (List<Pair>) this.snapshot.transitions) {
                    // No reset here; each pair's first element is reported with TRUE unless
                    // areEqual matches its effectUri with Uri.EMPTY, in which case FALSE is sent.
                    this.viewModel.onPlaybackChange.update(pair2.getFirst(), Boolean.valueOf(!EffectUtils.areEqual(((TransitionData) pair2.getFirst()).effectUri, Uri.EMPTY)));
                }
                return;
            case 4:
                EditorViewModel editorViewModel3 = this.viewModel;
                EditorSnapshot editorSnapshot2 = this.snapshot;
                // Resets only when neither effect is recorded; otherwise the undo effect is
                // resolved and applied, whatever the redo effect holds.
                if (editorSnapshot2.redoEffect == null && editorSnapshot2.undoEffect == null) {
                    editorViewModel3.resetViewState();
                    return;
                } else {
                    editorViewModel3.setEditorState(editorViewModel3.resolveEditorState(editorSnapshot2.undoEffect), true);
                    return;
                }
            case 5:
                EditorViewModel editorViewModel4 = this.viewModel;
                // Kind 5 and the default branch both resolve and apply the redo effect, with no
                // transition step.
                editorViewModel4.setEditorState(editorViewModel4.resolveEditorState(this.snapshot.redoEffect), true);
                return;
            default:
                EditorViewModel editorViewModel5 = this.viewModel;
                editorViewModel5.setEditorState(editorViewModel5.resolveEditorState(this.snapshot.redoEffect), true);
                return;
        }
    }
}

/*
 * Observes one-time editor events and reads each payload through consume, ignoring events whose
 * payload is null. Index 0 turns an editor mode payload into an error snackbar. Any other index
 * compares the current effects with the originals and either opens a reset dialog or closes the
 * editor at once. onChanged forwards every value to handleEvent, which branches on the index fixed
 * at construction.
 */
package app.editor.effects;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import animation2.UiHelpersKt;

import app.camera.ui.PipFragmentFactory;

import app.effects.ui.OneTimeEvent;

import app.editor7.AlternateMode;
import app.editor7.DefaultMode;
import app.editor7.EditorAlert;
import app.editor7.EditorMode;

import com.fenriro.sdk.ve.demo.R;

import editor.alert.EditorAlertDialogKt;

import kotlin.Pair;

import collections.ListUtils;

import sequences.ZipIterator;
import sequences.ZipSequence;

import app.editor4.EffectUtils;

import kotlin.collections.IndexingIterable;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class ErrorObserver implements Observer {
    public final int index;
    public final TimelineEditorFragment viewModel;

    public ErrorObserver(TimelineEditorFragment timelineEditorFragment, int i) {
        this.index = i;
        this.viewModel = timelineEditorFragment;
    }

    public final void handleEvent(OneTimeEvent oneTimeEvent) {
        int index = this.index;
        TimelineEditorFragment viewModel = this.viewModel;
        switch (index) {
            case 0:
                if (oneTimeEvent != null) {
                    Object consume = oneTimeEvent.consume();
                    if (consume != null) {
                        EditorMode editorMode = (EditorMode) consume;
                        PipFragmentFactory companion = TimelineEditorFragment.Companion;
                        viewModel.getClass();
                        String message;
                        // The message takes the config's minimum duration divided by 1000, so 1500
                        // becomes 1.5.
                        if (EffectUtils.areEqual(editorMode, DefaultMode.INSTANCE)) {
                            message = viewModel.getString(R.string.error_invalid_duration_object_effect, viewModel.getViewModel().config.objectEffectMinDurationMs / 1000.0f);
                        } else if (EffectUtils.areEqual(editorMode, AlternateMode.INSTANCE)) {
                            message = viewModel.getString(R.string.error_no_space);
                        } else {
                            // Any other mode yields an empty message, which is still passed to the
                            // snackbar.
                            message = "";
                        }
                        EffectUtils.requireNonNullMsg(message, "when (error) {\n         \u2026     else -> \"\"\n        }");
                        CoordinatorLayout root = viewModel.getBinding().rootView;
                        EffectUtils.requireNonNullMsg(root, "binding.valdeVioParentView");
                        UiHelpersKt.showSnackbarInGroup(root, message);
                    }
                }
                return;
            default:
                if (oneTimeEvent != null) {
                    Object consume2 = oneTimeEvent.consume();
                    if (consume2 != null) {
                        ((Boolean) consume2).booleanValue();
                        PipFragmentFactory CREATOR = TimelineEditorFragment.Companion;
                        BlurEditorViewModel viewModel2 = viewModel.getViewModel();
                        List effects = viewModel2.getEffects();
                        // the effects count as changed unless both lists hold the same items in the same order
                        boolean changed = true;
                        // Lists of different sizes count as changed at once; with equal sizes the
                        // loop walks index-value pairs of both lists side by side.
                        if (effects.size() == viewModel2.originalEffects.size()) {
                            IndexingIterable currentValues = ListUtils.toIndexedValues(effects);
                            IndexingIterable originalValues = ListUtils.toIndexedValues(viewModel2.originalEffects);
                            Iterator iterator = new ZipSequence(currentValues, originalValues).iterator();
                            Pair pair;
                            do {
                                ZipIterator zipIterator = (ZipIterator) iterator;
                                // Running out of pairs means every position matched, so nothing
                                // changed.
                                if (!zipIterator.hasNext()) {
                                    changed = false;
                                    break;
                                }
                                // The loop goes on while the two items of a pair are equal, and
                                // the first unequal pair leaves changed true; [A, B] against [A,
                                // C] stops at index 1 as changed.
                                pair = (Pair) zipIterator.next();
                            } while (EffectUtils.areEqual(pair.getFirst(), pair.getSecond()));
                        }
                        if (changed) {
                            EditorAlertDialogKt resourceProvider = viewModel.getViewModel().resourceProvider;
                            WeakReference weakReference = new WeakReference(viewModel.requireContext());
                            FragmentManager childFragmentManager = viewModel.getChildFragmentManager();
                            EffectUtils.requireNonNullMsg(childFragmentManager, "childFragmentManager");
                            // The callback given as EffectsSupplier index 3 clears the timeline
                            // and closes the editor; the two lambdas after it do nothing and
                            // return Unit.
                            EditorAlertDialogKt.show(weakReference, childFragmentManager, EditorAlert.RESET_EFFECTS, true, new EffectsSupplier(viewModel, 3), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
                        } else {
                            // Unchanged effects close the editor with no prompt.
                            viewModel.getEffectsHost().closeEditor();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Both indices take the same path, and handleEvent does the branching; a value that is not
        // a OneTimeEvent fails the cast here.
        switch (this.index) {
            case 0:
                handleEvent((OneTimeEvent) obj);
                return;
            default:
                handleEvent((OneTimeEvent) obj);
                return;
        }
    }
}

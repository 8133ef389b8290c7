/*
 * Zero-argument suppliers for the timeline editor, selected by index. Index 0 builds the actions
 * adapter, 1 reads the effect holder as an immutable list, 2 and the default read fragment
 * arguments, and 3 clears the timeline and closes the editor. ErrorObserver passes index 3 to the
 * reset dialog.
 */
package app.editor.effects;

import android.os.ParcelUuid;
import android.os.Parcelable;

import app.camera.ui.PipFragmentFactory;

import app.camera2.VideoRangeList;

import app.editor.ActionsAdapter;

import app.editor.action.BlurCircleAction;
import app.editor.action.BlurSquareAction;
import app.editor.action.DeleteAction;
import app.editor.action.EditorAction;

import app.editor7.TimelineValdeVioActionButton;

import kotlin.Unit;

import collections.CollectionUtils;

import helpers.MathUtils;

import app.editor4.EditorUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EffectsSupplier extends Lambda implements Function0 {
    public final int index;
    public final TimelineEditorFragment viewModel;

    public EffectsSupplier(TimelineEditorFragment viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        TimelineEditorFragment viewModel = this.viewModel;
        switch (index) {
            case 0:
                {
                    PipFragmentFactory companion = TimelineEditorFragment.Companion;
                    viewModel.getViewModel().drawableFactory.getClass();
                    // Three actions in fixed order: blur circle, blur square, delete; the button
                    // list keeps this order.
                    Iterable<EditorAction> listOf = MathUtils.listOf(new EditorAction[]{new BlurCircleAction(), new BlurSquareAction(), new DeleteAction()});
                    Iterable<EditorAction> iterable = listOf;
                    int collectionSizeOrDefault = CollectionUtils.collectionSizeOrDefault(listOf, 10);
                    ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                    for (EditorAction action : iterable) {
                        // Every button starts enabled; EffectListHandler later toggles the
                        // category-2 buttons by selection.
                        arrayList.add(new TimelineValdeVioActionButton(action, true));
                    }
                    // Taps reach the view model through an EffectActionHandler with index 0, which
                    // adds blur effects or removes the selected one.
                    return new ActionsAdapter(arrayList, new EffectActionHandler(viewModel, 0));
                }
            case 1:
                return EditorUtils.toImmutableList(viewModel.effectHolderLazy.getValue());
            case 2:
                // Returns null when the argument is absent, since the cast lets null through.
                return (ParcelUuid) viewModel.getArguments().getParcelable("EXTRA_SELECTED_EFFECT_UUID");
            case 3:
                {
                    PipFragmentFactory companion = TimelineEditorFragment.Companion;
                    BlurEditorViewModel viewModel2 = viewModel.getViewModel();
                    // The clear is handed to runInScope as a continuation, and closeEditor is
                    // called right after it without waiting on anything in this code.
                    MathUtils.runInScope(new ClearTimelineContinuation(viewModel2, null));
                    viewModel.getEffectsHost().closeEditor();
                    return Unit.INSTANCE;
                }
            default:
                Parcelable parcelable = viewModel.getArguments().getParcelable("EXTRA_VIDEO_RANGES");
                // Unlike index 2, a missing video range list is an error, so this branch throws
                // IllegalArgumentException.
                if (parcelable != null) {
                    return (VideoRangeList) parcelable;
                }
                throw new IllegalArgumentException("'parcelable' data must be set!");
        }
    }
}

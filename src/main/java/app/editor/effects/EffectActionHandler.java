/*
 * Dispatches one-argument callbacks for the timeline editor by the index fixed at construction.
 * Index 0 turns a tapped editor action into an edit on the view model, and any other index passes
 * a boolean on to the actions adapter. Every call returns Unit, and an argument of the wrong type
 * for the index fails the cast at the top of its branch.
 */
package app.editor.effects;

import app.camera.ui.PipFragmentFactory;

import app.editor.ActionsAdapter;

import app.editor.action.BlurCircleAction;
import app.editor.action.BlurSquareAction;
import app.editor.action.DeleteAction;

import app.editor7.TimelineValdeVioAction;

import app.effects6.OvalShapeType;
import app.effects6.RectangleShapeType;

import kotlin.Unit;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EffectActionHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke; EffectsSupplier builds the actions adapter with index 0.
     */
    public final int index;
    public final TimelineEditorFragment viewModel;

    public EffectActionHandler(TimelineEditorFragment viewModel, int index) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        TimelineEditorFragment timelineEditorFragment = this.viewModel;
        switch (index) {
            case 0:
                TimelineValdeVioAction action = (TimelineValdeVioAction) obj;
                EffectUtils.checkParameterNotNull(action, "it");
                // Blur actions add an effect only while the view model reports one is available;
                // otherwise the tap is dropped with no message.
                if (action instanceof BlurCircleAction) {
                    PipFragmentFactory companion = TimelineEditorFragment.Companion;
                    if (timelineEditorFragment.getViewModel().isEffectAvailable()) {
                        // The circle action maps to an oval shape and the square action to a
                        // rectangle shape.
                        timelineEditorFragment.getViewModel().addBlurEffect(OvalShapeType.INSTANCE);
                    }
                } else if (action instanceof BlurSquareAction) {
                    PipFragmentFactory companion = TimelineEditorFragment.Companion;
                    if (timelineEditorFragment.getViewModel().isEffectAvailable()) {
                        timelineEditorFragment.getViewModel().addBlurEffect(RectangleShapeType.INSTANCE);
                    }
                } else if (action instanceof DeleteAction) {
                    PipFragmentFactory companion = TimelineEditorFragment.Companion;
                    timelineEditorFragment.getViewModel().removeSelectedEffect();
                }
                return unit;
            default:
                // Unboxing throws if the argument is null or not a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The flag goes to the adapter's setActionsEnabled; the adapter instance is read
                // from adapterLazy on each call.
                PipFragmentFactory CREATOR = TimelineEditorFragment.Companion;
                ((ActionsAdapter) timelineEditorFragment.adapterLazy.getValue()).setActionsEnabled(booleanValue);
                return unit;
        }
    }
}

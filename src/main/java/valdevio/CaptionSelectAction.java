/*
 * A no-argument callback that updates which effect is selected in the fragment's view model; the
 * id set by the constructor that was used picks the behaviour. The (fragment, effect) constructor
 * sets id 1, which passes the effect to updateEffectSelection even when it is null. The (effect,
 * fragment) constructor sets id 0, which selects a non-null effect and otherwise calls
 * onEffectsUpdated.
 */
package valdevio;

import app.draft.FragmentCompanion;
import app.effects6.ObjectEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CaptionSelectAction extends Lambda implements Function0 {
    public final int id;
    public final TimelineEditorFragment fragment;
    public final ObjectEffect effect;

    public CaptionSelectAction(TimelineEditorFragment fragment, ObjectEffect effect) {
        super(0);
        this.id = 1;
        this.fragment = fragment;
        this.effect = effect;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final int id = this.id;
        final ObjectEffect objectEffect = this.effect;
        final TimelineEditorFragment fragment = this.fragment;
        switch (id) {
            case 0: {
                // selected stays null only when there was no effect, and that null is what
                // triggers the onEffectsUpdated call below.
                Unit selected;
                if (objectEffect != null) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    fragment.getViewModel().updateEffectSelection(objectEffect);
                    selected = Unit.INSTANCE;
                } else {
                    selected = null;
                }
                if (selected == null) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    CaptionsEditorViewModel viewModel = fragment.getViewModel();
                    viewModel.onEffectsUpdated();
                }
                break;
            }
            default: {
                TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                CaptionsEditorViewModel viewModel = fragment.getViewModel();
                viewModel.updateEffectSelection(objectEffect);
                break;
            }
        }
        return unit;
    }

    /**
     * Argument order alone tells this constructor from the other one; swapping the two arguments
     * switches between id 0 and id 1.
     */
    public CaptionSelectAction(ObjectEffect objectEffect, TimelineEditorFragment fragment) {
        super(0);
        this.id = 0;
        this.effect = objectEffect;
        this.fragment = fragment;
    }
}

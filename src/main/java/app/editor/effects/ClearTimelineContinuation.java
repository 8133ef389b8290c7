/*
 * Runs as a coroutine body that publishes the uuid of each effect in the Iterable that nf.p_2.x1
 * builds from the view model's current effects and its pending list, then applies timing to every
 * pending effect. As in the other continuations, m makes a fresh instance through e and runs s
 * with Unit straight away.
 */
package app.editor.effects;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import app.effects6.ObjectEffect;

public final class ClearTimelineContinuation extends sf.i_2 implements Function2<Object, Object, Object> {
    public final BlurEditorViewModel viewModel;

    public ClearTimelineContinuation(BlurEditorViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new ClearTimelineContinuation(this.viewModel, completion);
    }

    @Override
    public final Object m(Object value, Object completion) {
        return ((ClearTimelineContinuation) e((CoroutineScope) value, (Continuation) completion))
                .s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        BlurEditorViewModel vm = this.viewModel;
        Iterable diff = nf.p_2.x1(vm.getEffects(), vm.pendingEffects);
        for (Object it : diff) {
            vm.publishEffectUuid((ObjectEffect) it);
        }
        // The timing loop reads pendingEffects, which ApplySelectionContinuation sets; an empty
        // pending list applies no timing.
        for (Object it : vm.pendingEffects) {
            vm.applyEffectTiming((ObjectEffect) it);
        }
        return Unit.INSTANCE;
    }
}

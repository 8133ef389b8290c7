/*
 * Runs as a coroutine body that installs a new effect list on the blur editor's view model and
 * settles which effect is selected. The e method copies the captured view model and lists onto a
 * new completion, and m builds that copy and calls s on it with Unit at once. In s, items becomes
 * the pending list, a selection is chosen from candidates, and then items are published and every
 * blur effect is registered.
 */
package app.editor.effects;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.EffectUtils;

import app.effects6.BlurEffect;

public final class ApplySelectionContinuation extends sf.i_2 implements Function2<Object, Object, Object> {
    public final BlurEditorViewModel timeline;
    public final List items;
    public final List candidates;

    public ApplySelectionContinuation(BlurEditorViewModel timeline, List items,
            List candidates, Continuation completion) {
        super(2, completion);
        this.timeline = timeline;
        this.items = items;
        this.candidates = candidates;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new ApplySelectionContinuation(this.timeline, this.items, this.candidates, completion);
    }

    @Override
    public final Object m(Object value, Object completion) {
        return ((ApplySelectionContinuation) e((CoroutineScope) value, (Continuation) completion))
                .s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        BlurEditorViewModel vm = this.timeline;
        vm.pendingEffects = this.items;
        List candidates = this.candidates;
        if (!candidates.isEmpty()) {
            // Keep the previously selected effect selected, else fall back to the first one.
            Object selected = null;
            Iterator it = candidates.iterator();
            while (it.hasNext()) {
                Object candidate = it.next();
                // Matching is by uuid against the view model's stored selection, and the loop
                // stops at the first hit, so if uuids repeat the earliest candidate wins; with no
                // hit the effect comes from nf.p_2.X0 over the candidates.
                if (EffectUtils.areEqual(((BlurEffect) candidate).uuid, vm.selectedEffectUuid)) {
                    selected = candidate;
                    break;
                }
            }
            BlurEffect effect = (BlurEffect) selected;
            if (effect == null) {
                effect = (BlurEffect) nf.p_2.X0(candidates);
            }
            // The view model is told first and then the effect's own flag is set; an empty
            // candidates list skips both steps.
            vm.setSelectedEffect(effect);
            effect.selected = true;
        }
        // Publishes with false, whereas setPlaybackEnabled in TimelinePlayerBridge publishes with
        // true.
        vm.publishEffects(this.items, false);
        // Registers each blur effect the view model returns, whether or not it came from items;
        // the cast needs getBlurEffects to return an ArrayList.
        for (BlurEffect blurEffect : (ArrayList<BlurEffect>) vm.getBlurEffects()) {
            vm.registerBlurEffect(blurEffect);
        }
        return Unit.INSTANCE;
    }
}

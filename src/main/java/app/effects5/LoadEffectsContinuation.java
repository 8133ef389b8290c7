/*
 * Saved state of a suspended loadEffects call, resumed by handing itself back to the owning
 * repository's loadEffects.
 */
package app.effects5;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class LoadEffectsContinuation extends sf.c_2 {

//    Состояние приостановленного вызова loadEffects

    public final EffectsRepository owner;

    public Object result;

    public int label;

    public EffectsRepository repository;

    public Iterator cat;

    public Object pendingSource;

    public LoadEffectsContinuation(EffectsRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then calls loadEffects again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEffects(this);
    }
}

/*
 * Saved state of a suspended loadEffect call, resumed by handing itself back to the owning
 * repository.
 */
package app.effects5;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import kotlin.coroutines.Continuation;

public final class LoadEffectContinuation extends sf.c_2 {

//    Состояние приостановленного вызова loadEffect

    public Object result;

    public Object pending;

    public int label;

    public ArEffect effect;

    public final EffectsRepository owner;

    public LoadEffectContinuation(EffectsRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then calls loadEffect again
        // with a null effect and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEffect((ArEffect)null, this);
    }
}

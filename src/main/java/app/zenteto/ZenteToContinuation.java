package app.zenteto;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ZenteToViewModel.updateEffectWaveform call: the effect, the view
 * model, the result and the resume label.
 */
public final class ZenteToContinuation extends ContinuationImpl {
    public EditorMusicEffect effect;
    public Object result;
    public int label;
    public ZenteToViewModel viewModel;
    public final ZenteToViewModel this$0;

    public ZenteToContinuation(ZenteToViewModel zenteToViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = zenteToViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so this object is reused. The effect
        // argument is passed as null because it is held in this object.
        this.label |= Integer.MIN_VALUE;
        return ZenteToViewModel.updateEffectWaveform(this.this$0, null, this);
    }
}

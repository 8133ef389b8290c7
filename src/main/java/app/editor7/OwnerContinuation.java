/*
 * Resumption object that EffectsManager.addAudio uses to keep its state across suspension.
 */
package app.editor7;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import sf.c_2;

public final class OwnerContinuation extends c_2 {
    public Object L$0;
    public ArrayList L$1;
    public Object result;
    public int label;
    public final EffectsManager this$0;

    public OwnerContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.this$0 = effectsManager;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit is set on label before addAudio is re-entered with this object as its
        // continuation, so that call can tell a resumption from a new start and read the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addAudio(null, 0, 0L, false, this);
    }
}

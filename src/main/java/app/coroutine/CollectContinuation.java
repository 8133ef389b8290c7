/*
 * Saved state for a suspended MusicEffectFlows.collect call, holding its locals and result across
 * resumption.
 */
package app.coroutine;

import app.audio2.AudioSource;
import coroutines.ContinuationFrame;
import flows.MusicEffectFlows;
import kotlin.jvm.functions.Function1;

public final class CollectContinuation extends ContinuationFrame {
    public Object result;
    public String key;
    public AudioSource source;
    public int label;
    public Function1 onSuccess;
    public Function1 onFailure;

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits, then re-enters collect with null
        // in every argument but this frame.
        this.label |= 0x80000000;
        return MusicEffectFlows.collect(null, null, null, null, this);
    }

    protected CollectContinuation() {
        super(null);
    }
}

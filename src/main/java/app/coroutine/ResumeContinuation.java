/*
 * Saved state for a suspended MusicEffectFlows.run call, holding its locals and result across
 * resumption.
 */
package app.coroutine;

import app.audio2.DurationTrackData;
import coroutines.ContinuationFrame;
import flows.MusicEffectFlows;
import kotlin.jvm.functions.Function1;

public final class ResumeContinuation extends ContinuationFrame {
    public Object result;
    public String tag;
    public DurationTrackData track;
    public int label;
    public Function1 onSuccess;
    public Function1 onFailure;
    public String key;

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits, then re-enters run with null in
        // every argument but this frame.
        this.label |= 0x80000000;
        return MusicEffectFlows.run(null, null, null, null, null, this);
    }

    protected ResumeContinuation() {
        super(null);
    }
}

/*
 * Resumption object that EffectsManager.addStickerEffect uses, with a StickerEffect kept in L$0,
 * to hold its state across suspension.
 */
package app.editor7;

import app.effects6.StickerEffect;

import kotlin.coroutines.Continuation;

import sf.c_2;

public final class SourceContinuation extends c_2 {
    public StickerEffect L$0;
    public Object result;
    public int label;
    public final EffectsManager this$0;

    public SourceContinuation(EffectsManager effectsManager, Continuation continuation) {
        super(continuation);
        this.this$0 = effectsManager;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit is set on label before addStickerEffect is re-entered with this object, so
        // that call can tell a resumption from a new start and read the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addStickerEffect(null, null, null, this);
    }
}

/*
 * Coroutine body that adds one music effect to an EffectsManager. It is built as a two-argument
 * function, and the target manager, the effect and the list it joins are captured at construction.
 */
package app.editor7;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.List;

import collections.ListUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import sf.i_2;

import kotlin.jvm.functions.Function2;

public final class MusicEffectApplyJob extends i_2 implements Function2<Object, Object, Object> {
    public final EditorMusicEffect $effect;
    public final List $effects;
    public final EffectsManager owner;

    public MusicEffectApplyJob(EffectsManager effectsManager, EditorMusicEffect editorMusicEffect, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = effectsManager;
        this.$effect = editorMusicEffect;
        this.$effects = list;
    }

    /**
     * Creates a fresh instance with the same owner, effect and list, bound to the given
     * completion. The value argument is not read.
     */
    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new MusicEffectApplyJob(this.owner, this.$effect, this.$effects, completion);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        MusicEffectApplyJob musicEffectApplyJob = (MusicEffectApplyJob) e((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        musicEffectApplyJob.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        ResultUtils.throwOnFailure(result);
        EffectsManager effectsManager = this.owner;
        EditorMusicEffect editorMusicEffect = this.$effect;
        effectsManager.selectEffect(editorMusicEffect, true);
        effectsManager.addMusicEffect(editorMusicEffect);
        EffectsManager.setEffects(this.owner, ListUtils.plusElement(editorMusicEffect, this.$effects), true, false, false, 12);
        return Unit.INSTANCE;
    }
}

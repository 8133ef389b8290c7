/*
 * Applies one music effect to the player's effects manager as a coroutine body. e copies the
 * helper and the effect into a new instance for the given continuation, m chains e and s, and s
 * makes a single applyEffect$default call and returns Unit.
 */
package app.captions5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.editor7.EffectsManager;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

public final class ApplyMusicEffectCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final VoiceRecorderHelper viewModel;
    public final EditorMusicEffect effect;

    public ApplyMusicEffectCoroutine(VoiceRecorderHelper viewModel, EditorMusicEffect editorMusicEffect, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.effect = editorMusicEffect;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new ApplyMusicEffectCoroutine(viewModel, this.effect, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((ApplyMusicEffectCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // The two false flags and the final 26 are passed as they stand; ApplyPixelationCoroutine
        // passes 24 in the same position.
        EffectsManager.applyEffect$default(viewModel.playerState, this.effect, false, false, 26);
        return Unit.INSTANCE;
    }
}

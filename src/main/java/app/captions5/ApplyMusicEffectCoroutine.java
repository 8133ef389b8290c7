package app.captions5;

import app.editor7.EffectsManager;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

/**
 * Applies the effect captured at construction to the player state; every restart reuses that same
 * effect.
 */
public final class ApplyMusicEffectCoroutine extends sf.i_2 implements yf.c_2 {
    public final VoiceRecorderHelper viewModel;
    public final EditorMusicEffect effect;

    public ApplyMusicEffectCoroutine(VoiceRecorderHelper viewModel, EditorMusicEffect editorMusicEffect, qf.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.effect = editorMusicEffect;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        // Copies keep the same effect instance.
        return new ApplyMusicEffectCoroutine(viewModel, this.effect, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((ApplyMusicEffectCoroutine) e((kotlinx.coroutines.z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        EffectsManager.applyEffect$default(viewModel.playerState, this.effect, false, false, 26);
        return mf.m_2.a;
    }
}

/*
 * Builds an object for an equalizer dialog fragment on each call, choosing by kind. Kind 0 makes
 * an EffectAdapter over the fragment's shared view model whose callback is a kind-0
 * MusicEffectCallback, so entry taps reach the equalizer-selection handler. Other kinds return
 * pe.g0_2.q0 for the fragment.
 */
package app.zenteto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.media.ImageLoader;

public final class MusicEffectsFactory extends Lambda implements Function0 {
    public final int kind;
    public final EqualizerDialogFragment fragment;

    public MusicEffectsFactory(EqualizerDialogFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EqualizerDialogFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                return new EffectAdapter(fragment.getSharedViewModel(), new MusicEffectCallback(fragment, 0));
            default:
                return pe.g0_2.q0(fragment);
        }
    }
}

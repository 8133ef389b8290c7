/*
 * A switch table indexed by MusicEffectType ordinal. VOICE maps to 1 and every other type stays 0,
 * which the switch treats as its default case.
 */
package app.timeline;

import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

/**
 * Lookup table for switches over {@link MusicEffectType}.
 */
public abstract class MusicEffectTypeMapping {
    public static final int[] $SwitchMap$com$fenriro$sdk$veui$domain$effects$MusicEffectType;

    static {
        int[] mapping = new int[MusicEffectType.values().length];
        try {
            mapping[MusicEffectType.VOICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenriro$sdk$veui$domain$effects$MusicEffectType = mapping;
    }
}

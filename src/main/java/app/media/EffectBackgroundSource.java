/*
 * Background source that holds only an effect info, which may be null, and keeps every default
 * hook of BackgroundSource.
 */
package app.media;

import com.fenriro.sdk.core.effects.ArEffectInfo;

public final class EffectBackgroundSource extends BackgroundSource {

    public final ArEffectInfo effectInfo;

    public EffectBackgroundSource(ArEffectInfo effectInfo) {
        this.effectInfo = effectInfo;
    }

    @Override
    public final ArEffectInfo getEffectInfo() {
        return this.effectInfo;
    }
}

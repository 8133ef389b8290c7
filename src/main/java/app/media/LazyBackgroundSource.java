/*
 * Background source whose command lists all come from one lazily created value, built by
 * ObjectFactory.ACTION_3 on first use. buildCommands, getDefaultCommands and getExtraCommands all
 * return that same list whatever their argument, replacing the stopMusic()/hideInteractive()
 * defaults of BackgroundSource.
 */
package app.media;

import com.fenriro.sdk.core.effects.ArEffectInfo;

import java.util.List;

import app.camera.timeline.ObjectFactory;
import views.ViewFinder;
import launch.ExportLaunchStep;
import kotlin.Lazy;
import app.editor4.EffectUtils;

public final class LazyBackgroundSource extends BackgroundSource {

    public final ArEffectInfo effectInfo;

    public final Lazy lazyCommands;

    public LazyBackgroundSource(ArEffectInfo effectInfo) {
        super();
        EffectUtils.checkParameterNotNull(effectInfo, "effectInfo");
        this.effectInfo = effectInfo;
        // Created once per instance; later reads of getValue return the same list object.
        this.lazyCommands = ViewFinder.lazy(3, ObjectFactory.ACTION_3);
    }

    @Override
    public final ArEffectInfo getEffectInfo() {
        return this.effectInfo;
    }

    @Override
    public final List buildCommands(BackgroundFile backgroundFile) {
        return (List) this.lazyCommands.getValue();
    }

    @Override
    public final List getDefaultCommands(ExportLaunchStep params) {
        EffectUtils.checkParameterNotNull(params, "params");
        return (List) this.lazyCommands.getValue();
    }

    @Override
    public final List getExtraCommands(ExportLaunchStep params) {
        return (List) this.lazyCommands.getValue();
    }
}

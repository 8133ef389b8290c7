/*
 * Base class for background effect sources. Subclasses must supply the effect info and may
 * override the command, extra-item and image hooks, which return the empty list by default.
 * getDefaultCommands returns the two script calls stopMusic() and hideInteractive().
 */
package app.media;

import com.fenriro.sdk.core.effects.ArEffectInfo;

import java.util.List;

import collect.MathUtils;
import kotlin.collections.EmptyList;
import launch.ExportLaunchStep;
import app.editor4.EffectUtils;

public abstract class BackgroundSource {

    public abstract ArEffectInfo getEffectInfo();

    public List buildCommands(BackgroundFile params) {
        return EmptyList.INSTANCE;
    }

    public List getExtraCommands(ExportLaunchStep params) {
        return EmptyList.INSTANCE;
    }

    public EmptyList getExtraItems(ExportLaunchStep params) {
        return EmptyList.INSTANCE;
    }

    public List getImages() {
        return EmptyList.INSTANCE;
    }

    public List getDefaultCommands(ExportLaunchStep params) {
        EffectUtils.checkParameterNotNull(params, "params");
        return MathUtils.listOf(new String[]{"stopMusic()", "hideInteractive()"});
    }
}

/*
 * Provider for the "empty" transition: it reports fixed icon, thumbnail and title resources, and
 * provide returns the one VideoEffectDrawable created with the provider, so repeated calls share
 * that instance.
 */
package effects3;

import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;
import com.fenriro.sdk.ve.demo.R;

import org.jetbrains.annotations.NotNull;

public final class EmptyTransitionEffectProvider implements TransitionEffectProvider {

    public final int iconRes = R.drawable.ic_transition_empty;
    public final String id = "empty";
    public final VideoEffectDrawable drawable = new VideoEffectDrawable();
    /**
     * Must stay below drawable: field initializers run in order, so drawable would still be null
     * here otherwise.
     */
    public final Class clazz = drawable.getClass();
    public final int thumbRes = R.drawable.ic_v2_effect_normal;
    public final int titleRes = R.string.transition_effect_empty;

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Class getClazz() {
        return clazz;
    }

    @Override
    public int getThumbRes() {
        return thumbRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @NotNull
    @Override
    public Object provide() {
        return drawable;
    }
}

/*
 * An effect provider that also exposes a class, an identifier and integer resource values.
 */
package effects;

import com.fenriro.sdk.core.effects.EffectProvider;

public interface EffectItem extends EffectProvider {

    Class<?> getClazz();

    int getColorRes();

    int getIconRes();

    String getId();

    int getNameRes();
}

package common;

import java.util.UUID;

import app.effects4.TimedEffect;

/**
 * Lookups over the editor's effect stacks.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The first timed effect whose drawable has the given id, or null when none has.
     */
    public static TimedEffect findEffectById(Iterable<?> effects, UUID uuid) {
        for (Object effect : effects) {
            if (effect instanceof TimedEffect && java.util.Objects.equals(((TimedEffect) effect).getDrawableUuid(), uuid)) {
                return (TimedEffect) effect;
            }
        }
        return null;
    }
}

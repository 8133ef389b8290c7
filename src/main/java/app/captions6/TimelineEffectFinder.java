/*
 * Picks the timeline effect nearest a position, considering only effects that pass pe.p0_2.m0.
 */
package app.captions6;

import app.effects6.ObjectEffect;

import java.util.List;

public final class TimelineEffectFinder
{
    // Null when an effect covers the position; otherwise the latest-ending effect before it, else the earliest-starting one after it.
    public static ObjectEffect findEffectAt(int i, List list)
    {
        ObjectEffect nextEffect = null;
        ObjectEffect previousEffect = null;
        for (ObjectEffect effect : (List<ObjectEffect>) list) {
            if (pe.p0_2.m0(effect)) {
                // Both ends are inclusive: with start 1000 and duration 500, positions 1000
                // through 1500 return null.
                if (i >= effect.getStartOnTimelineMs() && i <= effect.getStartOnTimelineMs() + effect.getEffectDurationMs())
                    return null;
                if (effect.getStartOnTimelineMs() + effect.getEffectDurationMs() - (long)i < 0L) {
                    // Strict comparisons keep the first effect seen when two end, or start, at the
                    // same time.
                    if (previousEffect == null || previousEffect.getStartOnTimelineMs() + previousEffect.getEffectDurationMs() < effect.getStartOnTimelineMs() + effect.getEffectDurationMs())
                        previousEffect = effect;
                } else
                if (nextEffect == null || nextEffect.getStartOnTimelineMs() > effect.getStartOnTimelineMs())
                    nextEffect = effect;
            }
        }
        // Example: with effects spanning 0–1000 and 3000–4000, position 2000 returns the first. An
        // empty list gives null.
        if (previousEffect == null)
            previousEffect = nextEffect;
        return previousEffect;
    }
}

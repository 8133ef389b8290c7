package com.fenriro.sdk.core.effects;

import java.util.UUID;

/**
 * An effect placed on the timeline. The type tells the kinds apart: 0 color, 1 visual, 2 sticker,
 * 3 speed, 4 mask, 5 bitmap, 6 blur, 7 text, 8 transition.
 */
public interface EffectDrawable {
    UUID getUuid();

    int getType();
}

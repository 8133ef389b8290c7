package util;

import android.net.Uri;
import android.os.ParcelUuid;

import java.util.UUID;

import app.camera2.Dimensions;
import app.effects4.EffectStacks;
import app.effects4.VisualTimedEffect;

import effect.drawable.BitmapEffectDrawable;
import effect.drawable.SourceHolder;

import placement.Placement;

/**
 * Helpers over effect stacks for the player and the exporter.
 */
public final class EffectStackUtils {
    private EffectStackUtils() {
    }

    /**
     * A copy of effects with the bitmap of source drawn at placement over the whole timeline, on
     * top of every other visual effect. effects itself is left as it is.
     */
    public static EffectStacks withOverlay(EffectStacks effects, SourceHolder source, Placement placement) {
        EffectStacks result = effects.duplicate();
        BitmapEffectDrawable drawable = new BitmapEffectDrawable(source.source.getBitmap(), placement);
        result.visualStack.push(new VisualTimedEffect(drawable, new Dimensions(0, 0), 0,
                new Dimensions(Integer.MAX_VALUE, Integer.MAX_VALUE), Integer.MAX_VALUE, 1, Uri.EMPTY, "", true,
                new ParcelUuid(UUID.randomUUID())));
        return result;
    }
}

/*
 * Describes a mask effect by its source Uri for the SDK's effect pipeline, without rendering it
 * itself.
 */
package app.effect;

import android.net.Uri;
import android.util.Size;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable;

import java.util.UUID;

import render.ConstantParamsProvider;

public final class MaskEffectDrawable implements VisualMaskEffectDrawable {

    public final Uri effectUri;

    public final UUID uuid;

    public MaskEffectDrawable(Uri effectUri) {
        this.effectUri = effectUri;
        // A fresh random id per instance, so two drawables built from the same Uri still have
        // distinct ids.
        this.uuid = UUID.randomUUID();
    }

    @Override
    public EffectRenderer createEffectRenderer(Size size) {
        // Always throws: mask effects have to be drawn by an external renderer, never through this
        // method.
        throw new RuntimeException(" For Mask Drawable use External render !!!");
    }

    @Override
    public String getCacheKey() {
        // The same key for every instance, whatever its Uri.
        return "MASK_SHADER_KEY";
    }

    @Override
    public Uri getEffectUri() {
        return effectUri;
    }

    @Override
    public String getName() {
        if (Uri.EMPTY.equals(effectUri)) {
            return "";
        } else {
            try {
                return effectUri.getLastPathSegment();
            } catch (IllegalArgumentException e) {
                return "";
            }
        }
    }

    @Override
    public RenderParamsProvider getRenderParamsProvider() {
        return new ConstantParamsProvider(1);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }
}

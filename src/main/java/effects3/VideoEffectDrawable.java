/*
 * Visual effect drawable that renders nothing: each createEffectRenderer call returns a new
 * NoOpEffectRenderer, and each getRenderParamsProvider call a new ConstantParamsProvider.
 */
package effects3;

import android.util.Size;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import java.util.UUID;

import render.ConstantParamsProvider;

import app.editor4.EffectUtils;

public final class VideoEffectDrawable implements VisualEffectDrawable {

    /**
     * Random per instance and fixed for its lifetime, so separate drawables get distinct ids.
     */
    public final java.util.UUID uuid = UUID.randomUUID();

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public RenderParamsProvider getRenderParamsProvider() {
        return new ConstantParamsProvider(6);
    }

    @NonNull
    @Override
    public EffectRenderer createEffectRenderer(@NonNull Size drawSize) {
        EffectUtils.checkParameterNotNull(drawSize, "drawSize");
        return new NoOpEffectRenderer();
    }

    @NonNull
    @Override
    public UUID getUuid() {
        UUID uUID = uuid;
        EffectUtils.requireNonNullMsg(uUID, "uuid");
        return uUID;
    }

    @NonNull
    @Override
    public String getCacheKey() {
        // The key is the simple class name, shared by every instance regardless of uuid.
        return VideoEffectDrawable.class.getSimpleName();
    }
}

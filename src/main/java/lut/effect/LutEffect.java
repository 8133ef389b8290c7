/*
 * Visual effect that recolours video through a lookup table taken from a bitmap. The constructor
 * turns the bitmap into an RGB buffer, records its width, height and block size, and draws a fresh
 * random UUID. Each createEffectRenderer call builds a LutRenderer over that same buffer and the
 * stored video size.
 */
package lut.effect;

import android.graphics.Bitmap;
import android.util.Size;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.core.lut.LutUtils;

import java.nio.ByteBuffer;
import java.util.UUID;

import render.ConstantParamsProvider;
import app.editor4.EffectUtils;

public final class LutEffect implements VisualEffectDrawable {
    public final UUID uuid;
    public final ByteBuffer lutBuffer;
    public final int lutWidth;
    public final int lutHeight;
    public final int lutSide;
    public final Size videoSize;
    public final String cacheKey;

    public LutEffect(String pathKey, Size videoSize, Bitmap lutBitmap) {
        EffectUtils.checkParameterNotNull(pathKey, "pathKey");
        EffectUtils.checkParameterNotNull(videoSize, "videoSize");
        this.cacheKey = pathKey;
        this.videoSize = videoSize;
        // lutBitmap is not null-checked, so a null bitmap fails here, and the conversion runs
        // before the zero-size check below.
        this.lutBuffer = LutUtils.bitmapToRgbBuffer(lutBitmap);
        this.lutWidth = lutBitmap.getWidth();
        this.lutHeight = lutBitmap.getHeight();
        this.lutSide = LutUtils.computeBlockSize(lutWidth, lutHeight);
        this.uuid = UUID.randomUUID();
        // A zero block size is refused here because LutRenderer divides by it to compute its texel
        // scale and offset.
        if (lutSide == 0) {
            throw new RuntimeException(" Wrong LUT Side ");
        }
    }


    @Override
    public EffectRenderer createEffectRenderer(Size drawSize) {
        EffectUtils.checkParameterNotNull(drawSize, "drawSize");
        // Every renderer shares lutBuffer, and LutRenderer rewinds it before uploading, so each
        // new renderer reads the same data from its start.
        return new LutRenderer(lutBuffer, lutWidth, lutHeight, lutSide, videoSize);
    }

    @Override
    public UUID getUuid() {
        EffectUtils.requireNonNullMsg(uuid, "uuid");
        return uuid;
    }


    @Override
    public int getType() {
        return 0;
    }

    @Override
    public RenderParamsProvider getRenderParamsProvider() {
        return new ConstantParamsProvider(0);
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}

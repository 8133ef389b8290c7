/*
 * Scales a bitmap against the frame size and places it on the video as a visual effect. The first
 * createEffectRenderer call scales the bitmap, computes the target rectangle from the placement
 * into params, and caches the scaled copy. Later calls reuse both and only wrap the cached bitmap
 * in a new BitmapTextureRenderer. getRenderParamsProvider works only after that first call,
 * because params is filled there.
 */
package effect.drawable;

import android.graphics.Bitmap;
import android.util.Size;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RectParams;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import java.util.Objects;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.math.MathKt;

import effects2.BitmapTextureRenderer;

import placement.Placement;

/**
 * Реализация {@link VisualEffectDrawable} для битмапа
 *
 * @property bitmap битмап, который отображается на видео
 * @property placement желаемое размещение битмапа на видео
 */
public final class BitmapEffectDrawable implements VisualEffectDrawable {

    /**
     * Four corner points of the target rectangle. Null until the first createEffectRenderer call
     * succeeds.
     */
    public RenderParamsProvider params;
    /**
     * Cached scaled copy. While it is null, the next createEffectRenderer call repeats the scaling
     * and placement.
     */
    public Bitmap scaledBitmap;
    public final Bitmap bitmap;
    public final Placement placement;
    public final UUID uuid;

    public BitmapEffectDrawable(Bitmap bitmap, Placement placement) {
        this.bitmap = bitmap;
        this.placement = placement;
        // Each instance gets a fresh random id, even when two drawables share one bitmap.
        this.uuid = UUID.randomUUID();
    }

    /**
     * Scale and placement are computed with the first drawSize only; later calls with another size
     * reuse them.
     */
    @Override
    public final EffectRenderer createEffectRenderer(Size drawSize) {
        float max;
        if (this.scaledBitmap == null) {
            // большая сторона битмапа масштабируется до четверти соответствующей стороны кадра
            if (Math.max(this.bitmap.getWidth(), this.bitmap.getHeight()) == this.bitmap.getWidth()) {
                // Example: a 1920x1080 frame and a 400x200 bitmap give 480 / 400 = 1.2, so the
                // scaled bitmap is 480x240.
                max = (((float) drawSize.getWidth()) * 0.25f) / ((float) this.bitmap.getWidth());
            } else {
                max = (((float) drawSize.getHeight()) * 0.25f) / ((float) this.bitmap.getHeight());
            }
            Bitmap it = Bitmap.createScaledBitmap(this.bitmap, MathKt.roundToInt(((float) this.bitmap.getWidth()) * max), MathKt.roundToInt(((float) this.bitmap.getHeight()) * max), true);
            int width = it.getWidth();
            int height = it.getHeight();
            Size size = new Size(width, height);
            // Bottom-right placement pulled inward by the offsets. With 480x240 in 1920x1080,
            // offsetX 20 and offsetY 0, it spans left 1420, top 840, right 1900, bottom 1080.
            if (this.placement instanceof OffsetPlacement) {
                OffsetPlacement offsetPlacement = (OffsetPlacement) this.placement;
                float left = ((float) drawSize.getWidth() - size.getWidth()) - offsetPlacement.offsetX;
                float top = ((float) drawSize.getHeight() - size.getHeight()) - offsetPlacement.offsetY;
                float right = drawSize.getWidth() - offsetPlacement.offsetX;
                float bottom = drawSize.getHeight() - offsetPlacement.offsetY;
                // Corners go in as x,y pairs in the order top-left, top-right, bottom-left,
                // bottom-right.
                params = new RectParams(left, top, right, top, left, bottom, right, bottom);
            } else if (this.placement instanceof CenterPlacement) {
                // Centers the rectangle with equal margins. For 480x240 in 1920x1080 the margins
                // are 720 and 420, giving left 720, top 420, right 1200, bottom 660, in the same
                // corner order.
                params = new RectParams(((float) (drawSize.getWidth()) - (size.getWidth())) / 2.0f, ((float) (drawSize.getHeight()) - (size.getHeight())) / 2.0f, ((float) (drawSize.getWidth())) - ((float) (drawSize.getWidth()) - (size.getWidth())) / 2.0f, ((float) (drawSize.getHeight()) - (size.getHeight())) / 2.0f, ((float) (drawSize.getWidth()) - (size.getWidth())) / 2.0f, ((float) drawSize.getHeight()) - ((float) (drawSize.getHeight()) - (size.getHeight())) / 2.0f, ((float) (drawSize.getWidth())) - ((float) (drawSize.getWidth()) - (size.getWidth())) / 2.0f, ((float) (drawSize.getHeight())) - ((float) (drawSize.getHeight()) - (size.getHeight())) / 2.0f);
            } else {
                // Any other Placement subtype fails here before anything is cached, so the next
                // call tries again.
                throw new NoWhenBranchMatchedException();
            }
            this.scaledBitmap = it;
            // createScaledBitmap may return the source itself when no resize is needed. Recycling
            // it then would free the cached bitmap, so the original is recycled only when a
            // separate copy exists.
            if (!Objects.equals(it, this.bitmap)) {
                this.bitmap.recycle();
            }
        }
        Bitmap bitmap = this.scaledBitmap;
        if (bitmap != null) {
            return new BitmapTextureRenderer(bitmap, drawSize);
        }
        throw new UninitializedPropertyAccessException("lateinit property drawBitmap has not been initialized");
    }

    @Override
    public final String getCacheKey() {
        // Keyed on the original bitmap, not on the scaled copy.
        return this.bitmap.toString();
    }

    @Override
    public final RenderParamsProvider getRenderParamsProvider() {
        // Throws until createEffectRenderer has filled params.
        RenderParamsProvider renderParamsProvider = this.params;
        if (renderParamsProvider != null) {
            return renderParamsProvider;
        }
        throw new UninitializedPropertyAccessException("lateinit property params has not been initialized");
    }

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final UUID getUuid() {
        return this.uuid;
    }
}

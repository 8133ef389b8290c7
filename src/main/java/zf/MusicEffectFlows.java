package zf;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.core.content.ContextCompat;

/**
 * The same map helpers under this package's name, with a drawable lookup and a point scaling:
 * the other members are those of maps.MusicEffectFlows.
 */
public abstract class MusicEffectFlows extends maps.MusicEffectFlows {

    public static Drawable getDrawable(Context context, int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }

    /**
     * Scales point, given in the space of from, into the space of to, by the ratio of their
     * heights on both axes, as the callers place the scaled frame.
     */
    public static void scalePoint(Size from, PointF point, Size to) {
        float scale = (float) to.getHeight() / from.getHeight();
        point.x *= scale;
        point.y *= scale;
    }
}

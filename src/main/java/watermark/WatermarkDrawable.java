package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import effect.drawable.BitmapProvider;

/**
 * The watermark drawn over the video when the licence does not remove it: the application's icon
 * as a bitmap, which the overlay effect scales to a quarter of the frame. kind names the mark;
 * the player and the exporter both use 1.
 */
public final class WatermarkDrawable implements BitmapProvider {
    public final Context context;
    public final int kind;

    public WatermarkDrawable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Bitmap getBitmap() {
        Drawable icon = this.context.getApplicationInfo().loadIcon(this.context.getPackageManager());
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}

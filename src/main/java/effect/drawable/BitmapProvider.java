package effect.drawable;

import android.graphics.Bitmap;

/**
 * Контракт на получение битмапа
 */
public interface BitmapProvider {
    /**
     * @return битмап
     */
    Bitmap getBitmap();
}

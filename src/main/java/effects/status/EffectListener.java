package effects.status;

import android.graphics.Bitmap;

import java.util.List;

import gl.Viewport;

/**
 * Обработчик событий проигрывания эффектов
 */
public interface EffectListener {

    /**
     * Смена состояния проигрывателя
     */
    void onStateChanged(PlayerState newState);

    /**
     * Обработать ошибку
     */
    void onError(PlayerError error);

    /**
     * The list is raw, so receivers must cast its elements themselves.
     */
    void onItemsLoaded(List items);

    void onProgress(int progress);

    void onEffectChanged(Viewport viewport);

    /**
     * @param frame кадр
     */
    void onFrame(Bitmap frame);
}

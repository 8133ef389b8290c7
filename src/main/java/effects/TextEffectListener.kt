package effects

import android.graphics.Bitmap
import app.effects6.TextEffect
import app.jallalio.style.AppearanceParams

/**
 * Receives what the text editor makes: new and changed text effects and their bitmaps.
 */
interface TextEffectListener {
    fun onTextEffectCreated(effect: TextEffect?)

    fun onTextBitmapCreated(bitmap: Bitmap?, placement: AppearanceParams?, value: Float)

    fun onTextEffectChanged(effect: TextEffect?)

    fun onReset()
}

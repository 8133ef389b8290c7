package app.effects6

import android.graphics.Bitmap
import android.os.ParcelUuid
import app.jallalio.style.AppearanceParams
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams

/**
 * A copy of this text effect with the values given; the others (timing, timeline index, caption
 * flag) are kept. [createdAt] is the copy's creation time.
 */
fun TextEffect.copy(
    uuid: ParcelUuid = this.uuid,
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    appearanceParams: AppearanceParams = this.appearanceParams,
    bitmap: Bitmap = this.bitmap,
    createdAt: Long = this.creationTimestampMs,
): TextEffect = TextEffect.copy(
    this, uuid, 0L, 0L, 0, coordinatesParams, createdAt, appearanceParams, bitmap,
    2 or 4 or 8 or 256,
)

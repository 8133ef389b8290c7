/*
 * Holds a decoded bitmap with its placement and time span, and maps them onto the object-effect
 * members: duration and effectDurationMs both read durationMs, stableUuid is uuid, and the
 * timeline start and row are startMs and layerIndex.
 */
package overlays

import android.graphics.Bitmap
import android.os.ParcelUuid
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import objects.ObjectEffectSource

/** A picture put on the video; [isStatic] when its source is a still picture. */
class BitmapObjectEffect(
    override val uuid: ParcelUuid,
    val startMs: Long,
    val durationMs: Long,
    val layerIndex: Int,
    override val coordinatesParams: ObjectEffectCoordinatesParams,
    val createdAtMs: Long,
    val source: ObjectEffectSource,
    val bitmap: Bitmap,
    val isStatic: Boolean
) : SelectableObjectEffect() {
    /**
     * Each new instance starts unselected.
     */
    override var isSelected: Boolean = false
    override val duration: Long get() = durationMs
    override val effectDurationMs: Long get() = durationMs
    override val stableUuid: ParcelUuid get() = uuid
    override val startOnTimelineMs: Long get() = startMs
    override val timelineIndex: Int get() = layerIndex
}

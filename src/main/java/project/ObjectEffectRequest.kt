package project

import android.os.ParcelUuid
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import objects.ObjectEffectSource

/** A request to put a picture on the video: where its bitmap comes from, where and when it shows. */
data class ObjectEffectRequest(
    val uuid: ParcelUuid,
    val source: ObjectEffectSource,
    val startMs: Long,
    val durationMs: Long,
    val layerIndex: Int,
    val coordinates: ObjectEffectCoordinatesParams,
    val createdAtMs: Long
)

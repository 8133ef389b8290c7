package app.autocut2

import android.os.ParcelUuid
import app.camera2.VideoRecordRange

/**
 * A copy of this range with another id and play window; every other field is kept.
 */
fun VideoRecordRange.copy(
    uuid: ParcelUuid = mediaId,
    playFromMs: Long = this.playFromMs,
    playToMs: Long = this.playToMs,
): VideoRecordRange = VideoRecordRange(
    uuid, durationMs, speed, sourceUri, mimeType, playFromMs, playToMs, rotation, drawParams, type,
    imageSourceUri, pipApplied, additionalAudioSourceUri, additionalAudioSourceVolume, containsAudio
)

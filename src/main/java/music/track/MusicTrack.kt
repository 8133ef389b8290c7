package music.track

import android.net.Uri
import android.os.ParcelUuid

import com.fenriro.sdk.core.effects.FadeEffect

/**
 * An audio track that plays on the timeline.
 *
 * [Uuid] is an identifier of the music track.
 * [sourceUri] is an uri to the music track on the storage.
 * [playUri] is an uri to play for a preview on the timeline.
 * [startOnTimelineMs] is start the music on the video timeline.
 * [startOnSourceMs] is play source audio file from this point to [startOnSourceMs] + [effectDurationMs]
 * [effectDurationMs] is played for.
 * [volume] is the volume of the music track.
 */
interface MusicTrack {
    val uuid: ParcelUuid
    val sourceUri: Uri
    val playUri: Uri
    val startOnTimelineMs: Long
    /**
     * Start point inside the source file; with getEffectDurationMs it bounds the played window,
     * e.g. start 2000 and duration 5000 play source 2000 to 7000 ms.
     */
    val startOnSourceMs: Long
    val effectDurationMs: Long
    val volume: Float
    val fadeEffect: FadeEffect
    val normalSpeedEffectDurationMs: Long
}

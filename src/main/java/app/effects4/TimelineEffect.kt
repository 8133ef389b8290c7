/*
 * Describes an effect placed on the timeline: its start, duration, index and identifiers.
 */
package app.effects4

import android.os.ParcelUuid

interface TimelineEffect {
    val attachToTimeline: Boolean

    val effectDurationMs: Long

    val stableUuid: ParcelUuid

    val startOnTimelineMs: Long

    val timelineIndex: Int

    val uuid: ParcelUuid
}

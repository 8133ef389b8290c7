package app.zenteto

import app.camera2.VideoRecordRange

/** The video's own volume on the ranges the music editor plays. */
object VolumeUtils {

    /** Copies of the ranges that play their sound at volume (0 to 1); the list given stays as it is. */
    @JvmStatic
    fun applyVolume(ranges: List<VideoRecordRange>, volume: Float): List<VideoRecordRange> =
        ranges.map { VideoRecordRange.copy(it, null, null, 0L, 0L, null, volume, 0x7FFF and 0x2000.inv()) }
}

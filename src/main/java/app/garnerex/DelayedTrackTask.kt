/*
 * Suspends the caller while a SoundWaveLoadJob is built on the IO dispatcher from the given
 * repository, index, timestamp and callback.
 */
package app.garnerex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.SoundRawData

internal suspend fun runDelayedTrackTask(repository: SoundRawData, index: Int, timestamp: Long, callback: TrackCallback) {
    withContext(Dispatchers.IO) {
        SoundWaveLoadJob(repository, index, timestamp, callback)
    }
}

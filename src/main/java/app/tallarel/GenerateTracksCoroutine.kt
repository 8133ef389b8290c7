/*
 * Generates tracks for a category on the IO dispatcher, waits through the loader's status polling
 * until the generation tasks finish, then appends one playable track per task after whatever the
 * throttle cache returns for that request. A failure at any stage is returned as a new Failure
 * carrying the same exception, and an empty task list becomes EmptyTracksError. Generation time
 * and total time are logged.
 */
package app.tallarel

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import app.audio2.DurationTrackData
import app.audio2.TrackCategory
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.EmptyTracksError
import audio.browser.Failure
import audio.browser.UnknownError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenriro.sdk.garnerex.tallarel.TrackTask
import java.util.UUID
import java.util.concurrent.TimeUnit

internal suspend fun generateTracksCoroutine(loader: TallarelTrackLoader, request: TrackCategory?): ContentResult<out Any?> {
    // A null category fails at once with UnknownError, before any timing or API work.
    if (request == null) return Failure(UnknownError())
    val startedAt = SystemClock.elapsedRealtime()
    val result = withContext(Dispatchers.IO) { TrackGenerator(request, loader).generate() }
    Log.d("TallarelTrackLoader", "Generate tracks. Time = ${SystemClock.elapsedRealtime() - startedAt} ms")

    if (result is Failure) return Failure(result.exception)

    val statusResult = loader.pollTrackStatus(result)
    if (statusResult is Failure) return Failure(statusResult.exception)

    // After the Failure check, pollTrackStatus can only have returned Data2 holding a TrackTask
    // list.
    val tasks = (statusResult as Data2<*>).data as List<TrackTask>
    if (tasks.isEmpty()) return Failure(EmptyTracksError())

    // Cached tracks come first, and a null lookup starts from an empty list, so new titles
    // continue the numbering after cached ones.
    val tracks = (loader.throttle.getIfFresh(request) as List<DurationTrackData>? ?: emptyList()).toMutableList()
    // With 3 cached tracks and 2 tasks, the titles are "Track 4" and "Track 5"; a configured
    // duration of 30 s becomes 30000 ms.
    val generatedTracks = tasks.mapIndexed { index, task ->
        DurationTrackData(UUID.randomUUID(), "Track ${tracks.size + index + 1}", Uri.parse(task.url),
            TimeUnit.SECONDS.toMillis(loader.credentials.generatedTrackDurationSec.toLong()), 2, null)
    }
    tracks.addAll(generatedTracks)
    Log.d("TallarelTrackLoader", "Tracks ${tracks.size} loaded. Time = ${SystemClock.elapsedRealtime() - startedAt} ms")
    return Data2(tracks)
}

/*
 * Downloads a track as a cold flow of states: idle, zero progress, then either success with the
 * saved mp3 file or an error state.
 */
package app.autocut2

import android.util.Log
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.flow

class DownloadTrackFlow(private val track: String, private val trackId: String, private val repository: TrackRepository) {

    // todo предусмотреть возможные ошибки
    fun download() = flow {
        Log.d("AutoCut", "Download track = $track")
        emit(TrackIdle.INSTANCE)
        try {
            emit(TrackProgress(trackId, 0))

            val request = repository.pendingRequest

            // A deferred request stored in the repository is awaited instead of fetching, then
            // cleared so a later download cannot reuse the same body.
            val response = if (request == null) {
                repository.fetcher.fetch(track)
            } else {
                request.await().also { repository.pendingRequest = null }
            }

            val dir = File(repository.tracksDir)
            if (!dir.exists()) {
                dir.mkdir()
            }

            // A random UUID name keeps repeated downloads of the same track from overwriting each
            // other.
            val file = File("${repository.tracksDir}/${UUID.randomUUID()}.mp3")
            Log.d("AutoCut", "Track is downloaded = $track. Save to = $file")
            response.byteStream().use { input ->
                file.outputStream().use { fileOut ->
                    val buffer = ByteArray(196608) // 192K
                    var read = input.read(buffer)
                    while (read >= 0) {
                        fileOut.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }

            emit(TrackSuccess(file, trackId))
        } catch (t: Exception) {
            Log.w("AutoCut", "Cannot download or save audio track = $track!")
            emit(ErrorState(t.message))
        }
    }
}

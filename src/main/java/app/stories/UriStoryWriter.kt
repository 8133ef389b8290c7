/*
 * Produces an mp4 for a Uri in the session's slideshow directory by passing the Uri and the target
 * file to maker.loadThumbnail, then wraps that file as a VideoRecordRange. Cancellation is
 * rethrown, and other failures are logged and give null.
 */
package app.stories

import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import app.camera2.VideoRecordRange
import app.draft.SessionStorage
import kotlinx.coroutines.CancellationException
import session.EditSession
import java.io.File

internal class UriStoryWriter(private val maker: ThumbnailGenerator, private val uri: Uri) {

    suspend operator fun invoke(): VideoRecordRange? {
        return try {
            val session = maker.session as EditSession
            val dir = (session.directory() as SessionStorage).slideshowDir.also { file ->
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            // The name depends only on uri.hashCode(), so the same Uri maps to the same file on
            // every call.
            val name = "${uri.hashCode()}.mp4"
            val file = File(dir, name)
            maker.loadThumbnail(uri, file)
            file
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("StoriesMaker", "Cannot create stories from uri = $uri", e)
            // A null result skips the let below, so the caller gets null instead of a range.
            null
        }
            ?.let { file ->
                VideoRecordRange(
                    duration = maker.settings.durationUs,
                    speed = 1f,
                    uri = File(file.absolutePath).toUri(),
                    type = 3,
                    color = true,
                )
            }
    }
}

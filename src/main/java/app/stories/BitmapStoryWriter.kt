/*
 * Renders one bitmap into an mp4 clip in the edit session's camera directory and returns it as a
 * VideoRecordRange with the configured duration at speed 1. The directory is created if missing,
 * the file is named by the session, and encoding runs on Dispatchers.Default. Cancellation is
 * rethrown, while any other exception is logged and makes the result null.
 */
package app.stories

import android.graphics.Bitmap
import android.util.Log
import androidx.core.net.toUri
import app.camera2.ResolutionSizeCalculator
import app.camera2.VideoRecordRange
import app.draft.SessionStorage
import app.media.PortraitAspectRatioProvider
import app.slideshow.PictureMediaItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import session.EditSession
import java.io.File

internal class BitmapStoryWriter(private val maker: ThumbnailGenerator, private val bitmap: Bitmap) {

    suspend operator fun invoke(): VideoRecordRange? {
        return try {
            val session = maker.session as EditSession
            val dir = (session.directory() as SessionStorage).cameraDir.also { file ->
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            val name = session.generateFileName() + ".mp4"
            val file = File(dir, name)
            // Render the single picture into a video on a background dispatcher
            withContext(Dispatchers.Default) {
                // The output size is the performance effect size, adjusted for the current
                // orientation.
                val size = (maker.sourceProvider as ResolutionSizeCalculator).resolveSize(
                    maker.sizeResolver.performance.effectSize,
                    (maker.resolution as PortraitAspectRatioProvider).orientation(),
                )
                // The clip holds a single picture item lasting settings.durationUs. Collecting the
                // cold flow with an empty body runs it to completion before the file is returned.
                writeVideo(
                    maker.context,
                    size,
                    file,
                    listOf(PictureMediaItem(maker.settings.durationUs, bitmap)),
                    maker.settings.hasAudio,
                ).collect()
            }
            file
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first and
            // rethrown, or cancellation would be logged and swallowed.
            throw e
        } catch (e: Exception) {
            Log.w("StoriesMaker", "Cannot create stories from bitmap", e)
            null
        }
            ?.let { file ->
                VideoRecordRange(
                    duration = maker.settings.durationUs,
                    speed = 1f,
                    uri = File(file.absolutePath).toUri(),
                    type = 4,
                    color = true,
                )
            }
    }
}

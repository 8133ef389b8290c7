/*
 * Downloads one track from its uri through the API into dstFile and returns the file's uri wrapped
 * in Data2. Any failure deletes the file so no partial download remains. HTTP errors become a
 * Failure built from the status code and message through cacheStore, cancellation is rethrown, and
 * any other exception becomes a Failure with UnknownError.
 */
package app.zalvaza

import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import app.files.copyStreamToFile
import app.tallarel.ApiError
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class DownloadTrackContinuation(
    val downloader: AudioDownloader,
    val uri: Uri,
    val dstFile: File,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> ContentResult<Uri> {

    override suspend fun invoke(scope: CoroutineScope): ContentResult<Uri> {
        val dstFile = dstFile
        try {
            val zalvazaApi = downloader.holder.get()
            var uriString = uri.toString()
            val body = zalvazaApi.downloadFile(uriString)
            if (!dstFile.exists()) {
                dstFile.createNewFile()
            }

            // The body is streamed straight to disk, pairing with the @Streaming download call.
            body.byteStream().copyStreamToFile(dstFile.absolutePath)

            return Data2(dstFile.toUri())

        } catch (e: HttpException) {
            Log.w("ZalvazaDownloader", "Error while downloading track: ${e.message}")
            dstFile.delete()
            return Failure(downloader.cacheStore.toBrowserError(ApiError(e.code(), e.message())))
        } catch (e: CancellationException) {
            dstFile.delete()
            throw e
        } catch (e: Exception) {
            Log.w(
                "ZalvazaDownloader",
                "Error while downloading track: ${e.message}"
            )
            dstFile.delete()
            return Failure(UnknownError())
        }
    }
}

/*
 * Downloads one remote file into a target file and returns its file Uri, using the owner's
 * provider, headers and error mapper. On any error or cancellation the target file is deleted so
 * no partial file remains. HTTP errors are mapped by status code, other exceptions become
 * UnknownError, and cancellation is rethrown.
 */
package app.norrador

import android.net.Uri
import android.util.Log
import app.files.copyStreamToFile
import app.tallarel.ApiError
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal class TrackDownloadCoroutine(
    private val owner: NorraDorTrackDownloader,
    private val remoteUri: Uri,
    private val targetFile: File,
) {
    suspend fun download(): ContentResult<Uri> {
        return try {
            val body = owner.provider.api.downloadFile(
                fileUrl = remoteUri.toString(),
                headers = owner.headers
            )

            // prepare the file.
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }

            body.byteStream().copyStreamToFile(targetFile.absolutePath)

            Data2(Uri.fromFile(targetFile))
        } catch (e: HttpException) {
            Log.w("NorraDor", "Error while downloading track: ${e.message}", null)
            targetFile.delete()
            Failure(owner.errorMapper.map(ApiError(code = e.code(), message = e.message())))
        } catch (e: CancellationException) {
            targetFile.delete()
            throw e
        } catch (e: Exception) {
            Log.w("NorraDor", "Error while downloading track: ${e.message}", null)
            targetFile.delete()
            Failure(UnknownError())
        }
    }
}

/*
 * Downloads one remote track into a local file and returns the file's Uri. It waits 500 ms,
 * fetches the body as a stream, creates the file if it is missing and copies the bytes into it.
 * Every failure path deletes the local file.
 */
package app.tallarel

import android.net.Uri
import android.util.Log
import app.files.copyStreamToFile
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.File

class TrackDownloader(
    private val owner: TallarelDownloader,
    private val remoteUri: Uri,
    private val localFile: File
) {

    suspend fun download(): ContentResult<Uri> {
        return try {
            delay(500)
            val resData: ResponseBody = owner.api.downloadFile(remoteUri.toString())
            if (!localFile.exists()) {
                localFile.createNewFile()
            }
            resData.byteStream().copyStreamToFile(localFile.getAbsolutePath())
            Data2(Uri.fromFile(localFile))
        } catch (e: HttpException) {
            Log.w("TallarelDownloader", "Error while downloading music track: " + e.message, null)
            localFile.delete()
            Failure(owner.errorMapper.map(ApiError(e.code(), e.message())))
        } catch (e: CancellationException) {
            localFile.delete()
            throw e
        } catch (e: Exception) {
            Log.w("TallarelDownloader", "Error while downloading music track: " + e.message, null)
            localFile.delete()
            Failure(UnknownError())
        }
    }
}

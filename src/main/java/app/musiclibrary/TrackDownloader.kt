/*
 * Downloads a remote track into a local file and returns the file's Uri, or a Failure. The class
 * is itself a suspend function of CoroutineScope, and invoke only delegates to download. HTTP
 * errors are mapped through downloader.cache, and any other exception becomes UnknownError. Every
 * failure path, cancellation included, deletes the partly written file.
 */
package app.musiclibrary

import android.net.Uri
import android.util.Log

import app.files.copyStreamToFile

import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError

import app.tallarel.ApiError

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class TrackDownloader(
    private val downloader: TrackDownloader2,
    private val remoteUri: Uri,
    private val localFile: File
) : suspend (CoroutineScope) -> ContentResult<Uri> {

    /**
     * The completion argument is accepted but not used.
     */
    constructor(downloader: TrackDownloader2, remoteUri: Uri, localFile: File, completion: Continuation<*>?) :
        this(downloader, remoteUri, localFile)

    override suspend fun invoke(scope: CoroutineScope): ContentResult<Uri> = download()

    suspend fun download(): ContentResult<Uri> {
        return try {
            val response = downloader.container.musicLibraryApi.downloadTrack(remoteUri.toString())
            if (!localFile.exists()) {
                localFile.createNewFile()
            }
            response.byteStream().copyStreamToFile(localFile.absolutePath)
            Data2(Uri.fromFile(localFile))
        } catch (e: retrofit2.HttpException) {
            Log.w("MusicLibraryDownloader", "Error while downloading track: ${e.message}", null)
            localFile.delete()

            // e.message() is Retrofit's HTTP status message, passed along with the status code.
            Failure(downloader.cache.map(ApiError(e.code(), e.message())))
        } catch (cancellation: CancellationException) {
            localFile.delete()
            throw cancellation
        } catch (unknownError: Exception) {
            Log.w("MusicLibraryDownloader", "Error while downloading track: ${unknownError.message}", null)
            localFile.delete()

            Failure(UnknownError())
        }
    }
}

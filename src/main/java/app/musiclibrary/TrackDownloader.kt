package app.musiclibrary

import android.net.Uri
import android.util.Log

import app.files.copyStreamToFile

import app.data.DownloadError
import app.data.LoaderResult

import app.tallarel.ApiError

import java.io.File

class TrackDownloader(
    private val downloader: TrackDownloader2,
    private val remoteUri: Uri,
    private val localFile: File
) {
    /**
     * On success, returns a URI for the local file holding the downloaded track.
     */
    suspend fun download(): LoaderResult<Uri> {
        return try {
            val response = downloader.container.musicLibraryApi.downloadTrack(remoteUri.toString())
            if (!localFile.exists()) {
                localFile.createNewFile()
            }
            copyStreamToFile(response.byteStream(), localFile.absolutePath)
            LoaderResult.Data(Uri.fromFile(localFile))
        } catch (e: retrofit2.HttpException) {
            Log.w("MusicLibraryDownloader", "Error while downloading track: ${e.message}", null)
            // Delete the file so a failed or partial download leaves nothing behind.
            localFile.delete()

            // HTTP failures pass their status code and message into the mapped error; other
            // exceptions become UnknownError.
            LoaderResult.Failure(downloader.cache.map(ApiError(e.code(), e.message())))
        } catch (unknownError: Exception) {
            Log.w("MusicLibraryDownloader", "Error while downloading track: ${unknownError.message}", null)
            localFile.delete()

            LoaderResult.Failure(DownloadError.UnknownError())
        }
    }
}

/*
 * Holds the fetcher, license provider and on-disk paths for autocut data, and unpacks downloaded
 * archives into the cache directory. isClippingAvailable checks the license first and only then
 * downloads and unpacks the archive on the IO dispatcher.
 */
package app.autocut2

import android.content.Context
import android.util.Log
import app.autocut.AutoCutProvider
import app.files.unzip
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class TrackRepository(context: Context, val fetcher: HttpFetcher, val provider: TrackRef, val license: AutoCutProvider) {

    val cacheDir = "${context.filesDir}/autocut"
    val tracksDir = "$cacheDir/tracks"
    /**
     * An optional in-flight response; DownloadTrackFlow awaits it instead of fetching and then
     * resets it to null.
     */
    var pendingRequest: Deferred<ResponseBody>? = null

    companion object {
        suspend fun saveArchive(repo: TrackRepository, responseBody: ResponseBody) {
            val dir = File(repo.cacheDir)
            dir.setLastModified(System.currentTimeMillis())
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // The archive is always written to the same temp.zip name, then deleted in finally
            // whether unzipping succeeds or fails.
            val archive = File("${repo.cacheDir}/temp.zip")
            try {
                val input = responseBody.byteStream()
                withContext(Dispatchers.IO) {
                    (FileCopyCoroutine(input, archive, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any)()
                }
                archive.unzip()
            } finally {
                archive.delete()
            }
        }
    }


    suspend fun isClippingAvailable(): Boolean {
        if (!license.isAvailable()) {
            Log.w("AutoCut", "!!! THE LICENSE DOES NOT SUPPORT AI CLIPPING WITH SELECTED AUDIO PROVIDER !!!")
            return false
        }

        withContext(Dispatchers.IO) {
            FetchArchiveFlow(this@TrackRepository).run()
        }
        return true
    }

}

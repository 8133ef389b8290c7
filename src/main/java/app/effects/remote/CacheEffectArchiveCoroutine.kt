/*
 * Writes a downloaded effect archive to a zip file under the effects directory on the data
 * source's dispatcher, unpacks it with ZipExtractor and returns the stringified result, and the
 * finally block always deletes the zip.
 */
package app.effects.remote

import android.util.Log
import app.effects.remote.EffectsRemoteDataSource
import app.network.ZipExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import result.Error
import result.EffectsLoadResult
import result.Success
import java.io.File

internal suspend fun EffectsRemoteDataSource.cacheEffectArchive(
    name: String,
    response: ResponseBody
): EffectsLoadResult<String> {
    val file = File("$effectsDir/$name.zip")
    return try {
        try {
            withContext(dispatcher, FileCopyTask(response.byteStream(), file, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            Log.w("EffectsRemoteDataSource", "Cannot write effect to memory", e)
            // Returning here still runs the outer finally, so a partly written zip is removed.
            return Error(e)
        }
        Success(ZipExtractor.unzip(file).toString())
    } catch (e: Exception) {
        Log.w("EffectsRemoteDataSource", "Cannot write effect to memory", e)
        Error(e)
    } finally {
        file.delete()
    }
}

/*
 * Downloads an effect archive and refuses it when free space is short, then passes the body to
 * cacheEffectArchive under the name taken from the URL; HTTP failures map to effect exceptions,
 * and each caught exception becomes an Error.
 */
package app.effects.remote

import android.os.StatFs
import android.util.Log
import app.effects.remote.EffectsRemoteDataSource
import app.effects5.EffectCodeException
import app.effects5.EffectIndexException
import app.effects5.EffectsException
import kotlinx.coroutines.withContext
import result.Error
import result.EffectsLoadResult
import retrofit2.HttpException

internal suspend fun EffectsRemoteDataSource.loadEffectArchive(url: String): EffectsLoadResult<String> {
        return try {
            val responseBody = api.downloadArchive(url)
            val stat = StatFs(effectsDir.path)

            // Require free space of three times the download size
            if (stat.availableBytes < responseBody.contentLength() * 3) {
                // A 10 MB body needs 30 MB free; an unknown length makes contentLength() return
                // -1, so the check passes. The unread body is closed before giving up.
                responseBody.close()
                throw EffectsException()
            }

            val name: String = effectName(url)
            withContext(dispatcher) { cacheEffectArchive(name, responseBody) }
        } catch (e: HttpException) {
            Log.w("EffectsRemoteDataSource", "Cannot load effects due to HTTP reason", e)
            // For example, 404 becomes EffectCodeException, 503 becomes EffectIndexException, and
            // 418 keeps the original HttpException.
            Error(
                when (e.code()) {
                    in 400..415 -> EffectCodeException(e.code())
                    in 500..505 -> EffectIndexException(e.code())
                    else -> e
                }
            )
        } catch (e: Exception) {
            Log.w("EffectsRemoteDataSource", "Cannot load effects", e)
            Error(e)
        }
    }

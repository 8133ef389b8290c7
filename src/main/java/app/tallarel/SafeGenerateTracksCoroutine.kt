/*
 * Runs a track-generation block and turns its exceptions into Failure results: HTTP errors go
 * through the error mapper by status code and message, connection failures become NetworkError,
 * and any other Exception becomes UnknownError.
 */
package app.tallarel

import android.util.Log
import audio.browser.NetworkError
import audio.browser.ContentResult
import audio.browser.Failure
import audio.browser.UnknownError
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.net.ConnectException

internal suspend fun safeGenerateTracks(
    generateTracks: suspend () -> ContentResult<out Any?>,
    errorMapper: ApiErrorMapper,
): ContentResult<out Any?> {
    return try {
        generateTracks()
    } catch (error: HttpException) {
        Log.w("TallarelTrackLoader", "Tallarel api error", error)
        Failure(errorMapper.map(ApiError(error.code(), error.message())))
    } catch (error: ConnectException) {
        Log.w("TallarelTrackLoader", "Tallarel api error", error)
        Failure(NetworkError())
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Log.w("TallarelTrackLoader", "Tallarel api error", error)
        Failure(UnknownError())
    }
}

/*
 * Implements CaptionsApi on top of the Retrofit service taken from the holder, and turns HTTP
 * responses and exceptions into result values instead of throwing them. transcribe asks for the
 * captions at an upload location. A 204 means not ready, a 404 with no body means empty, a body
 * means success and a refused connection means loading. uploadAudio PUTs the file and returns the
 * id from the x-transcribe-id header. Both methods return early when the service or the URL taken
 * from the holder is missing.
 */
package app.captions6

import android.os.SystemClock
import android.util.Log
import app.captions4.CaptionLanguage
import app.files.createRequestBody
import com.fenriro.sdk.veui.data.captions.CaptionsApiResponse
import java.io.File
import java.net.ConnectException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response

internal class CaptionsApiImpl(private val holder: CaptionsApiHolder) : CaptionsApi {

    /**
     * A plain cast to a nullable type, so a null value stays null and a value of another type
     * throws. The value is read only once, at construction.
     */
    private val service = holder.captionsService.value as CaptionsApiService?

    override suspend fun transcribe(location: String): CaptionsResult {
        val service = service
        if (service == null) {
            Log.w(TAG, "Cannot transcribe : API is not initialized", null)
            val exception = IllegalStateException("Captions API is not initialized")
            return CaptionsFailure(exception)
        }
        // holder.accessToken is used as the request URL. Null and empty both end in a failure
        // result.
        val apiUrl = holder.accessToken ?: ""
        if (apiUrl.isEmpty()) {
            Log.w(TAG, "Cannot upload: Transcribe API url is not set", null)
            val exception = IllegalStateException("Transcribe API url is not set")
            return CaptionsFailure(exception)
        }
        val start = SystemClock.elapsedRealtime()
        // Sent as the keep_alive query, as "1".
        val polling = 1
        val result = try {
            val response: Response<CaptionsApiResponse> = service.getCaptions(
                apiUrl, holder.locale ?: "", location, polling.toString()
            )
            val raw = response.raw()
            // Checked before the body because a 204 has none. Without this check it would end up
            // as the "Unknown state!" failure.
            if (raw.code == 204) {
                CaptionsPending.PENDING
            } else {
                val body = response.body()
                if (body == null) {
                    val exception = IllegalStateException("Unknown state!")
                    // A Response is returned for every status, so a 404 (the service does not
                    // know the location) arrives here rather than as an HttpException.
                    if (raw.code == 404) CaptionsPending.EMPTY else CaptionsFailure(exception)
                } else {
                    CaptionsSuccess(body)
                }
            }
        } catch (e: HttpException) {
            // Maps the same status codes if the call throws instead of returning a Response.
            when (e.code()) {
                204 -> CaptionsPending.PENDING
                404 -> CaptionsPending.EMPTY
                else -> CaptionsFailure(e)
            }
        } catch (e: ConnectException) {
            // A refused connection is reported as loading rather than as a failure.
            CaptionsPending.LOADING
        } catch (ex: Exception) {
            CaptionsFailure(ex)
        }
        Log.d(TAG, "Transcribe request time = ${SystemClock.elapsedRealtime() - start} ms")
        return result
    }

    override suspend fun uploadAudio(audio: File, language: CaptionLanguage, key: String): UploadResult {
        val service = service
        if (service == null) {
            Log.w(TAG, "Cannot upload : API is not initialized", null)
            return UploadPendingResult.EMPTY
        }
        // holder.apiKey is the upload base URL. The file name is added after a slash, for example
        // ".../clip.mp4".
        val apiUrl = holder.apiKey ?: ""
        if (apiUrl.isEmpty()) {
            Log.w(TAG, "Cannot upload: Upload API url is not set", null)
            return UploadPendingResult.EMPTY
        }
        Log.d(TAG, "Upload to = $apiUrl, source = $audio, key = $key")
        try {
            val result = service.uploadFile(
                "$apiUrl/${audio.name}",
                language.localeTag,
                holder.locale ?: "",
                audio.createRequestBody()
            )
            val response = result.raw()
            // Success needs both a 2xx status and this header. If either is missing, the result is
            // EMPTY.
            val id = response.headers["x-transcribe-id"]
            return if (response.isSuccessful && id != null) {
                UploadSuccessResult(id)
            } else {
                Log.d(TAG, "Uploading failed = ${response.code}")
                UploadPendingResult.EMPTY
            }
        } catch (e: ConnectException) {
            Log.w(TAG, "Cannot upload audio file", e)
            // PENDING sets a connection problem apart from the EMPTY returned for other failures.
            return UploadPendingResult.PENDING
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being caught below as
            // a Throwable.
            throw e
        } catch (ex: Throwable) {
            Log.w(TAG, "Cannot upload audio file", ex)
            return UploadPendingResult.EMPTY
        }
    }

    companion object {
        const val TAG = "CaptionsApi"
    }
}

package app.tallarel

import app.audio2.ResponseMapper
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import com.fenriro.sdk.garnerex.tallarel.Error
import com.fenriro.sdk.garnerex.tallarel.RequestTrackData
import com.fenriro.sdk.garnerex.tallarel.RequestTrackResponse
import com.fenriro.sdk.garnerex.tallarel.TrackStatusResponse

/**
 * Reads a tallarel task answer: kind 0 the answer to RequestTrack, kind 1 the answer to
 * TrackStatus. Its tasks when it has data, the mapped error when it has one, else an unknown error.
 */
class TallarelRetryLoader(private val errorMapper: ApiErrorMapper, private val kind: Int) : ResponseMapper {

    override fun map(obj: Any?): ContentResult<*> {
        val data: RequestTrackData?
        val error: Error?
        if (kind == 0) {
            val response = obj as RequestTrackResponse
            data = response.data
            error = response.error
        } else {
            val response = obj as TrackStatusResponse
            data = response.data
            error = response.error
        }
        return when {
            data != null -> Data2(data.tasks)
            error != null -> Failure<Any>(errorMapper.map(ApiError(error.code, error.text)))
            else -> Failure<Any>(UnknownError())
        }
    }
}

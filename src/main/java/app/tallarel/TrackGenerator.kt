/*
 * Asks the backend to generate tracks for a playlist-level category and maps the response through
 * the owner's task store. The request combines the owner's PAT with the generation settings from
 * owner.credentials. Duration, bitrate and amount are sent as strings.
 */
package app.tallarel

import android.os.SystemClock
import android.util.Log
import app.audio2.TrackCategory
import audio.browser.ContentResult
import com.fenriro.sdk.garnerex.tallarel.RequestTrackParams
import com.fenriro.sdk.garnerex.tallarel.RequestTrackRequestParams

class TrackGenerator(
    private val category: TrackCategory?,
    private val owner: TallarelTrackLoader
) {

    suspend fun generate(): ContentResult<out Any?> {
        val trackCategory = category
        // Only categories of type 3 are accepted; a null category or any other type throws
        // IllegalArgumentException.
        require(trackCategory != null && trackCategory.type == 3)
        val findByType = trackCategory.findByType(1)
        val findByType2 = trackCategory.findByType(2)
        // The playlist key joins, with dots, the ids of the type-1 and type-2 categories returned
        // by findByType and this category's id, e.g. 4.17.52. A level that is not found shows as
        // null, as in null.17.52.
        val category = "${findByType?.id}.${findByType2?.id}.${trackCategory.id}"
        Log.d(
            "TallarelTrackLoader",
            "Generate tracks: category = ${findByType?.title}, group = ${findByType2?.title}, playlist = $category, duration = ${owner.credentials.generatedTrackDurationSec}"
        )
        val tallarelPAT = owner.tallarelPAT
            ?: throw UninitializedPropertyAccessException("lateinit property tallarelPAT has not been initialized")
        val credentials = owner.credentials
        val requestParams = RequestTrackRequestParams(
            params = RequestTrackParams(
                tallarelPAT, category, credentials.generatedTrackDurationSec.toString(), credentials.generatedTrackFormat,
                credentials.generatedTrackIntencity, credentials.generateTrackBitrate.toString(), credentials.generatedTracksAmount.toString()
            )
        )
        val start = SystemClock.elapsedRealtime()
        val result = requestTrackOnIo(owner, requestParams)
        Log.d(
            "TallarelTrackLoader",
            "Request tracks : tracks number = ${credentials.generatedTracksAmount}, time = ${SystemClock.elapsedRealtime() - start} ms"
        )
        return owner.taskStore.map(result)
    }
}

/*
 * Fetches track info for the request's track id through holder.dataSource.license; the result is
 * nullable.
 */
package app.autocut2

class ClippingCheckFlow(private val holder: AutoCutTrackLoader, private val request: AutoCutTrackTheme) {

    suspend fun run(): app.autocut.AutoCutTrackInfo? {
        return holder.dataSource.license.fetchTrackInfo(request.trackId)
    }
}

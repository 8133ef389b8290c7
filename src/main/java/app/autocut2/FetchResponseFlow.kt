/*
 * Performs a single fetch of the given URL and returns the raw response body.
 */
package app.autocut2

import okhttp3.ResponseBody

class FetchResponseFlow(private val repository: TrackRepository, private val url: String) {

    suspend fun run(): ResponseBody {
        return repository.fetcher.fetch(url)
    }

}

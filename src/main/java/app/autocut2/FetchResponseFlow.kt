package app.autocut2

import http.headers.ResponseBody

class FetchResponseFlow(private val repository: TrackRepository, private val url: String) {

    /**
     * Returns the unread body; reading it is left to the caller.
     */
    suspend fun run(): ResponseBody {
        return repository.fetcher.fetch(url)
    }

}

/*
 * Downloads the autocut archive for the provider's track and passes it to
 * TrackRepository.saveArchive for unpacking.
 */
package app.autocut2

class FetchArchiveFlow(private val repository: TrackRepository) {

    suspend fun run() {
        val body = repository.fetcher.fetch(app.network.ServerSettings.baseUrl("autocut", repository.provider.trackId))
        TrackRepository.saveArchive(repository, body)
    }

}

/*
 * Feeds the loaded tracks for one category and query into a collector tied to the repository.
 */
package autocut

import app.editor2.UiFlowCollector

class TrackCollector(
    val target: SoundsRepository,
    val category: String,
    val query: String,
) {
    suspend fun collect() {
        target.loader.loadTrack(category, query).collect(UiFlowCollector<Any?>(3, target))
    }
}

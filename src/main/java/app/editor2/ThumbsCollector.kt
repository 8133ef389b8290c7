/*
 * Each toggle event scrolls the RecyclerView whose map key matches the event to the position it
 * carries, through UiFlowCollector type 0.
 */
package app.editor2

import androidx.recyclerview.widget.RecyclerView

class ThumbsCollector(
    private val viewModel: PhotoEditorViewModel,
    private val thumbsMap: Map<*, RecyclerView>
) {

    suspend fun collectThumbs() {
        viewModel.toggleEvents.collect(UiFlowCollector<Pair<*, Int>>(0, thumbsMap))
    }
}

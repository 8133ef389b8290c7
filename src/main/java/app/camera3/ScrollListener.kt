/*
 * Asks the dialog's callback to load previews for the visible thumbnail range when the list goes
 * idle or starts settling. A repeated scroll state is ignored.
 */
package app.camera3

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollListener(private val thumbsDialog: GreenScreenDialog) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 1, the value of RecyclerView.SCROLL_STATE_DRAGGING, so a first dragging report
     * counts as a repeat.
     */
    private var lastIndex = 1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if(newState == lastIndex) {
            return
        }
        lastIndex = newState
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> {
                // The cast fails if the list uses another layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleRange = IntRange(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition())
                // Either end is NO_POSITION when nothing is laid out. With first 3 and last 8, the
                // request is 3..8.
                if(visibleRange.start != RecyclerView.NO_POSITION && visibleRange.endInclusive != RecyclerView.NO_POSITION) {
                    val msg = "Scroller request = $visibleRange"
                    Log.d("GreenScreenDialog", msg)
                    thumbsDialog.callback?.loadMediaPreview(visibleRange)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> { /* NOOP */ }
        }
    }

}

/*
 * Tracks the grid's scroll state. Each time it changes to idle or settling, the first and last
 * visible positions from the GridLayoutManager are sent as a range to the owner's view model.
 * Repeated notifications of the same state are ignored.
 */
package gallery2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the visible item range to the page's view model when scrolling stops or settles.
 */
internal class GridScrollStateListener(
    private val owner: GalleryMediaFragment
) : RecyclerView.OnScrollListener() {

    /**
     * Starts as dragging, so the first drag notification is ignored and the first idle or settle
     * is reported.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_DRAGGING

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == scrollState) {
            return
        }

        scrollState = newState

        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The cast assumes a GridLayoutManager; any other layout manager makes it throw.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager

            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            val range = IntRange(
                firstVisibleItem,
                lastVisibleItem
            )

            // A position of -1 means no visible item, for example in an empty grid, so nothing is
            // reported.
            if (firstVisibleItem != -1 && range.last != -1) {
                owner.viewModel.onVisibleRangeChanged(range)
            }
        }
    }
}

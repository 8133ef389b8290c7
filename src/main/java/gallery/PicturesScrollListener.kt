package gallery

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * When the photo gallery's grid stops, the unchecked pictures on screen are checked first.
 */
class PicturesScrollListener(private val fragment: GalleryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // -1 means no visible item, e.g. an empty grid.
        if (first != -1 && last != -1) {
            val viewModel = fragment.viewModel
            viewModel.filterGallery(viewModel.viewModelScope, first..last)
        }
    }
}

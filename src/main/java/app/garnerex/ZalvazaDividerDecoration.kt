/*
 * Spaces and marks the sections of the music library's main list: extra space above each header
 * and after the last item, set during layout, plus a full-width divider painted above each visible
 * header before the items are drawn.
 */
package app.garnerex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenriro.sdk.garnerex.ui.musiclibrary.NoPredictiveAnimationsLinearLayoutManager
import com.fenriro.sdk.ve.demo.R

class ZalvazaDividerDecoration(context: Context, private val useAlternateLayout: Boolean) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = context.resources.getDrawable(R.drawable.music_library_home_divider_drawable, context.theme)
    private val headerSpacing = context.resources.getDimensionPixelSize(R.dimen.zalvaza_headers_spacing)
    private val dividerSpacing = context.resources.getDimensionPixelSize(R.dimen.zalvaza_headers_divider_spacing)
    private val lastItemSpacing = context.resources.getDimensionPixelSize(R.dimen.zalvaza_main_page_last_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super.getItemOffsets clears the rect, so items that match neither case get no offsets.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // View type 16, and 17 or 15 depending on the layout, are section headers.
        val viewType = parent.adapter?.getItemViewType(position) ?: -1
        val isHeader = viewType == 16 || viewType == (if (useAlternateLayout) 17 else 15)

        if (isHeader) {
            outRect.top = headerSpacing
        }

        // state.itemCount covers the whole list, so only its final item gets the bottom space,
        // e.g. position 19 of 20 items.
        if (position == state.itemCount - 1) {
            outRect.bottom = lastItemSpacing
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        // The cast needs this exact layout manager on the list; any other throws
        // ClassCastException.
        val layoutManager = parent.layoutManager as NoPredictiveAnimationsLinearLayoutManager

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        for (pos in firstVisibleItem..lastVisibleItem) {
            val viewType = parent.adapter?.getItemViewType(pos) ?: -1
            val isHeader = viewType == 16 || viewType == (if (useAlternateLayout) 17 else 15)
            if (isHeader) {
                // A position in the visible range that has no laid-out view is skipped.
                val view = layoutManager.findViewByPosition(pos) ?: continue
                // The divider starts dividerSpacing above the header: a header top of 200 px with
                // spacing 24 gives a divider from 176 down by the drawable's intrinsic height,
                // across the full width.
                val top = view.top - dividerSpacing

                with(divider) {
                    val bottom = top + intrinsicHeight
                    setBounds(0, top, parent.width, bottom)
                    draw(canvas)
                }
            }
        }

        canvas.restore()
    }
}

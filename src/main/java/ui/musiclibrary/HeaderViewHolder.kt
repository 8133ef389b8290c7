package ui.musiclibrary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.setThrottledClickListener
import ui.bindings.DialogTitleBinding

/**
 * The section header row of [MusicLibraryHeaderAdapter]: its binding holds the header text
 * (cancelView) and the View All button (doneView), which runs [onViewAll].
 */
class HeaderViewHolder(
    @JvmField val binding: DialogTitleBinding,
    onViewAll: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        (binding.doneView as View).setThrottledClickListener { onViewAll() }
    }
}

/** The header row's views under the names of its layout's ids. */
internal val DialogTitleBinding.headerText: View get() = cancelView
internal val DialogTitleBinding.viewAllButton: View get() = doneView as View
internal val DialogTitleBinding.rootView: View get() = root

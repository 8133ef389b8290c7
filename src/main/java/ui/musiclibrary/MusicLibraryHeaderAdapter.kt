/*
 * Supplies a single header row whose title is chosen by headerType and whose view-all button is
 * shown or left as an invisible placeholder according to showViewAll. headerType also serves as
 * the view type of that row. onCreateViewHolder inflates the header layout, requires its
 * headerText and viewAllButton children, and hands them in a DialogTitleBinding to
 * HeaderViewHolder together with onViewAll, while onBindViewHolder fills in the title, button
 * colour and visibility.
 */
package ui.musiclibrary

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ui.bindings.DialogTitleBinding

import com.fenriro.sdk.ve.demo.R

class MusicLibraryHeaderAdapter(
    private val headerType: Int,
    private val showViewAll: Boolean,
    private val onViewAll: () -> Unit) : RecyclerView.Adapter<HeaderViewHolder>() {

    private val fullSpan = false
    private val blackText = true

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return headerType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_audio_browser_v2_list_header, parent, false)
        val root = view as LinearLayoutCompat
        // missingId is set to the id about to be looked up, so the exception below names the first
        // child that is absent. Example: if headerText exists but viewAllButton does not, the
        // message names viewAllButton.
        var missingId = R.id.headerText
        val headerText = findChildViewById(view, R.id.headerText) as TextView?
        if (headerText != null) {
            missingId = R.id.viewAllButton
            val viewAllButton = findChildViewById(view, R.id.viewAllButton) as TextView?
            if (viewAllButton != null) {
                val binding = DialogTitleBinding(root, root, headerText, viewAllButton, 0)
                return HeaderViewHolder(binding, onViewAll)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        if (fullSpan) {
            val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
        }
        val binding = holder.binding
        val textView  = binding.headerText as TextView
        val context = binding.rootView.context
        // Header types 11 to 17 each map to one string resource; any other headerType leaves the
        // title as empty text instead of failing.
        val headerString = when(headerType) {
            11 -> context.resources.getString(R.string.music_library_popular)
            12 -> context.resources.getString(R.string.music_library_collections)
            13 -> context.resources.getString(R.string.music_library_genres)
            14 -> context.resources.getString(R.string.zalvaza_playlists_header)
            15 -> context.resources.getString(R.string.zalvaza_categoties_header)
            16 -> context.resources.getString(R.string.soundtripe_trending_songs)
            17 -> context.resources.getString(R.string.soundtripe_artists)
            else-> ""
        }
        textView.text = headerString
        val viewAll = binding.viewAllButton as TextView
        if (blackText) {
            viewAll.setTextColor(Color.BLACK)
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the title sits in
        // the same place whether or not the button is offered.
        viewAll.visibility = if (showViewAll) View.VISIBLE else View.INVISIBLE
    }
}

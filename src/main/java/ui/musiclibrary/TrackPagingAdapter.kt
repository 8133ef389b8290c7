/*
 * Lists TrackState rows through a ListAdapter and, when showLoadMore is on and the list is not
 * empty, appends one load-more footer after them. Submitted lists are diffed by TrackStateDiff: a
 * row whose source is unchanged gets a payload bind that only animates its accept and cancel
 * buttons and refreshes its click handlers, while any other change does a full bind of text,
 * cover, warning and button positions. The footer's look follows loadState, which setLoadState
 * stores and signals by notifying the footer's position. Taps on a row go to trackCallback with
 * the row's source, and every committed list invokes onListUpdated.
 */
package ui.musiclibrary

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ui.bindings.ActionItemBinding
import ui.bindings.ProgressCardBinding

import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.c_2
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.audio2.TrackState
import app.media.ImageLoader
import app.garnerex.LoadMoreViewHolder
import app.garnerex.LoadState
import app.garnerex.ConfigHolder
import app.garnerex.EmptyState2
import app.garnerex.FirstState
import app.garnerex.IdleState
import app.garnerex.InProgress
import app.garnerex.More
import app.draft.TimestampFormatter
import app.enumnames.EnumNameHelper
import app.ui.setThrottledClickListener

import kotlinx.coroutines.a0_2

class TrackPagingAdapter(
    protected val imageLoader: ImageLoader,
    private val placeholderRes: Int,
    protected val trackCallback: ConfigHolder,
    protected val durationFormatter: TimestampFormatter,
    var showLoadMore: Boolean = false,
    protected val onLoadMore: () -> Unit = {},
    protected val onListUpdated: () -> Unit = {},
    private val useDefaultTint: Boolean = true
) : ListAdapter<TrackState, RecyclerView.ViewHolder>(TrackStateDiff) {

    // Starts as IdleState, so the footer shows neither button nor spinner until setLoadState moves
    // it on; it is read only when the footer is bound.
    private var loadState: LoadState = IdleState.INSTANCE
    private val fullSpan = false

    private val bookmarkVisible = false

    /**
     * Attaches click handlers to the track's tap area, accept, cancel and bookmark buttons.
     */
    private fun bindTrackActions(binding: ProgressCardBinding, item: TrackState) {
        binding.trackTapArea.setThrottledClickListener { trackCallback.onPlayTrackPlaying(item.source, it.context) }
        binding.trackAccept.setThrottledClickListener {
            trackCallback.onAddTrackToProject(item.source, it.context)
        }
        binding.trackCancel.setThrottledClickListener { trackCallback.onCancelTrackPlaying(item.source, it.context) }
        binding.trackBookmark.setThrottledClickListener { trackCallback.onAddFavClicked(item.source) }
    }

    // Only the single trailing row at index currentList.size is notified. Its count follows
    // showLoadMore and the list alone, so it is rebound in place when leaving or entering
    // More or InProgress. Moving between the two
    // marks it changed with payload true. Other transitions, such as IdleState to FirstState,
    // notify nothing, and an equal state is ignored.
    fun setLoadState(loadState: LoadState) {
        // The notified footer is rebound on a later layout pass, after the assignment below has
        // stored the new state, so the bind reads the new value. Example: More to InProgress
        // notifies with payload true, and the footer then shows only the spinner.
        if (this.loadState != loadState) {
            val wasLoading = (this.loadState is More || this.loadState is InProgress)
            val isLoading = (loadState is More || loadState is InProgress)
            when {
                wasLoading && !isLoading -> notifyItemRangeChanged(currentList.size, 1)
                isLoading && !wasLoading -> notifyItemRangeChanged(currentList.size, 1)
                wasLoading && isLoading -> notifyItemRangeChanged(currentList.size, 1, true)
            }
            this.loadState = loadState
        }
    }

    // Example: 20 tracks with showLoadMore give 21 rows, with the footer at index 20; an empty
    // list gives 0 rows, so no footer appears even while loading.
    override fun getItemCount(): Int {
        return if (showLoadMore) {
            if (currentList.isNotEmpty()) currentList.size + 1 else currentList.size
        } else {
            currentList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With showLoadMore on, the last position is always the footer (type 1) and every other
        // position a track (type 0); onCreateViewHolder builds a footer for any type other than 0.
        return if (showLoadMore && position >= itemCount - 1) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val useDefaultTint = useDefaultTint
        return when (viewType) {
            0 -> {
                // Each required child is looked up in turn, and missingId is advanced before each
                // lookup, so when the run block returns null on the first absent view, the
                // exception names that view. Example: if title is missing, missingId holds
                // R.id.title while every earlier lookup has already succeeded.
                val view = EnumNameHelper.inflateItemView(parent as RecyclerView, R.layout.item_music_library_track, parent, false)
                var missingId = R.id.background
                val binding = run {
                    val background = findChildViewById(view, R.id.background) as FrameLayout? ?: return@run null
                    missingId = R.id.buttonsContainer
                    val buttonsContainer = findChildViewById(view, R.id.buttonsContainer) as FrameLayout? ?: return@run null
                    missingId = R.id.downloadProgress
                    val downloadProgress = findChildViewById(view, R.id.downloadProgress) as CircularProgressIndicator? ?: return@run null
                    missingId = R.id.playStopView
                    val playStopView = findChildViewById(view, R.id.playStopView) as AppCompatImageView? ?: return@run null
                    missingId = R.id.subtitle
                    val subtitle = findChildViewById(view, R.id.subtitle) as TextView? ?: return@run null
                    missingId = R.id.title
                    val title = findChildViewById(view, R.id.title) as TextView? ?: return@run null
                    missingId = R.id.trackAccept
                    val trackAccept = findChildViewById(view, R.id.trackAccept) as AppCompatImageButton? ?: return@run null
                    missingId = R.id.trackBookmark
                    val trackBookmark = findChildViewById(view, R.id.trackBookmark) as AppCompatImageButton? ?: return@run null
                    missingId = R.id.trackCancel
                    val trackCancel = findChildViewById(view, R.id.trackCancel) as AppCompatImageButton? ?: return@run null
                    missingId = R.id.trackCover
                    val trackCover = findChildViewById(view, R.id.trackCover) as AppCompatImageView? ?: return@run null
                    missingId = R.id.trackLength
                    val trackLength = findChildViewById(view, R.id.trackLength) as TextView? ?: return@run null
                    missingId = R.id.trackProgress
                    val trackProgress = findChildViewById(view, R.id.trackProgress) as CircularProgressIndicator? ?: return@run null
                    // The root is cast instead of looked up, and it is passed to
                    // ProgressCardBinding twice, as the root and as trackRootView.
                    val trackRootView = view as ConstraintLayout
                    missingId = R.id.trackTapArea
                    val trackTapArea = findChildViewById(view, R.id.trackTapArea) ?: return@run null
                    missingId = R.id.warningImageView
                    val warningImageView = findChildViewById(view, R.id.warningImageView) as AppCompatImageButton? ?: return@run null
                    ProgressCardBinding(
                        trackRootView, background, buttonsContainer, downloadProgress, playStopView,
                        subtitle, title, trackAccept, trackBookmark, trackCancel, trackCover,
                        trackLength, trackProgress, trackRootView, trackTapArea, warningImageView
                    )
                }
                if (binding == null) {
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // With useDefaultTint false, the progress colours and the accept and cancel icons
                // are replaced once here, at creation. Binds never reset them, so recycled holders
                // keep them.
                if (!useDefaultTint) {
                    binding.trackProgress.setTrackColor(parent.resources.getColor(R.color.white50))
                    binding.trackProgress.setIndicatorColor(parent.resources.getColor(R.color.white))
                    binding.trackAccept.setImageDrawable(parent.resources.getDrawable(R.drawable.ic_zalvaza_accept))
                    binding.trackCancel.setImageDrawable(parent.resources.getDrawable(R.drawable.ic_zalvaza_cancel_download))
                }
                TrackViewHolder(this, binding)
            }
            else -> {
                val view = EnumNameHelper.inflateItemView(parent as RecyclerView, R.layout.item_music_library_load_more, parent, false)
                var missingId = R.id.loadMore
                val loadMore = findChildViewById(view, R.id.loadMore) as TextView?
                if (loadMore != null) {
                    missingId = R.id.progressBar
                    val progressBar = findChildViewById(view, R.id.progressBar) as CircularProgressIndicator?
                    if (progressBar != null) {
                        val binding = ActionItemBinding(view as ConstraintLayout, loadMore, progressBar, 2)
                        if (!useDefaultTint) {
                            loadMore.setTextColor(parent.resources.getColor(R.color.zalvazaDark))
                            progressBar.setIndicatorColor(parent.resources.getColor(R.color.zalvazaDark))
                        }
                        return LoadMoreViewHolder(binding, onLoadMore)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    // All binding happens in this overload. RecyclerView calls it with an empty payload list for a
    // full bind, and with the collected payloads, here the true from TrackStateDiff, for a partial
    // one.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (fullSpan) {
            val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
        }

        when (holder) {
            is TrackViewHolder -> {
                val item = currentList[position]
                if (payloads.isNotEmpty()) {
                    val binding = holder.binding
                    val resources = binding.root.resources
                    // Starting playback animates from the start translation to the end
                    // translation; stopping runs the same pair in reverse.
                    if (item.isPlaying) {
                        holder.showAcceptState()
                        holder.animateAccept(
                            resources.getDimension(R.dimen.music_library_accept_start_translation),
                            resources.getDimension(R.dimen.music_library_accept_end_translation)
                        )
                    } else {
                        holder.showCancelState()
                        holder.animateAccept(
                            resources.getDimension(R.dimen.music_library_accept_end_translation),
                            resources.getDimension(R.dimen.music_library_accept_start_translation)
                        )
                    }
                    // The handlers are set again because their lambdas capture the item they were
                    // bound with, and a partial bind carries a new TrackState.
                    holder.adapter.bindTrackActions(binding, item)
                } else {
                    val time = SystemClock.elapsedRealtime()
                    val binding = holder.binding
                    val resources = binding.root.resources
                    val trackBookmark = binding.trackBookmark
                    trackBookmark.isVisible = holder.adapter.bookmarkVisible

                    var alpha = 1f
                    val audio = item.source
                    // Any validationResult other than 0 and 6 shows the warning icon and halves
                    // the alpha of subtitle, title and cover; 0 and 6 hide the icon and keep alpha
                    // at 1.
                    if (audio.validationResult != 0 &&
                        audio.validationResult != 6) {
                        binding.warningImageView.visibility = View.VISIBLE
                        alpha = 0.5f
                    } else {
                        binding.warningImageView.visibility = View.GONE
                    }

                    val artistName = audio.subtitle
                    val title = audio.title

                    binding.subtitle.text = artistName
                    binding.subtitle.alpha = alpha
                    binding.title.text = title
                    binding.title.alpha = alpha

                    val timeString = c_2.q(holder.adapter.durationFormatter, audio.durationMs)
                    binding.trackLength.setText(timeString)

                    val imageCoverView = binding.trackCover

                    imageCoverView.alpha = alpha

                    val rounding = binding.root.resources.getDimensionPixelSize(R.dimen.music_library_track_image_rounding)

                    val url = audio.imageUrl
                    // Cover sources are tried in order: a non-empty imageUrl is loaded through
                    // loadImageCached; otherwise a local uri that is neither null nor Uri.EMPTY is
                    // loaded; otherwise the placeholder is set directly. Both loads use the
                    // placeholder as their error image and the same corner rounding.
                    if (url.isNullOrEmpty()) {
                        // No Cover
                        val localFileUri = audio.uri
                        if (localFileUri != null && localFileUri != Uri.EMPTY) {
                            imageCoverView.loadImage(
                                holder.adapter.imageLoader,
                                localFileUri,
                                errorImageResId = holder.adapter.placeholderRes,
                                roundedCornersPx = rounding
                            )
                        } else {
                            imageCoverView.setImageResource(holder.adapter.placeholderRes)
                        }
                    } else {
                        // Have cover URL.
                        val coverUrl = a0_2.k(128, url)
                        imageCoverView.loadImageCached(
                            holder.adapter.imageLoader,
                            coverUrl,
                            errorImageResId = holder.adapter.placeholderRes,
                            roundedCornersPx = rounding
                        )
                    }

                    binding.trackBookmark.isSelected = audio.isFavorite

                    // In a right-to-left layout the playing offset is negated, so an end
                    // translation of 48 px becomes -48 px and the buttons sit on the mirrored
                    // side.
                    val coeff = if (binding.trackRootView.isLayoutRtl) -1f else 1f

                    // A full bind places the bookmark and the button container straight at their
                    // final offset without animating, because there is no earlier state of this
                    // row to animate from.
                    if (item.isPlaying) {
                        holder.showAcceptState()

                        val translation = resources.getDimension(R.dimen.music_library_accept_end_translation) * coeff
                        trackBookmark.translationX = translation
                        binding.buttonsContainer.translationX = translation

                        // The download state only matters while playing: downloading shows cancel
                        // and the download progress, otherwise accept alone is shown.
                        if (item.isDownloading) {
                            binding.trackAccept.visibility = View.GONE
                            binding.trackCancel.visibility = View.VISIBLE
                            binding.downloadProgress.visibility = View.VISIBLE
                        } else {
                            binding.trackAccept.visibility = View.VISIBLE
                            binding.trackCancel.visibility = View.GONE
                            binding.downloadProgress.visibility = View.GONE
                        }
                    } else {
                        holder.showCancelState()

                        val translation = resources.getDimension(R.dimen.music_library_accept_start_translation)
                        trackBookmark.translationX = translation
                        binding.buttonsContainer.translationX = translation
                    }

                    holder.adapter.bindTrackActions(binding, item)
                    val trackId = audio.id
                    "Bind track [$trackId] time = ${SystemClock.elapsedRealtime() - time} ms"
                }
            }
            is LoadMoreViewHolder -> {
                // The footer's views follow loadState: FirstState, IdleState and EmptyState2 hide
                // both, InProgress shows only the spinner, and More shows only the button; any
                // other state leaves the views as they were. Payloads are not read, so the
                // payload-true rebind from setLoadState is handled like a full one.
                val loadState = loadState
                val firstState = loadState == FirstState.INSTANCE
                val binding = holder.binding
                if (firstState) {
                    binding.loadMore.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                } else if (loadState == InProgress.INSTANCE) {
                    binding.loadMore.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                } else if (loadState == More.INSTANCE) {
                    binding.loadMore.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                } else if (loadState == IdleState.INSTANCE || loadState == EmptyState2.INSTANCE) {
                    binding.loadMore.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    // Runs after a submitted list has been diffed and committed, so onListUpdated already sees the
    // new currentList and itemCount.
    override fun onCurrentListChanged(previousList: List<TrackState>, currentList: List<TrackState>) {
        onListUpdated()
    }

}

/** Rows are the same track when their sources share an id; a change of play or download state alone is a partial bind. */
private object TrackStateDiff : DiffUtil.ItemCallback<TrackState>() {
    /**
     * Identity is the source id alone, so a track whose other data changed keeps its row and view
     * holder and is then compared by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: TrackState, newItem: TrackState): Boolean = oldItem.source.id == newItem.source.id

    override fun areContentsTheSame(oldItem: TrackState, newItem: TrackState): Boolean = oldItem == newItem

    /**
     * When contents differ but the source is equal, such as when only isPlaying flipped, the
     * payload true leads to the animated partial bind. A changed source returns null and forces a
     * full rebind of the row.
     */
    override fun getChangePayload(oldItem: TrackState, newItem: TrackState): Any? =
        if (oldItem.source == newItem.source) true else null
}

/** The load-more footer's views in its ActionItemBinding: the button is its text, the progress its image. */
private val ActionItemBinding.loadMore: View get() = text
private val ActionItemBinding.progressBar: View get() = image

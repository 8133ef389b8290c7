package ui.musiclibrary

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.bindings.ProgressCardBinding

/**
 * A track row of [TrackPagingAdapter]. While its track plays, the play/stop icon is in its activated
 * (playing) state and the accept and bookmark buttons are slid in ([animateAccept]); otherwise the
 * icon is back to play and the slid-out buttons are reset to show accept only.
 */
class TrackViewHolder(
    @JvmField val adapter: TrackPagingAdapter,
    @JvmField val binding: ProgressCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun showAcceptState() {
        binding.playStopView.isActivated = true
    }

    fun showCancelState() {
        binding.playStopView.isActivated = false
        binding.trackAccept.visibility = View.VISIBLE
        binding.trackCancel.visibility = View.GONE
        binding.downloadProgress.visibility = View.GONE
    }

    /** Slides the bookmark and buttons from [from] to [to] (mirrored in right-to-left layouts). */
    fun animateAccept(from: Float, to: Float) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = 250L
            addUpdateListener(TrackSwipeListener(this@TrackViewHolder, binding.trackRootView.isLayoutRtl))
            start()
        }
    }

    /**
     * Moves the progress ring to [positionMs] of this row's track length, as a share of the ring's
     * default maximum of 100.
     */
    fun updateProgress(positionMs: Int) {
        val item = adapter.currentList.getOrNull(bindingAdapterPosition) ?: return
        val durationMs = item.source.durationMs
        binding.trackProgress.progress = if (durationMs > 0) (positionMs * 100L / durationMs).toInt() else 0
    }
}

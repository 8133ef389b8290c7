/*
 * Routes calls from several unrelated callback interfaces through one class whose integer kind
 * picks what each method does with the untyped source it was built with. As a Flow, collect either
 * emits the source once, drains it as a channel, runs it as a collector block under a
 * SafeCollector, or runs it as a scope block. As a trimmer or playback listener, kind 0 acts
 * directly on an EditTrackDialog's track player or on a VideoPlayerThread. Other kinds update a
 * MediaTrimmerContainerView or a MultiTrackPlayer, then pass the same call on to that object's own
 * listener. The source must be the type each kind casts it to, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import android.util.Range
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ReceiveChannel
import app.compat.TimelineActionCallback
import app.editor.PlaybackCallback
import app.editor3.TimelineActionHandler
import app.editor3.TimelineScrollController
import kotlinx.coroutines.flow.internal.SafeCollector as FlowSafeCollector
import app.media.TimestampMapper
import ui.music.OnTrimmerChangeListener
import app.zenteto.EditTrackDialog
import app.timeline.ZenteToPlayer as MusicPlayer
import app.playback.MultiTrackPlayer
import timeline.TimelineZoomListener
import app.videoplayer.DecodeRequest
import app.videoplayer.PlayerListener
import app.videoplayer.VideoPlayerThread
import androidx.core.view.MarginLayoutParamsCompat as MarginCompat
import com.fenriro.sdk.pe.editor.TextEffectView
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View
import com.fenriro.sdk.veui.ui.widget.BoardView
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.editor.PlaybackClickHandler
import com.fenriro.sdk.veui.ui.PlaybackControllerView
import com.fenriro.sdk.veui.databinding.ViewMediaTrimmerContainerBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// One implementation shared by several callback types; [kind] selects the behaviour of each method.
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val source: Any?) :
    PlaybackCallback, Flow<Any?>, TimelineActionCallback, OnTrimmerChangeListener,
    TimestampMapper, PlayerListener {

    /**
     * Kind 2 is fixed here, so a dispatcher built from a source alone collects that source as a
     * FlowCollector block.
     */
    constructor(source: Any?) : this(2, source)

    /**
     * Only kind 4 maps every time to -1; other kinds return the input unchanged, e.g. kind 2 maps
     * 1500 to 1500.
     */
    override fun adjustTime(l: Long): Long {
        if (kind != 4) return l
        return -1L
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 0 is a single-value flow that emits the source, even when it is null.
            0 -> collector.emit(source)
            // emitAll consumes the channel, relaying each element until it closes, and cancels the
            // channel when collection ends or fails.
            1 -> collector.emitAll(source as ReceiveChannel<Any?>)
            2 -> {
                // Wrapping the collector with the current context lets SafeCollector check that
                // the block emits only from the collecting coroutine's context.
                val safeCollector = FlowSafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Released whether the block completed or threw.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                // Kinds 3 and above, including 4, take this branch.
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
                // coroutineScope returns only after every coroutine the block launched has
                // finished; a failure in one cancels the rest and is rethrown here.
                coroutineScope { block(collector) }
            }
        }
    }

    /**
     * Kind 0 ignores this. Other kinds forward it to the player's videoListener, which must be
     * null or a dispatcher; null ends the chain.
     */
    fun onPlaybackCompleted() {
        if (kind == 0) return
        val player = source as MultiTrackPlayer
        (player.videoListener as CallbackDispatcher?)?.onPlaybackCompleted()
    }

    /**
     * Kind 0 stores the new range on the dialog's track view model. Other kinds first move the
     * container's position label over the pointer being dragged, then forward the range.
     */
    fun onRangeChanged(range: Range<Float>, z1: Boolean) {
        if (kind == 0) {
            val dialog = source as EditTrackDialog
            dialog.requireTrackViewModel().setTrimRange(range)
            return
        }
        val view = source as MediaTrimmerContainerView
        view.w.run {
            val mode = (trimmerView as MediaTrimmerView).mode
            // Mode 1 follows the range's lower bound and mode 2 its upper bound; any other mode
            // leaves the label where it is.
            val f1 = when (mode) {
                1 -> range.lower
                2 -> range.upper
                else -> null
            }
            if (f1 != null) {
                // Bounds are percentages: a lower bound of 25 gives fraction 0.25, so a content
                // width of 400 and a start margin of 16 give an offset of 116.
                val fraction = f1 / 100
                val trimmer = trimmerView as MediaTrimmerView
                val layoutParams = trimmer.layoutParams
                val offset = trimmer.contentAreaWidth * fraction +
                    (if (layoutParams is ViewGroup.MarginLayoutParams) MarginCompat.getMarginStart(layoutParams) else 0)
                val position = trimmer.contentAreaStart + offset
                val positionView = positionTextView as TextView
                // Subtracting half the label width centres it on the pointer; the halving is
                // integer, so position 150 and width 61 put x at 120.
                positionView.x = position - positionView.width / 2
            }
        }
        (view.trimmerChangeListener as CallbackDispatcher?)?.onRangeChanged(range, z1)
    }

    /**
     * Kind 0 pauses the dialog's music player while the trim is in progress; other kinds only
     * forward the call.
     */
    fun onTrimStarted() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).pause()
        } else {
            ((source as MediaTrimmerContainerView).trimmerChangeListener as CallbackDispatcher?)?.onTrimStarted()
        }
    }

    fun onSeekStarted() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).pause()
        } else {
            ((source as MediaTrimmerContainerView).trimmerChangeListener as CallbackDispatcher?)?.onSeekStarted()
        }
    }

    /**
     * Kind 0 resumes its player; other kinds hide the position label before forwarding the call.
     */
    fun onTrimFinished() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).resume()
        } else {
            (source as MediaTrimmerContainerView).run {
                (w.positionTextView as TextView).visibility = View.GONE
                (trimmerChangeListener as CallbackDispatcher?)?.onTrimFinished()
            }
        }
    }

    fun onSeekFinished() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).resume()
        } else {
            (source as MediaTrimmerContainerView).run {
                (w.positionTextView as TextView).visibility = View.GONE
                (trimmerChangeListener as CallbackDispatcher?)?.onSeekFinished()
            }
        }
    }

    fun onDecodeRequest(request: DecodeRequest?) {
        if (kind == 0) {
            (source as VideoPlayerThread).run {
                // The request is set first, so the frame rendered next is drawn with it in place.
                this.request = request
                renderFrame(0, false, true, viewport, true)
            }
            return
        }
        val player = source as MultiTrackPlayer
        // Video speed is updated before the request is passed on to the player's videoListener.
        player.updateVideoSpeed()
        (player.videoListener as CallbackDispatcher?)?.onDecodeRequest(request)
    }

    // The trim pointers of a MediaTrimmerView (kind 1: its MediaTrimmerContainerView; kind 0: an
    // EditTrackDialog): start pointer pressed/released = trim started/finished, end pointer
    // pressed/released = seek started/finished.
    override fun pausePlayback() = onTrimStarted()
    /**
     * Routed to the seek-start path, so kind 0 pauses here too.
     */
    override fun stopPlayback() = onSeekStarted()
    /**
     * A drag start runs the trim-finished path: kind 0 resumes its player, and other kinds hide
     * the label.
     */
    override fun onTrimPointerDragStarted() = onTrimFinished()
    override fun onTrimPointerDragEnded() = onSeekFinished()
    /**
     * needSeek arrives as z1, which onRangeChanged only forwards down the chain.
     */
    override fun applyRange(range: Range<Float>, needSeek: Boolean) = onRangeChanged(range, needSeek)

    // A PlaybackControllerView's buttons; PlaybackClickHandler runs them by this dispatcher's kind
    // (variant 0 play, 1 cancel, 2 done).
    override fun playButtonClicked(view: View) = playbackClick(view, 0)
    override fun cancelButtonClicked(view: View) = playbackClick(view, 1)
    override fun doneButtonClicked(view: View) = playbackClick(view, 2)

    /**
     * The clicked view must sit inside a PlaybackControllerView, because the loop has no other
     * exit.
     */
    private fun playbackClick(view: View, variant: Int) {
        var parent = view.parent
        while (parent !is PlaybackControllerView) {
            parent = parent.parent
        }
        // A new handler is built for each click from the controller and the variant, not from this
        // dispatcher's kind.
        PlaybackClickHandler(parent, variant).onClick(view)
    }
}

// The container's binding and the listener it hands trimmer changes on to.
private val MediaTrimmerContainerView.w get() = binding
private val MediaTrimmerContainerView.y get() = trimmerChangeListener
/**
 * These are shorthand for the binding's trimmer and label views, used by onRangeChanged and the
 * finish callbacks.
 */
private val ViewMediaTrimmerContainerBinding.trimmerView get() = mediaTrimmerView
private val ViewMediaTrimmerContainerBinding.positionTextView get() = audioTrimmerPositionTextView

// Kind 0: the track dialog's player (the music timeline's ZenteToPlayer) resumes with play().
private fun MusicPlayer.resume() = play()

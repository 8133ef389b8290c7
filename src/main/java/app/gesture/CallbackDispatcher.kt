package app.gesture

import android.util.Range
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.e1_2
import androidx.recyclerview.widget.g2_2
import androidx.recyclerview.widget.p2_2
import androidx.recyclerview.widget.q2_2
import androidx.recyclerview.widget.r2_2
import androidx.recyclerview.widget.s0_2
import androidx.recyclerview.widget.u0_2
import app.board.BoardActionHandler
import app.camera.timeline.ItemChangeCallback
import app.channels.ChannelSource
import app.compat.TimelineActionCallback
import app.coroutines.CoroutineHelpers
import app.diff.DiffItemCallback
import app.editor.PlaybackCallback
import app.editor3.TimelineActionHandler
import app.editor3.TimelineScrollController
import app.effects.EffectTapTarget
import app.effects.TextEffectActionHandler
import app.flow.FlowSafeCollector
import app.flow.FlowScopeCoroutine
import app.flow.ScopedCollectBlock
import app.media.TimestampMapper
import ui.music.OnTrimmerChangeListener
import app.zenteto.EditTrackDialog
import app.musicplayer.MusicPlayer
import app.playback.MultiTrackPlayer
import timeline.TimelineZoomListener
import app.videoplayer.DecodeRequest
import app.videoplayer.PlayerListener
import app.videoplayer.VideoPlayerThread
import app.view.MarginCompat
import com.fenriro.sdk.pe.editor.TextEffectView
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View
import com.fenriro.sdk.veui.ui.widget.BoardView
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// One implementation shared by several callback types; [kind] selects the behaviour of each method.
class CallbackDispatcher(val kind: Int, val source: Any?) : TapListener, s0_2,
    e1_2, g2_2, r2_2, PlaybackCallback, Flow<Any?>, TimelineActionCallback, OnTrimmerChangeListener,
    TimestampMapper, ItemChangeCallback, PlayerListener {

    /**
     * kind 2 makes collect run source as an emitting block.
     */
    constructor(source: Any?) : this(2, source)

    /**
     * kind 6 starts with an empty SparseArray, so d throws for every view type until lists are
     * added.
     */
    constructor() : this(6, SparseArray<List<u0_2>>())

    override fun adjustTime(l: Long): Long {
        // Only kind 4 rewrites times, and it maps every input to -1.
        if (kind != 4) return l
        return -1L
    }

    override fun b(u0: u0_2): q2_2 = p2_2(this, u0)

    override fun d(i: Int): u0_2 {
        val list = (source as SparseArray<*>).get(i) as List<*>?
        if (list == null || list.isEmpty()) {
            throw IllegalArgumentException("Cannot find the wrapper for global view type $i")
        }
        return list[0] as u0_2
    }

    override fun e(i: Int, i1: Int) = (source as RecyclerView.Adapter).j(i, i1)
    override fun f(i: Int, i1: Int) = (source as RecyclerView.Adapter).a.c(i, i1)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> collector.emit(source)
            // This emits every element received until the channel closes.
            1 -> collector.emitAll((source as ChannelSource).receiveChannel())
            2 -> {
                // The block emits through a wrapper tied to the collecting coroutine's context
                // rather than through collector directly.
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
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
                // The block runs in a new scope coroutine started without dispatch. collect
                // returns at once if the block finishes without suspending, and otherwise resumes
                // when the scope completes.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scopeCoroutine = FlowScopeCoroutine(continuation, continuation.context)
                    CoroutineHelpers.startUndispatchedOrReturn(
                        scopeCoroutine,
                        scopeCoroutine,
                        ScopedCollectBlock(block, collector, null)
                    )
                }
            }
        }
    }

    override fun h(i: Int, i1: Int) = (source as RecyclerView.Adapter).i(i, i1)
    override fun k(i: Int, i1: Int, o1: Any?) = (source as RecyclerView.Adapter).h(i, i1, o1)

    fun areContentsTheSame(i: Int, i1: Int): Boolean {
        val differ = source as d_2
        val oldItem = differ.w.get(i)
        val newItem = differ.x.get(i1)
        // Old items are read by i and new items by i1. Only a pair of non-null items reaches the
        // item callback.
        if (oldItem != null && newItem != null) {
            return (differ.A.b.d as DiffItemCallback).areContentsTheSame(oldItem, newItem)
        }
        // If exactly one side is null, contents comparison fails hard. If both are null, they
        // count as equal.
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    fun areItemsTheSame(i: Int, i1: Int): Boolean {
        val differ = source as d_2
        val oldItem = differ.w.get(i)
        val newItem = differ.x.get(i1)
        if (oldItem != null && newItem != null) {
            return (differ.A.b.d as DiffItemCallback).areItemsTheSame(oldItem, newItem)
        }
        // Unlike contents, one null side here just means different items, and no error is raised.
        return oldItem == null && newItem == null
    }

    fun getChangePayload(i: Int, i1: Int): Any? {
        val differ = source as d_2
        val oldItem = differ.w.get(i)
        val newItem = differ.x.get(i1)
        // A payload requires both items to be non-null.
        if (oldItem == null || newItem == null) throw AssertionError()
        return (differ.A.b.d as DiffItemCallback).getChangePayload(oldItem, newItem)
    }

    fun onPlaybackCompleted() {
        // kind 0 ignores completion. Other kinds forward it to the player's listener, if one is
        // set.
        if (kind == 0) return
        val player = source as MultiTrackPlayer
        (player.videoListener as CallbackDispatcher?)?.onPlaybackCompleted()
    }

    fun onRangeChanged(range: Range<Float>, z1: Boolean) {
        if (kind == 0) {
            val dialog = source as EditTrackDialog
            dialog.requireTrackViewModel().setTrimRange(range)
            return
        }
        val view = source as MediaTrimmerContainerView
        view.w.run {
            val mode = (trimmerView as MediaTrimmerView).mode
            // Mode 1 tracks the lower bound and mode 2 the upper. Other modes leave the label
            // where it is, but listeners are still notified below.
            val f1 = when (mode) {
                1 -> range.lower
                2 -> range.upper
                else -> null
            }
            if (f1 != null) {
                // Range values are percentages. With contentAreaWidth 400 and a bound of 25, the
                // fraction is 0.25, giving an offset of 100 plus the start margin.
                val fraction = f1 / 100
                val trimmer = trimmerView as MediaTrimmerView
                val layoutParams = trimmer.layoutParams
                val offset = trimmer.contentAreaWidth * fraction +
                    (if (layoutParams is ViewGroup.MarginLayoutParams) MarginCompat.getMarginStart(layoutParams) else 0)
                val position = trimmer.contentAreaStart + offset
                val positionView = positionTextView as TextView
                // This centres the label on the position: a width of 60 puts x at position - 30.
                positionView.x = position - positionView.width / 2
            }
        }
        (view.y as CallbackDispatcher?)?.onRangeChanged(range, z1)
    }

    fun onTrimStarted() {
        // Music is paused while trimming and resumed in onTrimFinished.
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).pause()
        } else {
            ((source as MediaTrimmerContainerView).y as CallbackDispatcher?)?.onTrimStarted()
        }
    }

    fun onSeekStarted() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).pause()
        } else {
            ((source as MediaTrimmerContainerView).y as CallbackDispatcher?)?.onSeekStarted()
        }
    }

    /**
     * The position label is hidden before the finish is forwarded.
     */
    fun onTrimFinished() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).resume()
        } else {
            (source as MediaTrimmerContainerView).run {
                (w.positionTextView as TextView).visibility = View.GONE
                (y as CallbackDispatcher?)?.onTrimFinished()
            }
        }
    }

    fun onSeekFinished() {
        if (kind == 0) {
            ((source as EditTrackDialog).requireTrackViewModel().player as MusicPlayer).resume()
        } else {
            (source as MediaTrimmerContainerView).run {
                (w.positionTextView as TextView).visibility = View.GONE
                (y as CallbackDispatcher?)?.onSeekFinished()
            }
        }
    }

    fun onDecodeRequest(request: DecodeRequest?) {
        if (kind == 0) {
            (source as VideoPlayerThread).run {
                this.request = request
                renderFrame(0, false, true, viewport, true)
            }
            return
        }
        // Player state is updated before the listener hears of the request.
        val player = source as MultiTrackPlayer
        player.updateVideoSpeed()
        (player.videoListener as CallbackDispatcher?)?.onDecodeRequest(request)
    }

    override fun onTap() {
        when (kind) {
            0 -> {
                val tapTarget = (source as TapGestureHandler).target as EffectTapTarget
                val child = tapTarget.child
                val parent = tapTarget.parent
                // Type 0 targets a text effect view and other types a board. A tap on a child
                // without an effect, or with no callback, does nothing.
                when (tapTarget.type) {
                    0 -> {
                        val view = parent as TextEffectView
                        val effect = TextEffectView.e(child)
                        if (effect != null) {
                            val onActionCallback = view.onActionCallback
                            if (onActionCallback != null) {
                                (onActionCallback as TextEffectActionHandler).onEffectTapped(effect)
                            }
                        }
                    }
                    else -> {
                        val view = parent as BoardView
                        val effect = BoardView.q(child)
                        if (effect != null) {
                            val onActionCallback = view.onActionCallback
                            if (onActionCallback != null) {
                                (onActionCallback as BoardActionHandler).onEffectTapped(effect)
                            }
                        }
                    }
                }
            }
            1 -> {
                val actionCallback = (source as TimelineVideoContainerV2View).actionCallback
                if (actionCallback != null) {
                    val hostCallback = (actionCallback as TimelineScrollController).host.actionCallback
                    if (hostCallback != null) {
                        val fragment = (hostCallback as TimelineActionHandler).fragment
                        // Selection is cleared only when the fragment is neither busy nor locked.
                        if (!fragment.isBusy() && !fragment.isLocked()) {
                            fragment.editorViewModel().selectItem(null)
                        }
                    }
                }
            }
            else -> {
                // This clears selection without any busy or locked check.
                val actionCallback = (source as TimelineVideoContainerView).actionCallback
                if (actionCallback != null) {
                    (actionCallback as TimelineZoomListener).host.actionCallback?.selectItem(null)
                }
            }
        }
    }
}

/*
 * Applies values from several flows to UI targets, with an integer type that picks both how the
 * value is cast and what gets updated. The targets are RecyclerView maps, LiveData, timeline
 * views, fragments, view models, edit history or a producer channel. emit dispatches on the type,
 * and the helpers dispatch on it again, so a helper's else branch handles every type routed to it
 * that it does not name. All casts are unchecked, so a type paired with the wrong target or value
 * throws a ClassCastException when a value is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor2

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.autocut3.AutoCutFragment
import app.autocut3.ThemeEditorViewModel
import app.captions.CaptionsBottomSheet
import app.editor.TimelineBaseViewModel
import app.editor.binding.OverlayBinding as EditorBindings
import app.editor.history.EditHistory
import app.editor.history.HistoryAvailability
import app.editor3.CaptionsBottomSheet as EditorCaptionsBottomSheet
import app.editor3.PlaybackUiState
import app.editor3.PreviewViewModel
import app.editor3.BaseEditorFragment as TimelineFragment
import app.editor3.VideoEditorFragment
import app.editorui.EditorCommand
import editor2.EditorFragment
import app.autocut2.PlaybackController
import app.videoplayer.VideoPlayer as DefaultVideoPlayer
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlin.math.abs

/**
 * Collector shared by several flows; [type] selects how an emitted value is applied to [target].
 */
@Suppress("UNCHECKED_CAST")
class UiFlowCollector<T>(
    private val type: Int,
    private val target: Any?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Types that have no branch here, such as 3, 4, 7 and 11, go to the producer channel.
        when (type) {
            0 -> handleUpdate(value as Pair<*, *>)
            1 -> handleThumbs(value as List<Any?>)
            // Type 2 reaches handleUpdate's else branch and updates the edit history.
            2 -> handleUpdate(value as Pair<*, *>)
            5 -> handleProgress((value as Number).toInt())
            6 -> handleProgress((value as Number).toInt())
            8 -> {
                val action = value as EditorCommand
                val fragment = target as EditorFragment
                val binding = fragment.binding
                when (action) {
                    EditorCommand.SHOW_BOTTOM -> binding.timeline.y(true, 2)
                    EditorCommand.HIDE_BOTTOM -> binding.timeline.y(false, 2)
                    // The stored command is reset to NONE first, and NONE is a no-op when it is
                    // collected. When the host is null, only the reset happens.
                    EditorCommand.CLOSE -> {
                        fragment.getViewModel().editorCommand.value = EditorCommand.NONE
                        val host = fragment.editorHost
                        if (host != null) {
                            (host as VideoCreationActivity).onBackPressed()
                        }
                    }
                    EditorCommand.EXPAND_TOP, EditorCommand.SHOW_TOP -> binding.timeline.y(true, 1)
                    EditorCommand.COLLAPSE_TOP, EditorCommand.HIDE_TOP -> binding.timeline.y(false, 1)
                    EditorCommand.NONE -> Unit
                }
            }
            9 -> handleThumbs(value as List<Any?>)
            10 -> handleThumbs(value as List<Any?>)
            // Type 12 passes the whole map of thumbs to the timeline view.
            12 -> {
                val thumbs = value as Map<*, *>
                (target as VideoEditorFragment).binding.timelineView.setThumbs(thumbs)
            }
            // Forwards the value into a producer channel, replacing null with the flow NULL marker
            else -> (target as ProducerScope<Any>).send(value ?: NULL)
        }
    }

    /**
     * Types 5 and 6 come here; any other type lands on the ThemeEditorViewModel branch.
     */
    private suspend fun handleProgress(progress: Int) {
        when (type) {
            5 -> {
                val fragment = target as AutoCutFragment
                // The progress number is formatted into the processing-progress string resource.
                fragment.binding.progressText.text =
                    fragment.getString(R.string.autocut_processing_progress, progress)
            }
            else -> (target as ThemeEditorViewModel).progress.value = progress
        }
    }

    private suspend fun handleThumbs(thumbs: List<Any?>) {
        when (type) {
            // postValue lets this run off the main thread; LiveData delivers the list on the main
            // thread.
            1 -> (target as MutableLiveData<Any?>).postValue(thumbs)
            9 -> (target as EditorBindings).timeline.setThumbs(thumbs)
            else -> {
                // The !! throws if the fragment's binding is null, for example when its view has
                // been destroyed.
                val binding = (target as TimelineFragment).binding!!
                (binding.timelineView as TimeLineEditorView).setThumbs(thumbs)
            }
        }
    }

    private suspend fun handleUpdate(pair: Pair<*, *>) {
        when (type) {
            0 -> {
                // Nothing happens when the key is missing or the view has no layout manager.
                val view = (target as Map<*, *>)[pair.first] as RecyclerView?
                view?.layoutManager?.scrollToPosition((pair.second as Number).toInt())
            }
            else -> {
                // With index 0 and a list of size 3, both flags are true. With index 2, the second
                // flag is false because 2 is not below 2. With index -1, the first flag is false.
                val index = (pair.first as Number).toInt()
                val size = (pair.second as List<*>).size
                (target as EditHistory).availability.emit(HistoryAvailability(index > -1, index < size - 1))
            }
        }
    }
}

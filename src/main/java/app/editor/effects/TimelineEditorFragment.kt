package app.editor.effects

import android.content.Context
import android.os.Bundle
import android.os.ParcelUuid
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.camera.ui.PipFragmentFactory
import app.camera2.VideoRangeList
import app.editor.ActionsAdapter
import app.editor.binding.PlaybackEditorBinding
import app.effects.ui.BaseDialogFragment
import app.effects.ui.OneTimeEvent
import app.gesture.CallbackDispatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The V1 blur (pixelation) timeline editor, opened with the videos (EXTRA_VIDEO_RANGES) and the
 * blur to select first (EXTRA_SELECTED_EFFECT_UUID). Its parts are the decompiled helpers of this
 * package, each taking the kind of this screen: the timeline's TimelinePlayerBridge(0), the
 * board's EffectHandler(0), the playback buttons' CallbackDispatcher(0), the actions of
 * EffectsSupplier(0), the observers TimelineBinder(0-3), EffectListHandler and ErrorObserver.
 */
class TimelineEditorFragment : BaseDialogFragment(R.layout.fragment_timeline_editor) {

    @get:JvmName("bindingValue")
    private val binding: PlaybackEditorBinding by viewBinding(PlaybackEditorBinding::bind)

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<BlurEditorViewModel>() }

    /** The videos edited (EXTRA_VIDEO_RANGES). */
    @JvmField
    val effectHolderLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsSupplier(this, 4))

    /** The actions: add a circle, add a square, delete (EffectsSupplier kind 0). */
    @JvmField
    val adapterLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsSupplier(this, 0))

    /** Back asks to close, as the cancel button does (ErrorObserver kind 1 answers). */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getViewModel().stateHolder.value = OneTimeEvent(true)
        }
    }

    fun getViewModel(): BlurEditorViewModel = viewModelLazy.value

    fun getBinding(): PlaybackEditorBinding = binding

    /** Leaves the editor: it is popped off its fragment manager's back stack. */
    fun closeEditor() {
        parentFragmentManager.popBackStack()
    }

    /** The screen that closes this editor (EffectsSupplier, ErrorObserver): the editor itself. */
    fun getEffectsHost(): TimelineEditorFragment = this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getViewModel().selectedEffectUuid = EffectsSupplier(this, 2).invoke() as ParcelUuid?
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        val ranges = effectHolderLazy.value as VideoRangeList
        viewModel.attachPlayer(binding.timelineValdeVioSurfaceView.holder, ranges.ranges.toList())

        with(binding) {
            timelineValdeVioVideoTimelineView.actionCallback = TimelinePlayerBridge(this@TimelineEditorFragment, 0)
            // The videos on the timeline, under the blurs' rows.
            timelineValdeVioVideoTimelineView.setVideos(ranges.ranges, emptyList<Any>())
            // The blurs' rows are drawn by the object effects' view provider, as in the object editor.
            timelineValdeVioVideoTimelineView.binding.timeline.timelineViewProvider =
                org.koin.core.context.GlobalContext.get().get<app.editor7.EffectViewFactory>(org.koin.core.qualifier.named("objectEffectTimelineViewProvider"))
            timelineValdeVioVideoTimelineView.setTimelineCount(viewModel.timelineCount)
            timelineValdeVioVideoTimelineView.binding.timeline.maxVisibleTimelineCount =
                viewModel.config.objectMaxVisibleTimelineCount
            playbackView.callback = CallbackDispatcher(0, this@TimelineEditorFragment)
            timelineValdeVioActionButtonsRecyclerView.adapter = adapterLazy.value as ActionsAdapter
            timelineValdeVioBoardView.onActionCallback = EffectHandler(this@TimelineEditorFragment, 0)
            timelineValdeVioBoardView.visibility = View.VISIBLE
        }

        val binding = binding
        val owner = viewLifecycleOwner
        com.bumptech.glide.d_2.a0(viewModel.playingLiveData).observeResult(owner, TimelineBinder(binding, 0))
        com.bumptech.glide.d_2.a0(viewModel.indexLiveData).observeResult(owner, TimelineBinder(binding, 1))
        com.bumptech.glide.d_2.a0(viewModel.thumbnailsLiveData).observeResult(owner, TimelineBinder(binding, 2))
        com.bumptech.glide.d_2.a0(viewModel.stateLiveData).observeResult(owner, TimelineBinder(binding, 3))
        com.bumptech.glide.d_2.a0(viewModel.effectsLiveData).observeResult(owner, EffectListHandler(binding, this, 0))
        val onSelectedEffect = EffectListHandler(binding, this, 1)
        viewModel.selectedEffectLiveData.observe(owner) { onSelectedEffect(it) }
        viewModel.emptyTimelineEvent.observe(owner, ErrorObserver(this, 0))
        viewModel.stateHolder.observe(owner, ErrorObserver(this, 1))
        // The add actions are enabled while a blur fits after the playhead.
        val onAddAvailable = EffectActionHandler(this, 1)
        viewModel.emptyTimelineFlow.asLiveData().observe(owner) { onAddAvailable(it) }
        // The thumbnails of the videos, as long as the view lives.
        owner.lifecycleScope.launchWhenStarted {
            EffectFlowCollector(this@TimelineEditorFragment, binding)()
        }
    }

    override fun onDestroyView() {
        getViewModel().detachPlayer()
        super.onDestroyView()
    }

    companion object Factory {
        /** The instance the decompiled helpers' unused companion locals hold. */
        @JvmField
        val Companion: PipFragmentFactory = PipFragmentFactory.Companion
    }
}

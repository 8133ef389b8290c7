/*
 * Hosts the timeline editor for object effects, wiring the player surface, video timeline, action
 * buttons and board to CaptionsEditorViewModel. In onAttach the view model gets the edited
 * effect's uuid and class and the captions flag, and onViewCreated registers the observers that
 * render the view model's live data. Text and sticker callbacks build new effects at the current
 * timeline time on a free group index and apply them through the view model. Captions stop in
 * onStop and are relaunched in onStart when the last status was idle, and the captions sheet is
 * sized from the window positions of laid-out views.
 */
package valdevio

import androidx.lifecycle.viewModelScope
import editor2.restoreSavedEffects
import androidx.core.view.doOnLayout
import valdevio.TimelineEffectsHandler as TimelineEffectsObserver
import app.gesture.CallbackDispatcher as EditorControlsCallback
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import android.util.Size
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import by.kirich1409.viewbindingdelegate.viewBinding
import app.jallalio.style.AppearanceParams as TextParams
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.PlaybackEditorBinding
import app.media.ImageLoader
import app.editor.ActionsAdapter
import app.editor.OnStickerEffectChangeHandler as ObjectEffectActionsCallback
import app.editor.TimelineListener as TextEffectCallback
import org.koin.android.ext.android.get
import app.editor.effects.TimelineBinder as BindingObserver
import app.editor.effects.EffectHandler as BoardActionCallback
import app.editor.effects.TimelinePlayerBridge as TimelineActionCallback
import app.captions.CaptionsBottomSheet
import app.captions.CaptionsBottomSheetCallback
import app.camera2.VideoRangeList
import app.editor4.createObjectEffectCoordinatesParams
import app.captions4.CaptionsIdle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import app.videoplayer.VideoPlayer as VideoPlayerImpl
import org.koin.core.qualifier.StringQualifier
import app.effects.ui.BaseDialogFragment
import app.editor7.EditorEffectsRepository as EffectsPlayer
import app.editor7.StickerEffectCreationParams as StickerParams
import app.editor7.EffectViewFactory as TimelineViewProvider
import app.effects6.StickerEffect as StickerObjectEffect
import app.effects6.TextEffect
import java.util.UUID
import app.draft.CheckableData
import app.captions3.CaptionsEditingState
import app.captions4.CaptionsData

/**
 * The fragment is its own sticker, text-timeline and captions-sheet callback, and its handlers
 * read the view model's current time and in-memory effects and write results back through it.
 */
class TimelineEditorFragment : BaseDialogFragment(R.layout.fragment_timeline_editor),
    ObjectEffectActionsCallback, TextEffectCallback, CaptionsBottomSheetCallback {

    /**
     * Bound from the fragment's view, so reads need the view to exist, between onViewCreated and
     * the view's destruction.
     */
    val binding: PlaybackEditorBinding by viewBinding(PlaybackEditorBinding::bind)

    /**
     * Resolved through Koin on the first read of viewModel, which onAttach makes before any other
     * member here reads it.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        { getViewModel<CaptionsEditorViewModel>() }
    )

    /**
     * paramsLazy is this same Lazy instance, so the Java helpers and exoPlayerManager share one
     * initialization and one value.
     */
    private val exoPlayerManagerLazy = lazy(LazyThreadSafetyMode.NONE, ValdeVioLambda(this, 7))

    /** The videos edited (EXTRA_VIDEO_RANGES), for the timeline's thumbnails (TimelinePlayerBridge). */
    @JvmField
    val paramsLazy: Lazy<Any> = exoPlayerManagerLazy

    /**
     * Read in onAttach for the effect identifier and in onViewCreated to pick the effects shown on
     * the timeline, so both use the same class.
     */
    private val effectClassLazy = lazy(LazyThreadSafetyMode.NONE, ValdeVioLambda(this, 2))

    /**
     * isEnabledLazy is this same instance, and onAttach copies its Boolean value onto the view
     * model.
     */
    private val isCaptionsEditorLazy = lazy(LazyThreadSafetyMode.NONE, ValdeVioLambda(this, 4))

    /**
     * Registered with the activity's back-pressed dispatcher in onAttach.
     */
    @JvmField val backPressedCallback = androidx.activity.u_2(14, this)

    /**
     * Installed as playbackView's callback in onViewCreated.
     */
    private val effectApplierController = EditorControlsCallback(2, this)

    /**
     * adapterLazy shares this instance, and its value becomes the action buttons' adapter in
     * onViewCreated.
     */
    private val framesAdapterLazy = lazy(LazyThreadSafetyMode.NONE, ValdeVioLambda(this, 1))

    /**
     * Becomes the video timeline's actionCallback in onViewCreated.
     */
    private val effectEditWindowActionCallback = TimelineActionCallback(this, 2)

    /**
     * Set as the board's onActionCallback in onViewCreated.
     */
    private val outsideActionCallback = BoardActionCallback(this, 4)

    val viewModel: CaptionsEditorViewModel
        get() = viewModelLazy.value as CaptionsEditorViewModel

    val effectClass: Class<*>
        get() = effectClassLazy.value as Class<*>

    /** Whether the editor was opened for captions (ResultObserver reads it). */
    @JvmField
    val isEnabledLazy: Lazy<Any> = isCaptionsEditorLazy

    /**
     * The video range list: onViewCreated hands a copy of its ranges to the player and the ranges
     * themselves to the timeline.
     */
    private val exoPlayerManager: VideoRangeList
        get() = exoPlayerManagerLazy.value as VideoRangeList

    private val isCaptionsEditor: Boolean
        get() = isCaptionsEditorLazy.value as Boolean

    private val framesAdapter: ActionsAdapter
        get() = framesAdapterLazy.value as ActionsAdapter

    /**
     * Looks the tag up in the activity's fragment manager rather than childFragmentManager; while
     * such a sheet is present the action is dropped, not queued for later.
     */
    fun runIfTextStyleSheetHidden(action: () -> Unit) {
        if (requireActivity().supportFragmentManager.findFragmentByTag("TextStyleBottomSheet") == null) {
            action()
        }
    }

    /**
     * Both heights are measured at call time from window positions, so the views must already be
     * laid out for the values to be meaningful.
     */
    fun showCaptionsBottomSheet() {
        val peekHeight = captionsPeekHeight()
        val maxHeight = captionsMaxHeight()
        val sheet = CaptionsBottomSheet()
        // The heights reach the sheet only through its arguments, under the keys PEEK_HEIGHT and
        // MAX_HEIGHT.
        sheet.arguments = bundleOf(
            "PEEK_HEIGHT" to peekHeight,
            "MAX_HEIGHT" to maxHeight
        )
        sheet.show(childFragmentManager, "CaptionsBottomSheet")
    }

    /**
     * Closing the captions sheet shows the board again, as onInsetsApplied and onReset also do.
     */
    override fun onBottomSheetClosed() {
        setBoardVisible(true)
    }

    // Distance from the top of the controls view to the bottom of the screen, controls included
    fun captionsPeekHeight(): Int {
        // getLocationInWindow fills [x, y]; only the y coordinate is used.
        val location = IntArray(2)
        binding.playbackView.getLocationInWindow(location)
        val top = location[1]
        // Example: a 2000 px display with the controls' top at 1400 and height 300 gives 600
        // below, controls included, and the method returns 600.
        val heightBelow = Resources.getSystem().displayMetrics.heightPixels - top
        return heightBelow
    }

    /**
     * Drops the captions that match the selected effect from both caption lists and then clears
     * every effect's resources; with no selection, only the clearing runs.
     */
    fun onCancel() {
        val model = viewModel
        val selected = model.selectedEffectLiveData.value as app.effects6.ObjectEffect?
        if (selected != null) {
            // An entry is dropped when its start equals startOnTimelineMs and its end equals start
            // plus effectDurationMs, so an effect at 1000 ms lasting 2500 ms removes captions
            // spanning 1000 to 3500; filterIsInstance also drops entries that aren't
            // CheckableData, and a null value stays null.
            model.captionsMediator.value = (model.captionsMediator.value as List<*>?)?.filterIsInstance<CheckableData>()?.filterNot {
                (it.data as CaptionsEditingState).captionsData.endTime == selected.effectDurationMs + selected.startOnTimelineMs &&
                        (it.data as CaptionsEditingState).captionsData.startTime == selected.startOnTimelineMs
            }
            // A null captions value becomes an empty list, so updateCaptions gets a list in every
            // case.
            model.updateCaptions(
                model.captions.value?.filterNot {
                    (it.data as CaptionsData).endTime == selected.effectDurationMs + selected.startOnTimelineMs &&
                            (it.data as CaptionsData).startTime == selected.startOnTimelineMs
                }.orEmpty()
            )
        }
        model.clearAllEffectResources()
    }

    fun setBoardVisible(isVisible: Boolean) {
        val boardView = binding.timelineValdeVioBoardView
        // INVISIBLE keeps the board's layout space, so hiding it doesn't shift the surrounding
        // views.
        boardView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getParcelable gives null when EXTRA_EFFECT_UUID is absent, while requireArguments throws
        // if the fragment has no arguments at all.
        viewModel.effectIdentifier = EffectIdentifier(
            requireArguments().getParcelable<ParcelUuid>("EXTRA_EFFECT_UUID"),
            effectClass
        )
        viewModel.isCaptionsEditor = isCaptionsEditor
        // With this fragment as owner, the dispatcher uses the callback only while the fragment is
        // started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val holder = binding.timelineValdeVioSurfaceView.holder
        val player = model.videoPlayer
        // With no player yet, nothing is attached and only refreshIndex runs.
        if (player != null) {
            (player as VideoPlayerImpl).attachSurface(holder)
        }
        viewModel.refreshIndex()
    }

    override fun onItemSelected(effectData: TextEffect) {
        viewModel.updateStyleItems(effectData)
    }

    /**
     * Builds a text effect from a rendered bitmap at the current timeline time for the view
     * model's duration on a free group index, sizes it from the bitmap scaled by position, applies
     * it and saves the bitmap under its uuid.
     */
    override fun onThumbnailReady(
        image: Bitmap,
        coordinates: TextParams,
        position: Float
    ) {
        with(viewModel) {
            // A null current time, before the player has reported one, places the effect at 0 ms.
            val time = (currentTimelineTime.value ?: 0).toLong()
            val groupIndex = findFreeGroupIndex(getObjectEffectInMemoryAll(), time, duration)
            // The player size sets the coordinate space the bitmap's width and height are mapped
            // into.
            val size = playerSize()
            val coordinatesParams = createObjectEffectCoordinatesParams(
                startObjectEffectWidth = image.width,
                startObjectEffectHeight = image.height,
                videoSize = size,
                scale = position
            )
            val effectDefinition = TextObjectEffect(
                uuid = ParcelUuid(UUID.randomUUID()),
                startOnTimelineMs = time,
                effectDurationMs = duration,
                timelineIndex = groupIndex,
                coordinatesParams = coordinatesParams,
                textParams = coordinates,
                bitmap = image
            )
            // The effect is applied before its bitmap is saved, and both use the same randomly
            // generated uuid.
            applyObjectEffect(effectDefinition)
            (editorRepository as EffectsPlayer).saveTextBitmap(effectDefinition.uuid, effectDefinition.bitmap)
        }
    }

    override fun onItemRemoved(effectData: TextEffect) {
        viewModel.removeEffect(effectData)
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Pairs with onStop: a captions run stopped there is relaunched here only when
            // captions can be shown and the last status is CaptionsIdle.Idle.
            if (canShowCaptions() && lastCaptionsStatus == CaptionsIdle.Idle) {
                Log.d("ValdeVioViewModel", "Previous captions process was canceled. Restart!")
                launchCaptions(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopCaptions()
    }

    /**
     * Prepares the player on the surface first, then sets up the timeline, action buttons and
     * board, then registers observers on viewLifecycleOwner so they are removed when the view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player gets a copy of the ranges made by toList, while the timeline below receives
        // the range list itself.
        viewModel.preparePlayer(
            binding.timelineValdeVioSurfaceView.holder,
            exoPlayerManager.ranges.toList()
        )

        with(binding) {
            // Set before formatTime is called below, because formatTime gives an empty label while
            // no action callback is set.
            timelineValdeVioVideoTimelineView.actionCallback = effectEditWindowActionCallback
            val timeline = timelineValdeVioVideoTimelineView
            timeline.setVideos(exoPlayerManager.ranges, emptyList<Any>())
            // total duration of the edited videos
            val videoDurationMs = com.bumptech.glide.d_2.g(exoPlayerManager.ranges)
            // formatTime gives an empty label while the timeline has no action callback.
            timeline.binding.currentDurationView.text = timeline.formatTime(videoDurationMs)

            // Koin resolves the provider by this qualifier name, and a missing definition throws
            // here, before the timeline is configured.
            val timelineViewProviderQualifier = StringQualifier("objectEffectTimelineViewProvider")
            val timelineViewProvider = lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                { get<TimelineViewProvider>(timelineViewProviderQualifier) }
            ).value as TimelineViewProvider
            timeline.binding.timeline.timelineViewProvider = timelineViewProvider
            timeline.setTimelineCount(viewModel.timelineCount)
            timeline.binding.timeline.maxVisibleTimelineCount = viewModel.objectEditorConfig.objectMaxVisibleTimelineCount
            // Lays the timeline out again so the new timeline count and visible-timeline limit
            // take effect.
            timeline.requestLayout()

            playbackView.callback = effectApplierController
            timelineValdeVioActionButtonsRecyclerView.adapter = framesAdapter

            // Supplies the ParametersHolder that Koin passes on when it creates the ImageLoader.
            val imageLoaderParameters = ValdeVioLambda(this@TimelineEditorFragment, 3)
            val imageLoader = lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                { get<ImageLoader>(null) { imageLoaderParameters() as ParametersHolder } }
            ).value as ImageLoader
            // The board gets its image loader and action callback before it is made visible.
            with(timelineValdeVioBoardView) {
                setImageLoader(imageLoader)
                onActionCallback = outsideActionCallback
                visibility = View.VISIBLE
            }

            viewModel.emptyTimelineEvent.observe(viewLifecycleOwner, ResultObserver(this@TimelineEditorFragment, 0))
        }

        val binding = binding
        com.bumptech.glide.d_2.a0(viewModel.playingLiveData)
            .observeResult(viewLifecycleOwner, BindingObserver(binding, 7))
        com.bumptech.glide.d_2.a0(viewModel.currentTimelineTime)
            .observeResult(viewLifecycleOwner, BindingObserver(binding, 8))
        com.bumptech.glide.d_2.a0(viewModel.thumbnailsLiveData)
            .observeResult(viewLifecycleOwner, BindingObserver(binding, 9))

        // launchWhenStarted suspends the collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.requestStateFlow.collect(app.editor.effects.ThumbsFlowCollector(binding, 2))
        }

        // effects of the edited type only
        val model = viewModel
        // The effectClass used here is the same class onAttach put into the view model's effect
        // identifier.
        val effectsOfType = model.effectsLiveData.map(androidx.lifecycle.u1_2(model, 20, effectClass))
        com.bumptech.glide.d_2.a0(effectsOfType)
            .observeResult(viewLifecycleOwner, TimelineEffectsObserver(binding, this, 0))
        com.bumptech.glide.d_2.a0(viewModel.effectsLiveData)
            .observeResult(viewLifecycleOwner, BindingObserver(binding, 10))

        val onSelectedEffect = TimelineEffectsObserver(binding, this, 1)
        // The observer receives every value, null included when nothing is selected.
        viewModel.selectedEffectLiveData.observe(viewLifecycleOwner) { onSelectedEffect(it) }

        com.bumptech.glide.d_2.a0(viewModel.captionsFlow.asLiveData())
            .observe(viewLifecycleOwner, ResultObserver(this, 1))

        val onBoardImageData = BindingObserver(binding, 6)
        viewModel.boardImageData.observe(viewLifecycleOwner) { onBoardImageData(it) }

        // A new EditorEventHandler is built for each emission.
        viewModel.emptyTimelineFlow.asLiveData().observe(viewLifecycleOwner) { EditorEventHandler(this, 1)(it) }

        // The board size is taken at once if the view is laid out with no layout pending,
        // otherwise after the next layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            Size(binding.timelineValdeVioBoardView.width, binding.timelineValdeVioBoardView.height)
        } else {
            view.doOnLayout { Size(binding.timelineValdeVioBoardView.width, binding.timelineValdeVioBoardView.height) }
        }
    }

    fun onEditStarted() {
    }

    fun onApply() {
        val model = viewModel
        // Empties captionsMediator before the effect timeline is rebuilt, whereas onCancel removes
        // only the entries matching the selection.
        model.captionsMediator.value = emptyList<CheckableData>()
        model.updateEffectTimeline()
    }

    /**
     * Places a sticker like onThumbnailReady, except that its buffer is saved first under the new
     * uuid; if saveGif returns null, no effect is created or applied.
     */
    override fun onStickerSelected(params: StickerParams) {
        with(viewModel) {
            val time = (currentTimelineTime.value ?: 0).toLong()
            val groupIndex = findFreeGroupIndex(getObjectEffectInMemoryAll(), time, duration)
            val coordinatesParams = createObjectEffectCoordinatesParams(
                startObjectEffectWidth = params.width,
                startObjectEffectHeight = params.height,
                videoSize = playerSize()
            )
            val uuid = ParcelUuid(UUID.randomUUID())
            // The saved file's uri becomes the effect's source, so saving has to come before the
            // effect is built.
            val uri = (editorRepository as EffectsPlayer).saveGif(uuid.toString(), params.stickerBuffer)
            if (uri != null) {
                val effect = StickerObjectEffect(
                    uuid,
                    time,
                    duration,
                    groupIndex,
                    coordinatesParams,
                    uri,
                    params.title,
                    params.hiResUrl
                )
                applyObjectEffect(effect)
                // Runs after the effect is applied, with the same uuid, saved uri and hi-res url.
                downloadTypeface(uuid, uri, params.hiResUrl)
            }
        }
    }

    fun insetsTargets(): Sequence<View> = sequenceOf(binding.timelineValdeVioParentView)

    fun onInsetsApplied() {
        setBoardVisible(true)
    }

    // Distance from the top of the player surface to the bottom of the timeline container
    fun captionsMaxHeight(): Int {
        // One array serves both lookups, so bottom has to be computed before the second call
        // overwrites it.
        val location = IntArray(2)
        binding.timelineValdeVioVideoTimelineParentView.getLocationInWindow(location)
        val bottom = binding.timelineValdeVioVideoTimelineParentView.height + location[1]
        binding.timelineValdeVioSurfaceView.getLocationInWindow(location)
        // Example: a timeline container with its top at 1500 and height 400 gives a bottom of
        // 1900, and a surface top of 200 then returns 1700.
        return bottom - location[1]
    }

    /** The actions' adapter (the Java helpers' name). */
    @JvmField
    val adapterLazy: Lazy<Any> = framesAdapterLazy

    /** The captions and style sheets' peek height (EditorEventHandler). */
    fun computeBottomSheetPeekHeight(): Int = captionsPeekHeight()

    /** The captions and style sheets' largest height (EditorEventHandler). */
    fun computeTimelineHeight(): Int = captionsMaxHeight()

    /** The class of the effects edited (EXTRA_EFFECT_TYPE). */
    val effectType: Class<*>
        get() = effectClass

    /** The text editor was left without a change: the board shows again. */
    override fun onReset() {
        setBoardVisible(true)
    }

    /**
     * Static entry points for the Java helpers, each forwarding to the fragment passed in.
     */
    companion object {
        /** Runs [action] once the text style sheet is not shown (TimelinePlayerBridge, EffectHandler). */
        @JvmStatic
        fun ensureTextStyleSheetDismissed(fragment: TimelineEditorFragment, action: () -> Any?) =
            fragment.runIfTextStyleSheetHidden { action() }

        @JvmStatic
        fun showCaptionsBottomSheet(fragment: TimelineEditorFragment) = fragment.showCaptionsBottomSheet()

        /**
         * Leaves the editor: pops it off its fragment manager's back stack. The V1 editor below takes the
         * object effects as the session holds them once the saving this editor started (Done) is over.
         */
        @JvmStatic
        fun closeEditor(fragment: TimelineEditorFragment) {
            // Lists the child jobs of the view model scope's job before the pop, and gives an
            // empty list if the scope has no Job.
            val saving = fragment.viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.children?.toList().orEmpty()
            // Found by tag in the same manager; when no fragment has that tag or it isn't an
            // EditorFragment, the result is null and nothing is restored.
            val editor = fragment.parentFragmentManager.findFragmentByTag("EditorFragment") as? editor2.EditorFragment
            // popBackStack is asynchronous, so restoreSavedEffects below runs before the pop is
            // carried out.
            fragment.parentFragmentManager.popBackStack()
            editor?.restoreSavedEffects(saving)
        }
    }
}

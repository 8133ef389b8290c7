/*
 * Runs the video editor's overlay screen. It is a RelativeLayout that inflates its layout, gathers
 * every child into an EditorScreenBinding, and wires clicks, seek bars and lists to handler
 * objects that call back into it. Its core is an integer panel state, viewState, which starts at
 * 100: setState first animates out the panel of the old state, then stores the new state, then
 * lets restoreViewsForState animate in the new panel while scaling and shifting the preview
 * surface and the board to make room. Leaving a panel either keeps its edits through
 * commitEffectChange or closes it the back-button way through applyStateSideEffects; both reach
 * the editor's view model through callback, cast to EditorEventListener. Clicks and touches share
 * lastEventTime, so takeClick and onInterceptTouchEvent lock out input for 3 ms after an accepted
 * click, and the setters at the end push view-model values, often untyped, onto the overlay's
 * views.
 */
package com.fenriro.sdk.veui.ui.widget

import arclick.ArEffectClickHandler
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation2.AnimationsKt
import app.gesture.CallbackDispatcher as OverlayHandler
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.ui.widget.TitledImageView
import com.fenriro.sdk.core.ui.widget.TrackCutView
import com.fenriro.sdk.core.ui.widget.WaitDialogView
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.veui.ui.PlaybackControllerView
import common.CommonUtils
import app.editor.binding.EditorScreenBinding
import app.editor7.ActionEffect as EffectAction
import app.editor7.EditorEffectsRepository as EffectsManagerImpl
import editor2.hasBlurEffects
import editor2.hasCaptions
import editor2.hasColorEffects
import editor2.hasMaskEffects
import editor2.hasStickers
import editor2.hasTextEffects
import editor2.hasTimeEffects
import editor2.hasVisualEffects
import editor2.effectsManager
import editor2.onNext
import editor2.originalVolume
import app.editor7.TimeLineEntryPosition
import editor2.AdjustTrackData
import editor2.AdjustTrackDurations
import editor2.AppliedEffectsState
import editor.DiscardRecommendedSoundBlock
import editor2.EditorFragment
import editor2.EditorEventListener as EditorOverlayCallbackImpl
import editor2.EditorViewModel
import editor.EffectRestoreCallback
import app.editor.EffectsAdapter
import app.editor.EffectsData
import app.media.ImageLoader
import kotlinx.coroutines.a0_2
import com.fenriro.sdk.veui.databinding.ViewEditorConfigViewerBinding
import app.camera.reset.SwitchClickListener as DelegatingClickListener
import app.effects.ui.EffectsAdapter as CheckableArEffectsAdapter
import app.effect.MaskEffectDrawable
import app.autocut3.MusicAdapter
import music.track.MusicTrack
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import app.compat.EffectActionListener as ActionEffectCallback
import app.compat.EditorVisibilityAction as BindingAnimationAction
import app.compat.DraftMode
import app.compat.EffectCallback as EditorActionCallback
import app.compat.EditorOverlayCallback
import app.compat.TaskRunnable as EffectsSubmitAction
import app.compat.EditorOverlayHandler as OverlayAction
import app.compat.EditorOverlayClickListener as OverlayClickListener
import app.compat.EditorOverlayAction as OverlayFunction
import app.compat.ViewVisibilityAction as PanelAnimationAction
import overlay.TrackCutListener
import app.compat.OverlayChildrenAction
import app.compat.EditTrackBottomSheet as VolumeSeekBarListener
import app.styleables.StyleableAttrs
import app.videoplayer.VideoPlayer as VideoPlayerImpl
import editor2.setMusicEffects
import gl.Viewport
import app.draft.VolumeParams
import java.util.Stack
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The handler objects created here (OverlayAction, OverlayFunction, BindingAnimationAction and the
 * rest) all receive this instance. The lazy view sets are built with LazyThreadSafetyMode.NONE, so
 * they have to be read from a single thread.
 */
class EditorOverlayView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * Static entry points for Java callers; each one forwards to an instance method and adds no
     * logic of its own.
     */
    companion object {
        const val DEFAULT_STYLE_ATTR = 0

        /** The state the overlay starts in and returns to: no panel open. */
        const val DEFAULT_STATE = 100

        /** The overlay's state refresh under the name androidx.activity.b_2's last kind calls. */
        @JvmStatic
        fun a(view: EditorOverlayView) = view.refreshState()

        /**
         * A panel animation started (idle false) or ended (idle true): the same report as animationInProgressCallback,
         * which blocks the overlay's touches and navigation buttons while a panel moves.
         */
        @JvmStatic
        fun updatePanelState(view: EditorOverlayView, idle: Boolean) = view.animationInProgressCallback(!idle)

        /** The action views that setActionViewsAlpha fades (the Java panel helpers show and hide them). */
        @JvmStatic
        fun getOverlayViews(view: EditorOverlayView): Set<View> = view.actionViews
    }

    /**
     * Read by setState to choose what to animate out and by restoreViewsForState to choose what to
     * animate in. The values handled are 100, 101, 102, 103, 106, 107, 108, 109, 110 and 111; any
     * other value matches no branch and shows or hides nothing. It is assigned in one place only,
     * inside setState.
     */
    var viewState = 100
        private set

    /**
     * Exposed as JvmFields so Java helpers can reach the adapters; both adapters get their image
     * loader from setImageLoader.
     */
    @JvmField val colorEffectsAdapter = CheckableArEffectsAdapter(R.layout.item_editor_lut)
    @JvmField val effectsAdapter = EffectsAdapter()
    /**
     * Backs autoCutMusicList. Its two handlers each receive this overlay, and setAutoCutTracks and
     * setMusicListAndScrollToTop feed it.
     */
    private val musicAdapter = MusicAdapter(OverlayAction(this, 1), OverlayAction(this, 2))
    /**
     * Passed to Timeouts.durationMs, which returns it unchanged as milliseconds, so the click and
     * touch lock-out lasts 3 ms.
     */
    private val touchTimeoutType = 3
    /**
     * Reused by onTouchEvent on each event, so the hit test allocates no new Rect per touch.
     */
    private val hitRect = Rect()

    /**
     * Handed to every panel animation as its in-progress report. It can be replaced, and the
     * companion's updatePanelState calls it with the idle flag inverted.
     */
    var animationInProgressCallback: (Boolean) -> Unit = OverlayAction(this, 0)

    /**
     * The three view collections are built on first read by handler objects that receive this
     * overlay. After that the same collection is returned each time and edited in place by
     * setDescription, updateActionsState and setTrimButtonVisibility.
     */
    private val actionViewsLazy = ViewUtils.lazyOf(3, OverlayFunction(this, 0))
    private val editorOptionViewsLazy = ViewUtils.lazyOf(3, OverlayFunction(this, 8))
    private val navigationButtonViewsLazy = ViewUtils.lazyOf(3, OverlayFunction(this, 9))

    /**
     * Starts as NORMAL, so the trim button stays hidden until setCloseButtonState passes DRAFTS.
     */
    private var closeButtonState: DraftMode = DraftMode.NORMAL

    /**
     * With null, the discard, apply and commit methods skip all view-model work but still change
     * state. When it is set, those methods cast it to EditorEventListener, so any other
     * EditorOverlayCallback implementation makes them throw ClassCastException.
     */
    var callback: EditorOverlayCallback? = null
    val binding: EditorScreenBinding

    private var imageLoader: ImageLoader? = null
    /**
     * Kept so that setOptionsVisible can cancel a fade still running before it starts the next
     * one.
     */
    private var optionsAlphaAnimator: AnimatorSet? = null
    /**
     * Set by setEffectApplying. While it is true, commitEffectChange returns at once and the
     * effects list refuses horizontal scrolling.
     */
    private var effectApplying = false
    /**
     * While true, a tap outside the color panel in state 101 does not commit the change and falls
     * through to the default touch handling.
     */
    internal var touchBlocked = false

    /** touchBlocked for the Java click handlers (PlaybackClickHandler): a moving panel blocks the buttons. */
    val isTouchBlocked: Boolean get() = touchBlocked
    /**
     * The elapsed-realtime time of the last click takeClick accepted. onInterceptTouchEvent shares
     * it and uses the same window to swallow touches; it starts at 0, so no lock-out is active at
     * first.
     */
    internal var lastEventTime = 0L

    /**
     * Read once from the styled attributes at index 3 and reused by setCloseButtonState for both
     * the back view and the config viewer's close view.
     */
    private val lutCloseIconResId: Int

    /**
     * Views faded by setActionViewsAlpha and enabled or disabled by setControlsEnabled. The cast
     * is unchecked, so the initializer must produce a mutable set of views.
     */
    @Suppress("UNCHECKED_CAST")
    private val actionViews: MutableSet<View>
        get() = actionViewsLazy.value as MutableSet<View>

    /**
     * Views shown or hidden together by setOptionsVisible and setEditorOptionsVisibility;
     * setTrimButtonVisibility adds and removes the trim button here.
     */
    @Suppress("UNCHECKED_CAST")
    private val editorOptionViews: MutableSet<View>
        get() = editorOptionViewsLazy.value as MutableSet<View>

    /**
     * Only setNavigationButtonsClickable reads this list; unlike the two sets above, nothing in
     * this class adds to it.
     */
    @Suppress("UNCHECKED_CAST")
    private val navigationButtonViews: List<View>
        get() = navigationButtonViewsLazy.value as List<View>

    /**
     * These properties hold no state of their own: each one reads and writes the board view or the
     * surface view inside binding.
     */
    var boardCallback: EditorActionCallback?
        get() = binding.editorBoardView.onActionCallback
        set(value) {
            binding.editorBoardView.onActionCallback = value
        }

    var screenViewport: Viewport?
        get() = binding.editorBoardView.screenViewport
        set(value) {
            binding.editorBoardView.screenViewport = value
        }

    val surfaceHolder: SurfaceHolder
        get() = binding.editorSurfaceView.holder

    /**
     * The history stack lives in the timeline view. commitEffectChange stores this same stack
     * object, not a copy, into the view model for the mask, visual and time panels, and
     * setEffectsHistory replaces it.
     */
    val videoEffectsHistory: Stack<ArrayList<TimeLineEntryPosition>>
        get() = binding.editorTimeLineView.effectsHistory

    /**
     * Order matters here. The layout is inflated before any lookup, binding is assigned before the
     * methods that read it (setTrimButtonVisibility, restoreViewsForState) are called, and the
     * styled attributes are recycled before the listeners are wired.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_overlay, this)

        // Each lookup throws NullPointerException naming the resource if the inflated layout lacks
        // that id, so a layout missing any of these views fails at construction.
        val autoCutMusicList: RecyclerView = requireChildView(this, R.id.autoCutMusicList)
        val autoCutTrackArtist: TextView = requireChildView(this, R.id.autoCutTrackArtist)
        val autoCutTrackCover: AppCompatImageView = requireChildView(this, R.id.autoCutTrackCover)
        val autoCutTrackCutView: TrackCutView = requireChildView(this, R.id.autoCutTrackCutView)
        val autoCutTrackName: TextView = requireChildView(this, R.id.autoCutTrackName)
        val cameraOverlayMusicDeleteBtn: ImageView = requireChildView(this, R.id.cameraOverlayMusicDeleteBtn)
        // Looked up only to require that these views exist; the results are not kept.
        requireChildView<View>(this, R.id.divider)
        requireChildView<View>(this, R.id.dividerAdjust)
        val editorActionsView: EditorActionsView = requireChildView(this, R.id.editorActionsView)
        val editorApplyEffectHint: TextView = requireChildView(this, R.id.editorApplyEffectHint)
        val editorAutoCutAdjustSoundApplyBtn: ImageView =
            requireChildView(this, R.id.editorAutoCutAdjustSoundApplyBtn)
        requireChildView<View>(this, R.id.editorAutoCutAdjustSoundBackground)
        val editorAutoCutAdjustSoundCloseBtn: ImageView =
            requireChildView(this, R.id.editorAutoCutAdjustSoundCloseBtn)
        val editorAutoCutAdjustSoundParentView: ConstraintLayout =
            requireChildView(this, R.id.editorAutoCutAdjustSoundParentView)
        val editorAutoCutMusicApplyBtn: ImageView = requireChildView(this, R.id.editorAutoCutMusicApplyBtn)
        val editorAutoCutMusicCloseBtn: ImageView = requireChildView(this, R.id.editorAutoCutMusicCloseBtn)
        val editorAutoCutMusicParentView: ConstraintLayout =
            requireChildView(this, R.id.editorAutoCutMusicParentView)
        val editorAutoCutMusicVolumeParentView: ConstraintLayout =
            requireChildView(this, R.id.editorAutoCutMusicVolumeParentView)
        val editorAutoCutVolumeApplyBtn: ImageView = requireChildView(this, R.id.editorAutoCutVolumeApplyBtn)
        val editorAutoCutVolumeCloseBtn: ImageView = requireChildView(this, R.id.editorAutoCutVolumeCloseBtn)
        val editorBackView: AppCompatImageView = requireChildView(this, R.id.editorBackView)
        val editorBoardView: BoardView = requireChildView(this, R.id.editorBoardView)
        val editorBottomFadeGradient: AppCompatImageView = requireChildView(this, R.id.editorBottomFadeGradient)
        requireChildView<TextView>(this, R.id.editorColorEffectsLabel)
        val editorColorEffectsParentView: LinearLayout = requireChildView(this, R.id.editorColorEffectsParentView)
        val editorColorEffectsRv: RecyclerView = requireChildView(this, R.id.editorColorEffectsRv)
        val editorEffectUndoBtn: TextView = requireChildView(this, R.id.editorEffectUndoBtn)
        val editorEffectsPlaybackView: PlaybackControllerView =
            requireChildView(this, R.id.editorEffectsPlaybackView)
        requireChildView<View>(this, R.id.editorMusicBackground)
        requireChildView<View>(this, R.id.editorMusicVolumeBackground)
        val editorMusicVolumeBtn: ImageView = requireChildView(this, R.id.editorMusicVolumeBtn)
        val editorOverlayMusicTopBtn: TitledImageView = requireChildView(this, R.id.editorOverlayMusicTopBtn)
        val editorOverlayMusicTopBtnBackground: View =
            requireChildView(this, R.id.editorOverlayMusicTopBtnBackground)
        val editorSurfaceParentView: FrameLayout = requireChildView(this, R.id.editorSurfaceParentView)
        val editorSurfaceView: SurfaceView = requireChildView(this, R.id.editorSurfaceView)
        val editorTimeLineView: TimeLineEditorView = requireChildView(this, R.id.editorTimeLineView)
        val editorTopFadeGradient: AppCompatImageView = requireChildView(this, R.id.editorTopFadeGradient)
        val editorTrimBtn: TitledImageView = requireChildView(this, R.id.editorTrimBtn)
        val editorVisualAndTimeEffectsParentView: ConstraintLayout =
            requireChildView(this, R.id.editorVisualAndTimeEffectsParentView)
        val editorVisualAndTimeEffectsRv: RecyclerView = requireChildView(this, R.id.editorVisualAndTimeEffectsRv)
        val editorWaitDialog: WaitDialogView = requireChildView(this, R.id.editorWaitDialog)
        val externalVideoVolumeSeekBar: AppCompatSeekBar = requireChildView(this, R.id.externalVideoVolumeSeekBar)
        val externalVideoVolumeTitle: TextView = requireChildView(this, R.id.externalVideoVolumeTitle)
        val externalVideoVolumeValue: TextView = requireChildView(this, R.id.externalVideoVolumeValue)
        val lutIntensityContainer: LinearLayoutCompat = requireChildView(this, R.id.lutIntensityContainer)
        val lutIntensitySeekBar: AppCompatSeekBar = requireChildView(this, R.id.lutIntensitySeekBar)
        val lutIntensityValue: TextView = requireChildView(this, R.id.lutIntensityValue)
        val recommendedSoundSearchBtn: ImageView = requireChildView(this, R.id.recommendedSoundSearchBtn)
        val recordedVideoVolumeSeekBar: AppCompatSeekBar = requireChildView(this, R.id.recordedVideoVolumeSeekBar)
        val recordedVideoVolumeTitle: TextView = requireChildView(this, R.id.recordedVideoVolumeTitle)
        val recordedVideoVolumeValue: TextView = requireChildView(this, R.id.recordedVideoVolumeValue)
        val timeStart: AppCompatTextView = requireChildView(this, R.id.timeStart)
        val trackDuration: AppCompatTextView = requireChildView(this, R.id.trackDuration)
        // The config viewer's children are searched under the viewer's own root. The root is then
        // cast to LinearLayout for its binding, so a root of another type throws
        // ClassCastException.
        val configRoot: View = requireChildView(this, R.id.viewEditorConfigViewer)
        val configCloseView: AppCompatImageView = requireChildView(configRoot, R.id.editorConfigViewerCloseView)
        val configLayout = configRoot as LinearLayout
        val configText: TextView = requireChildView(configRoot, R.id.editorConfigViewerText)

        val configBinding = ViewEditorConfigViewerBinding(configLayout, configCloseView, configText)
        // The argument order must match EditorScreenBinding's constructor. Many neighbouring
        // arguments share a type, so a swap would still compile.
        binding = EditorScreenBinding(
            autoCutMusicList,
            autoCutTrackArtist,
            autoCutTrackCover,
            autoCutTrackCutView,
            autoCutTrackName,
            cameraOverlayMusicDeleteBtn,
            editorActionsView,
            editorApplyEffectHint,
            editorAutoCutAdjustSoundApplyBtn,
            editorAutoCutAdjustSoundCloseBtn,
            editorAutoCutAdjustSoundParentView,
            editorAutoCutMusicApplyBtn,
            editorAutoCutMusicCloseBtn,
            editorAutoCutMusicParentView,
            editorAutoCutMusicVolumeParentView,
            editorAutoCutVolumeApplyBtn,
            editorAutoCutVolumeCloseBtn,
            editorBackView,
            editorBoardView,
            editorBottomFadeGradient,
            editorColorEffectsParentView,
            editorColorEffectsRv,
            editorEffectUndoBtn,
            editorEffectsPlaybackView,
            editorMusicVolumeBtn,
            editorOverlayMusicTopBtn,
            editorOverlayMusicTopBtnBackground,
            editorSurfaceParentView,
            editorSurfaceView,
            editorTimeLineView,
            editorTopFadeGradient,
            editorTrimBtn,
            editorVisualAndTimeEffectsParentView,
            editorVisualAndTimeEffectsRv,
            editorWaitDialog,
            externalVideoVolumeSeekBar,
            externalVideoVolumeTitle,
            externalVideoVolumeValue,
            lutIntensityContainer,
            lutIntensitySeekBar,
            lutIntensityValue,
            recommendedSoundSearchBtn,
            recordedVideoVolumeSeekBar,
            recordedVideoVolumeTitle,
            recordedVideoVolumeValue,
            timeStart,
            trackDuration,
            configBinding
        )

        // Indexes into StyleableAttrs.attrIdsFifth. Every read must come before recycle below;
        // the TypedArray must not be used after it.
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsFifth)
        lutCloseIconResId = attributes.getResourceId(3, R.drawable.ic_default)
        attributes.getResourceId(4, R.drawable.ic_default)
        val trimIconResId = attributes.getResourceId(5, R.drawable.ic_default)
        // A zero id means no gradient was given, and the image view keeps the visibility the
        // layout gave it. Only a non-zero id sets the image and makes the view visible.
        val topGradientResId = attributes.getResourceId(2, 0)
        if (topGradientResId != 0) {
            editorTopFadeGradient.setImageResource(topGradientResId)
            editorTopFadeGradient.visibility = View.VISIBLE
        }
        val bottomGradientResId = attributes.getResourceId(1, 0)
        if (bottomGradientResId != 0) {
            editorBottomFadeGradient.setImageResource(bottomGradientResId)
            editorBottomFadeGradient.visibility = View.VISIBLE
        }
        // Both effect panels take their background from attribute index 0, which is read once for
        // each panel.
        editorVisualAndTimeEffectsParentView.background = attributes.getDrawable(0)
        editorColorEffectsParentView.background = attributes.getDrawable(0)
        // The LUT intensity row starts hidden whatever the layout says.
        lutIntensityContainer.visibility = View.GONE
        // Index 6 fills slot 0 and index 7 fills slot 1; only slot 1 is shown on the music top
        // button here.
        val musicIconResIds = IntArray(2)
        val selectedMusicIconResId = attributes.getResourceId(7, R.drawable.ic_default)
        musicIconResIds[0] = attributes.getResourceId(6, R.drawable.ic_default)
        musicIconResIds[1] = selectedMusicIconResId
        editorOverlayMusicTopBtn.setImageResource(musicIconResIds[1])
        // Recycle comes after the last attribute read. The icon ids used below were copied into
        // locals before this point.
        attributes.recycle()

        // Events from the playback controls go to an OverlayHandler built with this overlay.
        editorEffectsPlaybackView.callback = OverlayHandler(3, this)
        editorBackView.setImageResource(lutCloseIconResId)
        configCloseView.setImageResource(lutCloseIconResId)
        // The back and trim buttons, and the config buttons further down, use AppUtils' throttled
        // listener with interval 3. The buttons bound through bindClick go through takeClick's
        // lock-out instead.
        ClickUtils.setThrottledClickListener(editorBackView, 3, OverlayAction(this, 25))
        editorTrimBtn.setImageResource(trimIconResId)
        // This call needs binding assigned and the trim icon already set. With the initial NORMAL
        // mode it hides the trim button and keeps it out of both view sets.
        setTrimButtonVisibility()
        ClickUtils.setThrottledClickListener(editorTrimBtn, 3, OverlayAction(this, 26))

        editorColorEffectsRv.layoutManager =
            LinearLayoutManager(editorColorEffectsRv.context, LinearLayoutManager.HORIZONTAL, false)
        editorColorEffectsRv.adapter = colorEffectsAdapter
        // With no item animator, checked-state changes rebind the items without change animations.
        editorColorEffectsRv.itemAnimator = null
        // Taps on LUT items go to an ArEffectClickHandler that holds this overlay.
        colorEffectsAdapter.callbacks = ArEffectClickHandler(1, this)

        val actionsBinding = editorActionsView.binding
        // Each main action button goes through bindClick, so every click is subject to takeClick's
        // lock-out before its OverlayAction runs.
        bindClick(actionsBinding.editorVisualEffectsBtn, OverlayAction(this, 8))
        bindClick(actionsBinding.editorMaskEffectsBtn, OverlayAction(this, 9))
        bindClick(actionsBinding.editorTimeEffectsBtn, OverlayAction(this, 10))
        bindClick(actionsBinding.editorLutsEffectsBtn, OverlayAction(this, 11))
        bindClick(actionsBinding.editorMusicBtn, OverlayAction(this, 12))
        val musicMixerBtn = actionsBinding.editorMusicMixerBtn
        // Starts activated; setSoundOn later mirrors the sound state onto this button.
        musicMixerBtn.isActivated = true
        bindClick(musicMixerBtn, OverlayAction(this, 13))
        bindClick(actionsBinding.editorStickersBtn, OverlayAction(this, 14))
        ClickUtils.setThrottledClickListener(actionsBinding.editorViewConfigBtn, 3, OverlayAction(this, 15))
        ClickUtils.setThrottledClickListener(
            configBinding.editorConfigViewerCloseView,
            3,
            OverlayAction(this, 16)
        )
        bindClick(actionsBinding.editorTextBtn, OverlayAction(this, 3))
        bindClick(actionsBinding.editorCaptionsBtn, OverlayAction(this, 4))
        bindClick(actionsBinding.editorInteractionsBtn, OverlayAction(this, 5))
        bindClick(actionsBinding.editorBlurEffectsBtn, OverlayAction(this, 6))
        bindClick(actionsBinding.editorAutoCutBtn, OverlayAction(this, 7))
        bindClick(actionsBinding.editorNextButton, OverlayAction(this, 27))

        with(binding) {
            // Inside with(binding), a plain this refers to the binding. Handlers that need the
            // overlay receive this@EditorOverlayView explicitly.
            autoCutMusicList.adapter = musicAdapter
            bindClick(cameraOverlayMusicDeleteBtn, OverlayAction(this@EditorOverlayView, 18))
            bindClick(editorOverlayMusicTopBtn, OverlayAction(this@EditorOverlayView, 19))
            bindClick(editorMusicVolumeBtn, OverlayAction(this@EditorOverlayView, 20))
            bindClick(editorAutoCutMusicApplyBtn, OverlayAction(this@EditorOverlayView, 21))
            bindClick(editorAutoCutMusicCloseBtn, OverlayAction(this@EditorOverlayView, 22))
            bindClick(recommendedSoundSearchBtn, OverlayAction(this@EditorOverlayView, 23))
            // Both volume bars, and the LUT intensity bar further down, share one listener class.
            // Each instance is told apart by its first argument and is given the binding to
            // update.
            recordedVideoVolumeSeekBar.setOnSeekBarChangeListener(
                VolumeSeekBarListener(1, this, this@EditorOverlayView)
            )
            externalVideoVolumeSeekBar.setOnSeekBarChangeListener(
                VolumeSeekBarListener(2, this, this@EditorOverlayView)
            )
            bindClick(editorAutoCutVolumeCloseBtn, OverlayAction(this@EditorOverlayView, 24))
            bindClick(editorAutoCutVolumeApplyBtn, OverlayAction(this@EditorOverlayView, 17))
            // These two buttons use plain click listeners, so they bypass takeClick's lock-out.
            editorAutoCutAdjustSoundCloseBtn.setOnClickListener(OverlayClickListener(this@EditorOverlayView, 1))
            editorAutoCutAdjustSoundApplyBtn.setOnClickListener(
                DelegatingClickListener(this, 19, this@EditorOverlayView)
            )
            // Two separate TrackCutListener instances are used, one for layout changes and one for
            // time changes, and both call back into this overlay.
            autoCutTrackCutView.setLayoutListener(TrackCutListener(this@EditorOverlayView))
            autoCutTrackCutView.setTimeChangeListener(TrackCutListener(this@EditorOverlayView))

            editorVisualAndTimeEffectsRv.itemAnimator = null
            // effects list must not scroll while an effect is being applied
            editorVisualAndTimeEffectsRv.layoutManager = object : LinearLayoutManager(
                editorVisualAndTimeEffectsRv.context,
                LinearLayoutManager.HORIZONTAL,
                false
            ) {
                // RecyclerView asks this on each scroll attempt, so toggling effectApplying takes
                // effect at once without replacing the layout manager.
                override fun canScrollHorizontally(): Boolean {
                    return !effectApplying
                }
            }
            editorVisualAndTimeEffectsRv.adapter = effectsAdapter
            // Timeline actions are handled by an OverlayHandler; the undo button below uses a
            // click listener of a different kind.
            editorTimeLineView.actionCallback = OverlayHandler(1, this@EditorOverlayView)
            editorEffectUndoBtn.setOnClickListener(OverlayClickListener(this@EditorOverlayView, 0))
        }

        // viewState is still 100 here, so this call fades in the action views and shows the editor
        // options.
        restoreViewsForState()

        // This goes through the override below, which installs a RootClickListener wrapping null.
        // Because the root then has a non-null listener, View makes it clickable, so taps on empty
        // parts of the overlay are consumed by it instead of reaching views behind it.
        setOnClickListener(null)

        // Set after the with(binding) block, with the binding passed explicitly.
        binding.lutIntensitySeekBar.setOnSeekBarChangeListener(VolumeSeekBarListener(0, binding, this))
    }

    /**
     * The cast is unchecked: a view of the wrong type is not caught here but fails with
     * ClassCastException where the result is assigned to a typed variable.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return ViewUtils.findChildViewById(root, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
    }

    /**
     * Only clickability changes; visibility and alpha stay as they are.
     */
    internal fun setNavigationButtonsClickable(clickable: Boolean) {
        navigationButtonViews.forEach { view -> view.isClickable = clickable }
    }

    /**
     * Forwarded to the board; setScrolling turns gestures off while the timeline scrolls.
     */
    fun setBoardGesturesEnabled(enabled: Boolean) {
        binding.editorBoardView.gesturesEnabled = enabled
    }

    /**
     * Closes a music sub-panel (volume or adjust sound) by sliding it down and bringing the
     * auto-cut music panel back up, while the surface and board scale to the room the music panel
     * leaves. Unlike the other panel animations it moves nothing vertically, so the surface and
     * board keep the translation they had in state 109.
     */
    fun animateBoardWithPanelOut(panel: ConstraintLayout) {
        with(binding) {
            val marginTop = (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val musicPanel = editorAutoCutMusicParentView
            val musicPanelHeight = musicPanel.height
            val screenHeight = resources.displayMetrics.heightPixels
            // The scale for the surface and board. For a 2000 px screen, a top margin of 40 and a
            // music panel of 360, it is (2000 - 40 - 360) / 2000 = 0.8; a back view without margin
            // params counts as margin 0.
            val ratio = (screenHeight - marginTop - musicPanelHeight) / (screenHeight * 1f)

            // Slide the given panel down and bring the music panel back
            AnimationsKt.playAnimatorsTogether(
                arrayOf<Animator>(
                    a0_2.R(editorSurfaceView, ratio),
                    AnimationsKt.slideDown(panel),
                    a0_2.R(editorBoardView, ratio),
                    AnimationsKt.slideUp(musicPanel)
                ),
                0L,
                OverlayFunction(this@EditorOverlayView, 2),
                PanelAnimationAction(panel, this@EditorOverlayView, 0),
                animationInProgressCallback,
                null,
                41
            )
        }
    }

    /**
     * Slides [panel] down with no music panel coming back: surface and board get their full size and place again
     * (the volumes panel opened from the main actions closes so).
     */
    fun animateBoardWithPanelDown(panel: ConstraintLayout) {
        with(binding) {
            // Unlike animateBoardWithPanelOut, the music panel is not slid back up, so afterwards
            // no panel shows. setState uses this only when state 110 closes straight to 100.
            AnimationsKt.playAnimatorsTogether(
                arrayOf<Animator>(
                    a0_2.R(editorSurfaceView, 1f),
                    AnimationsKt.translateViewBy(editorSurfaceView, -editorSurfaceView.translationY),
                    a0_2.R(editorBoardView, 1f),
                    AnimationsKt.translateViewBy(editorBoardView, -editorBoardView.translationY),
                    AnimationsKt.slideDown(panel)
                ),
                0L,
                OverlayFunction(this@EditorOverlayView, 2),
                PanelAnimationAction(panel, this@EditorOverlayView, 0),
                animationInProgressCallback,
                null,
                41
            )
        }
    }

    /**
     * Fades the editor option views to alpha 1 or 0. Both OverlayChildrenAction handlers receive
     * the same isVisible flag.
     */
    fun setOptionsVisible(isVisible: Boolean) {
        // Cancelling first keeps a previous fade from finishing after this one and leaving the
        // opposite alpha.
        optionsAlphaAnimator?.cancel()
        val endAlpha = if (isVisible) 1f else 0f
        optionsAlphaAnimator = AnimationsKt.playAnimatorsTogether(
            AnimationsKt.fadeAllTo(editorOptionViews, endAlpha),
            0L,
            OverlayChildrenAction(isVisible, this, 0),
            OverlayChildrenAction(isVisible, this, 1),
            null,
            null,
            57
        )
    }

    /**
     * Opens a music sub-panel from state 109. It slides the auto-cut music panel down and the
     * given panel up, scales the surface and board to the space above the new panel, and shifts
     * them by half the height difference plus the timeline margin.
     */
    fun animateBoardWithPanelIn(panel: ConstraintLayout) {
        with(binding) {
            val marginTop = (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val panelHeight = panel.height
            val timelineMargin =
                context.resources.getDimensionPixelSize(R.dimen.editor_overlay_timeline_extra_margin)
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2000 px screen, margin 40 and panel 300 give (2000 - 40 - 300) / 2000
            // = 0.83.
            val ratio = (screenHeight - marginTop - panelHeight) / (screenHeight * 1f)
            val musicPanel = editorAutoCutMusicParentView
            // This is an extra shift on top of the offset from state 109. A music panel of 360 and
            // this panel of 300, with a timeline margin of 16, give (360 - 300) / 2 + 16 = 46 px
            // downward.
            val boardYOffset = (musicPanel.height - panel.height) / 2f + timelineMargin

            // Hide the music panel, shrink surface and board and slide up the given panel
            AnimationsKt.playAnimatorsTogether(
                arrayOf<Animator>(
                    a0_2.R(editorSurfaceView, ratio),
                    AnimationsKt.slideDown(musicPanel),
                    AnimationsKt.translateViewBy(editorSurfaceView, boardYOffset),
                    a0_2.R(editorBoardView, ratio),
                    AnimationsKt.translateViewBy(editorBoardView, boardYOffset),
                    AnimationsKt.slideUp(panel)
                ),
                0L,
                PanelAnimationAction(panel, this@EditorOverlayView, 1),
                BindingAnimationAction(4, this, this@EditorOverlayView),
                animationInProgressCallback,
                null,
                41
            )
        }
    }

    /**
     * A non-null description names the chosen sound and brings in the delete button, which joins
     * actionViews so later fades include it. Null shows the default text and removes the button
     * both from the set and from the layout.
     */
    fun setDescription(description: String?) {
        with(binding) {
            if (description != null) {
                editorOverlayMusicTopBtn.setDescription(description)
                actionViews.add(cameraOverlayMusicDeleteBtn)
            } else {
                editorOverlayMusicTopBtn.setDescription(context.getString(R.string.editor_add_sound))
                actionViews.remove(cameraOverlayMusicDeleteBtn)
            }
            cameraOverlayMusicDeleteBtn.visibility = if (description != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Copies an AppliedEffectsState onto the action buttons and onto the music top button with its
     * background.
     */
    fun updateActionsState(state: AppliedEffectsState) {
        val actionsBinding = binding.editorActionsView.binding
        val autoCut = state.containsAutoCutState
        // In auto-cut mode the captions, music and time buttons are disabled outright. Outside
        // that mode they get setActive from the state instead.
        if (autoCut) {
            actionsBinding.editorCaptionsBtn.disable()
            actionsBinding.editorMusicBtn.disable()
            actionsBinding.editorTimeEffectsBtn.disable()
        } else {
            actionsBinding.editorCaptionsBtn.setActive(state.captionsApplied)
            actionsBinding.editorMusicBtn.setActive(state.musicApplied)
            actionsBinding.editorTimeEffectsBtn.setActive(state.timeEffectsApplied)
        }
        // Visibility depends only on captionsAvailable, so a hidden captions button may still have
        // been disabled above.
        actionsBinding.editorCaptionsBtn.visibility = if (state.captionsAvailable) View.VISIBLE else View.GONE
        actionsBinding.editorAutoCutBtn.setActive(autoCut)
        actionsBinding.editorLutsEffectsBtn.setActive(state.colorEffectsApplied)
        actionsBinding.editorVisualEffectsBtn.setActive(state.visualEffectsApplied)
        actionsBinding.editorMaskEffectsBtn.setActive(state.maskEffectsApplied)
        actionsBinding.editorTextBtn.setActive(state.textApplied)
        actionsBinding.editorStickersBtn.setActive(state.stickersApplied)
        actionsBinding.editorInteractionsBtn.setActive(state.interactionsApplied)
        actionsBinding.editorBlurEffectsBtn.setActive(state.blurApplied)
        with(binding) {
            // The music top button and its background show only in auto-cut mode. While shown,
            // they belong to actionViews, so setActionViewsAlpha and setControlsEnabled reach
            // them.
            if (autoCut) {
                actionViews.add(editorOverlayMusicTopBtnBackground)
                actionViews.add(editorOverlayMusicTopBtn)
            } else {
                actionViews.remove(editorOverlayMusicTopBtnBackground)
                actionViews.remove(editorOverlayMusicTopBtn)
            }
            editorOverlayMusicTopBtnBackground.visibility = if (autoCut) View.VISIBLE else View.GONE
            editorOverlayMusicTopBtn.visibility = if (autoCut) View.VISIBLE else View.GONE
        }
    }

    /**
     * Leaves the auto-cut music panel (state 109) dropping the recommended sound. While the
     * preview is playing, it also restores the music effects and original volume the effects
     * manager holds. The view-model work runs only when a callback is set; the state goes back to
     * 100 either way.
     */
    fun discardRecommendedSound() {
        val overlayCallback = callback
        if (overlayCallback != null) {
            Log.d("AutoCut", "onDiscardRecommendedSound")
            // Reaches the view model through the fragment behind the callback; the cast throws if
            // callback is some other EditorOverlayCallback.
            val viewModel = (overlayCallback as EditorOverlayCallbackImpl).fragment.getViewModel()
            // Start index 0 picks CoroutineStart.DEFAULT. The block runs on Dispatchers.Default in
            // the view model's scope, while the lines below carry on at once on this thread
            // without waiting for it.
            CoroutineLauncher.launch(
                ViewUtils.scopeOf(viewModel),
                CoroutineContexts.defaultContext,
                0,
                DiscardRecommendedSoundBlock(viewModel, null),
                2
            )
            // The recommended sound is stopped and cleared before its loader and job are touched,
            // and the job reference is set to null afterwards.
            viewModel.stopRecommendedSound()
            viewModel.recommendedSound = null
            viewModel.recommendedSoundsLoader.loadingJob?.d(null)
            viewModel.recommendedSoundJob?.d(null)
            viewModel.recommendedSoundJob = null
            val player = viewModel.player
            // Only a playing preview with a player gets its music and volume restored; a paused or
            // missing player is left as it is.
            if (player != null && viewModel.isPlaying.value == true) {
                val effectsManager = viewModel.effectsManager
                val musicEffects = (effectsManager as EffectsManagerImpl).musicEffects
                (viewModel.player as VideoPlayerImpl?)?.setMusicEffects(musicEffects)
                // savedOriginalVolume is used as it is, with no division by 100, unlike the
                // percent values in applyAutoCutMusicVolume.
                val originalVolume = viewModel.savedOriginalVolume
                (viewModel.player as VideoPlayerImpl?)?.setOriginalVolume(originalVolume)
                effectsManager.originalVolume = originalVolume
            }
            // The editing step is completed in the view model after the player has been restored,
            // and even when the preview was not playing.
            viewModel.completeEditingEffect()
        }
        setState(100)
    }

    /**
     * Leaves the adjust-sound panel (111) undoing its trim. The track strip's scroller is stopped,
     * the overlay returns to state 109, and the recommended sound gets back the trim start saved
     * before editing, then is applied and restarted.
     */
    fun autoCutAdjustSoundDiscard() {
        // Ends any scroll animation on the strip at once, so it does not keep moving after the
        // panel closes.
        binding.autoCutTrackCutView.scroller.forceFinished(true)
        // The state changes before the callback check, so the panel closes even without a
        // callback.
        setState(109)
        val overlayCallback = callback
        if (overlayCallback != null) {
            Log.d("AutoCut", "onAutoCutAdjustSoundDiscard")
            val viewModel = (overlayCallback as EditorOverlayCallbackImpl).fragment.getViewModel()
            val recommendedSound = viewModel.recommendedSound
            // A null recommended sound stays null; otherwise only trimStartMs changes. For
            // example, a sound trimmed to 12000 ms with 5000 ms saved goes back to 5000 ms.
            viewModel.recommendedSound = recommendedSound?.copy(trimStartMs = viewModel.savedTrimStartMs)
            viewModel.applyRecommendedSound()
            viewModel.restartRecommendedSound()
        }
    }

    /**
     * Leaves the volumes panel (110) applying its values, then returns to the state recorded in
     * volumesReturnState.
     */
    fun applyAutoCutMusicVolume() {
        val overlayCallback = callback
        if (overlayCallback != null) {
            // The panel's values as its bars left them: 2006 reads them back (the video's volume, the music's).
            (overlayCallback as EditorOverlayCallbackImpl).onActionClicked(2006)
            val viewModel = (overlayCallback as EditorOverlayCallbackImpl).fragment.getViewModel()
            // When no value has been published, the volume changes are skipped, but autoSave below
            // still runs.
            val volumeParams = viewModel.volumeParamsLiveData.value as VolumeParams?
            if (volumeParams != null) {
                // Volumes are held as percents and passed on as 0..1, so 75 becomes 0.75. The
                // additional volume is applied only when additionalAvailable. The state the panel was
                // opened from is entered whether or not a callback or volume params exist.
                val originalVolume = volumeParams.originalVolume / 100f
                (viewModel.player as VideoPlayerImpl?)?.setOriginalVolume(originalVolume)
                (viewModel.effectsManager as EffectsManagerImpl).originalVolume = originalVolume
                if (volumeParams.additionalAvailable) {
                    viewModel.setAutoCutAdditionalSoundVolume(volumeParams.additionalVolume / 100f)
                }
            }
            viewModel.autoSave()
        }
        // volumesReturnState is 109 unless it has been changed, so by default the auto-cut music
        // panel comes back.
        setState(volumesReturnState)
    }

    /**
     * Leaves an effect panel keeping its edits. For the mask, visual and time panels, the
     * timeline's history stack is handed to the view model and the applied-effects summary is
     * recomputed. Every state with an action code then applies and completes the edit, and the
     * state returns to 100.
     */
    fun commitEffectChange() {
        // While an effect is still being applied, nothing happens and the panel stays open. A tap
        // outside the color panel that led here is still consumed by onTouchEvent.
        if (effectApplying) return
        // States without an action code (100, 106, 107, 110, 111 and any unlisted value) return
        // here without leaving their state.
        val actionCode = getStateActionCode() ?: return
        val overlayCallback = callback
        if (overlayCallback != null) {
            val fragment = (overlayCallback as EditorOverlayCallbackImpl).fragment
            when (actionCode) {
                // Only 1000, 1001, 2001 and 2002 refresh the summary. Code 2005, from state 109,
                // goes straight to the apply and complete calls below.
                1000, 1001, 2001, 2002 -> {
                    val viewModel = fragment.getViewModel()
                    val history = fragment.binding.editorOverlayView.videoEffectsHistory
                    // Code 1000 stores no history. The other three store the same stack object
                    // into the view-model field for their panel.
                    when (actionCode) {
                        1001 -> viewModel.maskEffectsHistory = history
                        2001 -> viewModel.visualEffectsHistory = history
                        2002 -> viewModel.timeEffectsHistory = history
                    }
                    // While the view model blocks callbacks, the summary is not republished, but
                    // the apply and complete calls below still run.
                    if (!viewModel.callbacksBlocked.get()) {
                        val effectsManager = viewModel.effectsManager as EffectsManagerImpl
                        val colorEffectsApplied = effectsManager.hasColorEffects()
                        val visualEffectsApplied = effectsManager.hasVisualEffects()
                        val timeEffectsApplied = effectsManager.hasTimeEffects()
                        // Music counts as applied when any music track exists or when the effects
                        // manager has music effects.
                        val musicApplied = !viewModel.musicTracks().isEmpty() || effectsManager.hasMusicEffects
                        val textApplied = effectsManager.hasTextEffects()
                        val stickersApplied = effectsManager.hasStickers()
                        val interactionsApplied = EditorViewModel.hasInteractions(viewModel)
                        val maskEffectsApplied = effectsManager.hasMaskEffects()
                        val blurApplied = effectsManager.hasBlurEffects()
                        // Captions count as applied only outside auto-cut mode, which matches
                        // updateActionsState disabling the captions button in that mode.
                        val captionsApplied = effectsManager.hasCaptions() && !viewModel.isAutoCutMode()
                        val autoCutMode = viewModel.isAutoCutMode()
                        val captionsAvailable = EditorViewModel.isCaptionsAvailable(viewModel)
                        val updatedState = AppliedEffectsState(
                            colorEffectsApplied,
                            timeEffectsApplied,
                            visualEffectsApplied,
                            maskEffectsApplied,
                            musicApplied,
                            textApplied,
                            stickersApplied,
                            interactionsApplied,
                            blurApplied,
                            captionsApplied,
                            autoCutMode,
                            captionsAvailable
                        )
                        viewModel.appliedEffectsState.onNext(updatedState)
                    }
                }
            }
            // The view model is fetched again for each call rather than reused from the branch
            // above, and both calls run for every action code.
            fragment.getViewModel().onApplyVideoEffects()
            fragment.getViewModel().completeEditingEffect()
        }
        // reset to default state
        setState(100)
    }

    /**
     * Maps a panel state to the action code used by commitEffectChange and applyStateSideEffects:
     * 101 gives 1000, 108 gives 1001, 102 gives 2001, 103 gives 2002 and 109 gives 2005. Every
     * other state gives null.
     */
    fun getStateActionCode(): Int? =
        when (viewState) {
            108 -> 1001
            109 -> 2005
            101 -> 1000
            102 -> 2001
            103 -> 2002
            else -> null
        }

    /**
     * The listener holds both the overlay and the action, so one listener class serves every bound
     * button.
     */
    fun bindClick(view: View, action: OverlayAction) {
        view.setOnClickListener(DelegatingClickListener(this, 20, action))
    }

    /**
     * A click bound by bindClick (SwitchClickListener kind 20) is taken only once the touch lock-out
     * after the last one has passed; a taken click starts a new lock-out.
     */
    fun takeClick(): Boolean {
        // For example, with lastEventTime at 1000 and a 3 ms window, a click at 1003 is refused (3
        // <= 3), and one at 1004 is taken and moves lastEventTime to 1004.
        val now = SystemClock.elapsedRealtime()
        if (now - lastEventTime <= Timeouts.durationMs(touchTimeoutType)) {
            return false
        }
        lastEventTime = now
        return true
    }

    /**
     * Within the same window after an accepted click, the overlay intercepts every touch, so
     * children get none and the events come to onTouchEvent. After the window, RelativeLayout's
     * default interception applies.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - lastEventTime
        return if (elapsed > Timeouts.durationMs(touchTimeoutType)) {
            super.onInterceptTouchEvent(event)
        } else {
            true
        }
    }

    /**
     * Only the color effects panel (101) closes on an outside tap. Other states, and 101 while
     * touchBlocked, use RelativeLayout's handling, which consumes the touch because the root is
     * clickable.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (viewState == 101 && !touchBlocked) {
            val panel = binding.editorColorEffectsParentView
            // Fills the shared hitRect with the panel's bounds in its parent's coordinates.
            panel.getHitRect(hitRect)
            // a tap outside the color effects panel commits the change
            if (!hitRect.contains(event.x.toInt(), event.y.toInt())) {
                commitEffectChange()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Trim shows only in DRAFTS mode. The button also joins or leaves both view sets, so fades and
     * option visibility don't bring back a trim button that is meant to be gone.
     */
    fun setTrimButtonVisibility() {
        binding.editorTrimBtn.visibility =
            if (closeButtonState == DraftMode.DRAFTS) View.VISIBLE else View.GONE

        if (closeButtonState == DraftMode.DRAFTS) {
            actionViews.add(binding.editorTrimBtn)
            editorOptionViews.add(binding.editorTrimBtn)
        } else {
            actionViews.remove(binding.editorTrimBtn)
            editorOptionViews.remove(binding.editorTrimBtn)
        }
    }

    /**
     * Shows the views for the current state
     */
    fun restoreViewsForState() {
        // Animates in whatever belongs to viewState. setState calls it after storing the new
        // state, and refreshState calls it on its own. It does not undo the previous state, so
        // calling it twice runs the entry animation twice.
        with(binding) {
            when (viewState) {
                100 -> {
                    setActionViewsAlpha(true)
                    setEditorOptionsVisibility(true)
                }

                // The color panel slides up over 250 ms while the visual and time panel is made
                // invisible; the surface and board keep their size.
                101 -> {
                    val panel = editorColorEffectsParentView
                    // Placing the panel one height below its place first makes the slide start
                    // from there, even if an earlier animation left it somewhere else.
                    panel.translationY = panel.height.toFloat()
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<ValueAnimator>(AnimationsKt.slideUp(panel)),
                        250L,
                        OverlayFunction(this@EditorOverlayView, 6),
                        OverlayFunction(this@EditorOverlayView, 7),
                        animationInProgressCallback,
                        null,
                        32
                    )
                    editorVisualAndTimeEffectsParentView.visibility = View.INVISIBLE
                }

                // Visual (102), time (103) and mask (108) effects share one panel and timeline;
                // only the hint text differs between them.
                102, 103, 108 -> {
                    val marginTop =
                        (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val panel = editorVisualAndTimeEffectsParentView
                    val panelHeight = panel.height
                    val timelineMargin =
                        context.resources.getDimensionPixelSize(R.dimen.editor_overlay_timeline_extra_margin)
                    val screenHeight = resources.displayMetrics.heightPixels
                    val ratio = (screenHeight - marginTop - panelHeight) / (screenHeight * 1f)
                    // For example, panel 400, margin 40 and timeline margin 16 give (400 - 40) /
                    // -2 + 16 = -164, moving the surface and board up 164 px. setState's exit for
                    // these states uses the mirrored formula and gets +164, so with unchanged
                    // heights they end up where they started.
                    val boardYOffset = (panelHeight - marginTop) / -2f + timelineMargin
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<Animator>(
                            a0_2.R(editorSurfaceView, ratio),
                            AnimationsKt.translateViewBy(editorSurfaceView, boardYOffset),
                            a0_2.R(editorBoardView, ratio),
                            AnimationsKt.translateViewBy(editorBoardView, boardYOffset),
                            AnimationsKt.slideUp(panel)
                        ),
                        0L,
                        BindingAnimationAction(5, this, this@EditorOverlayView),
                        BindingAnimationAction(6, this, this@EditorOverlayView),
                        animationInProgressCallback,
                        null,
                        41
                    )

                    val effectString = when (this@EditorOverlayView.viewState) {
                        103 -> context.getString(R.string.editor_effect_time_hint)
                        108 -> context.getString(R.string.editor_effect_masks_hint)
                        else -> context.getString(R.string.editor_effect_hint)
                    }
                    editorApplyEffectHint.text = effectString
                }

                // The board hides and the options fade out. setBoardVisible keeps the board hidden
                // while in this state, and setState's exit for 106 shows it again.
                106 -> {
                    editorBoardView.visibility = View.INVISIBLE
                    setOptionsVisible(false)
                }

                // Only the options fade out; the board stays as it is.
                107 -> setOptionsVisible(false)

                // Opens the auto-cut music panel with the same scaling as 102, but with an offset
                // measured from the surface's current translation.
                109 -> {
                    val marginTop =
                        (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val panel = editorAutoCutMusicParentView
                    val panelHeight = panel.height
                    val timelineMargin =
                        context.resources.getDimensionPixelSize(R.dimen.editor_overlay_timeline_extra_margin)
                    val screenHeight = resources.displayMetrics.heightPixels
                    val ratio = (screenHeight - marginTop - panelHeight) / (screenHeight * 1f)
                    val surfaceView: View = editorSurfaceView
                    // Subtracting the present translationY makes the surface's current translation
                    // part of the offset. This matters when the surface is still shifted, for
                    // example after setState skipped 109's exit animation on the way to 110 or
                    // 111.
                    val boardYOffset =
                        (panelHeight - marginTop) / -2f + timelineMargin - surfaceView.translationY
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<Animator>(
                            a0_2.R(surfaceView, ratio),
                            AnimationsKt.translateViewBy(surfaceView, boardYOffset),
                            a0_2.R(editorBoardView, ratio),
                            AnimationsKt.translateViewBy(editorBoardView, boardYOffset),
                            AnimationsKt.slideUp(panel)
                        ),
                        0L,
                        BindingAnimationAction(2, this, this@EditorOverlayView),
                        BindingAnimationAction(3, this, this@EditorOverlayView),
                        animationInProgressCallback,
                        null,
                        41
                    )
                }

                // The sub-panels use animateBoardWithPanelIn, which also slides the music panel
                // away.
                110 -> animateBoardWithPanelIn(editorAutoCutMusicVolumeParentView)

                111 -> animateBoardWithPanelIn(editorAutoCutAdjustSoundParentView)
            }
        }
    }

    /**
     * Undo for the timeline of the visual, time and mask panels: it drops the top history entry,
     * if there is one, and shows the entries the stack state reports as current. Other states are
     * ignored.
     */
    fun restoreTimelineState() {
        val state = viewState
        if (state == 102 || state == 103 || state == 108) {
            val timeLineView = binding.editorTimeLineView
            val timeline = timeLineView.binding.timelineEffectsView
            val stackState = timeLineView.effectsStackState
            // An empty history is not popped, so repeated undos stop at the oldest entries instead
            // of throwing EmptyStackException.
            if (!stackState.history.empty()) {
                stackState.history.pop()
            }
            // The timeline is redrawn from the stack state even when nothing was popped.
            timeline.effectsList = stackState.currentEntries()
        }
    }

    /**
     * Leaves the current panel discarding its pending work, as the back button and
     * EditingPanel.close do. States 100, 106 and 107 just return to 100; 109, 110 and 111 have
     * their own discard or apply methods; the effect panels undo their edits through the view
     * model.
     */
    fun applyStateSideEffects() {
        val state = viewState
        if (state != 100 && state != 106 && state != 107) {
            when (state) {
                109 -> discardRecommendedSound()
                // Leaving 110 this way applies the current volume params and returns to where it was opened.
                110 -> applyAutoCutMusicVolume()
                111 -> autoCutAdjustSoundDiscard()
                else -> {
                    // A state without an action code returns without calling setState, so it stays
                    // as it is.
                    val actionCode = getStateActionCode() ?: return
                    val overlayCallback = callback
                    if (overlayCallback != null) {
                        val fragment = (overlayCallback as EditorOverlayCallbackImpl).fragment
                        // Code 1000 (the color panel) unchecks the selected color effect, while
                        // 1001, 2001 and 2002 go through the pending effect actions. Code 2005
                        // cannot reach this point because state 109 is handled above.
                        if (actionCode != 1000) {
                            if (actionCode == 1001 || actionCode == 2001 || actionCode == 2002) {
                                val viewModel = fragment.getViewModel()
                                val actionStack = viewModel.effectActionStack
                                if (actionStack != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    for (action in actionStack.buildEffectStack() as Stack<EffectAction>) {
                                        val type = action.type
                                        val effect = action.effect
                                        if (type != 10) {
                                            if (type != 11) {
                                                continue
                                            }
                                            // For type 11, the effect is looked up by uuid in the
                                            // current stack and, when found, handed to a restore
                                            // callback of kind 2. A missing stack, list or match
                                            // is skipped.
                                            val uuid = effect.uuid
                                            val restoreCallback = EffectRestoreCallback(viewModel, 2)
                                            val currentStack = viewModel.effectActionStack
                                            if (currentStack != null) {
                                                val effects = currentStack.stack
                                                if (effects != null) {
                                                    val timedEffect = CommonUtils.findEffectById(effects, uuid)
                                                    if (timedEffect != null) {
                                                        restoreCallback.accept(timedEffect)
                                                    }
                                                }
                                            }
                                            continue
                                        }
                                        // For type 10, the effect is removed from the effects
                                        // manager by uuid, and a mask drawable is also handed to a
                                        // restore callback of kind 1.
                                        val uuid = effect.uuid
                                        (viewModel.effectsManager as EffectsManagerImpl).removeEffect(uuid)
                                        val restoreCallback = EffectRestoreCallback(viewModel, 1)
                                        if (effect is MaskEffectDrawable) {
                                            restoreCallback.accept(effect)
                                        }
                                    }
                                }
                            }
                        } else {
                            // The selected color effect is passed through the fragment's
                            // toggleArEffect with checked set to false.
                            val effect = fragment.getViewModel().selectedColorEffect
                            EditorFragment.toggleArEffect(fragment, CheckableArEffect(effect, false, false))
                        }
                        // Runs for every action code, after the undo steps above.
                        fragment.getViewModel().completeEditingEffect()
                    }
                    // Reached even when callback is null, so the panel still closes.
                    setState(100)
                }
            }
        } else {
            setState(100)
        }
    }

    /**
     * Taps in the effects list reach this callback through effectsAdapter.
     */
    fun setActionEffectCallback(callback: ActionEffectCallback) {
        effectsAdapter.callback = callback
    }

    /**
     * Gives the track strip the audio and video lengths, then scrolls it to the start position
     * once it has been laid out with them.
     */
    fun setAdjustTrackData(data: AdjustTrackData) {
        with(binding) {
            autoCutTrackCutView.setDurations(data.audioDurationMs, data.videoDurationMs)
            autoCutTrackCutView.requestLayout()
            // requestLayout was just called, so doOnLayout waits for the next layout pass instead
            // of running at once; scrolling earlier would use sizes from the old durations.
            autoCutTrackCutView.doOnLayout {
                autoCutTrackCutView.scrollToTime(data.startPosition)
            }
        }
    }

    /**
     * Only the two labels change; the track strip is left untouched.
     */
    fun setAdjustTrackDurations(data: AdjustTrackDurations) {
        with(binding) {
            timeStart.text = data.timeStart
            trackDuration.text = data.trackDuration
        }
    }

    /**
     * Replaces the music list without the scroll to the top that setMusicListAndScrollToTop adds.
     */
    fun setAutoCutTracks(list: List<MusicTrack>) {
        musicAdapter.submitList(list)
    }

    /**
     * Every mode gets the same lutCloseIconResId icon; only the trim button's visibility depends
     * on the mode.
     */
    fun setCloseButtonState(state: DraftMode) {
        closeButtonState = state
        binding.editorBackView.setImageResource(lutCloseIconResId)
        binding.viewEditorConfigViewer.editorConfigViewerCloseView.setImageResource(lutCloseIconResId)
        setTrimButtonVisibility()
    }

    /**
     * Once the diff has been committed, an OverlayFunction is posted to run later on this view's
     * thread.
     */
    fun setColorEffects(newEffects: List<CheckableArEffect>) {
        colorEffectsAdapter.submitList(newEffects) {
            ViewUtils.runOnView(this, OverlayFunction(this, 10))
        }
    }

    fun setConfig(config: String) {
        binding.viewEditorConfigViewer.editorConfigViewerText.text = config
    }

    fun setDuration(duration: Int) {
        binding.editorTimeLineView.setDuration(duration)
    }

    fun setEffectApplying(applying: Boolean) {
        effectApplying = applying
    }

    /**
     * When the submit completes, a TaskRunnable holding the same effectsData and this overlay
     * runs.
     */
    fun setEffects(effectsData: EffectsData) {
        effectsAdapter.submitList(effectsData.effects, EffectsSubmitAction(effectsData, 0, this))
    }

    /**
     * Replaces the stack that videoEffectsHistory returns.
     */
    fun setEffectsHistory(history: Stack<ArrayList<TimeLineEntryPosition>>) {
        binding.editorTimeLineView.effectsHistory = history
    }

    /**
     * One loader is shared by the board and all three adapters, and the overlay keeps its own
     * reference as well.
     */
    fun setImageLoader(imageLoader: ImageLoader) {
        binding.editorBoardView.setImageLoader(imageLoader)
        colorEffectsAdapter.imageLoader = imageLoader
        effectsAdapter.imageLoader = imageLoader
        musicAdapter.imageLoader = imageLoader
        this.imageLoader = imageLoader
    }

    /**
     * The observer is registered before submitList, so this diff's insertion events reach it.
     * Whichever comes first, the first insertion or the commit callback, unregisters it, and the
     * finished flag keeps the other path from unregistering it again.
     */
    fun setMusicListAndScrollToTop(list: List<MusicTrack>) {
        val observer = ScrollToTopObserver()
        musicAdapter.registerAdapterDataObserver(observer)
        musicAdapter.submitList(list) {
            if (!observer.finished) {
                observer.finished = true
                musicAdapter.unregisterAdapterDataObserver(observer)
            }
        }
    }

    /**
     * The effects go to the board with null as the second argument.
     */
    fun setObjectEffects(effects: Set<out ObjectEffect>) {
        binding.editorBoardView.setEffects(effects, null)
    }

    /**
     * Every listener, null included, is wrapped, so the root keeps a non-null click listener and
     * stays clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        val wrapper = RootClickListener(l)
        super.setOnClickListener(wrapper)
    }

    /**
     * The board follows every position; the timeline follows only in the visual, time and mask
     * states.
     */
    fun setProgressPosition(position: Int) {
        binding.editorBoardView.setPosition(position.toLong())
        val state = viewState
        if (state == 102 || state == 103 || state == 108) {
            binding.editorTimeLineView.setProgressPosition(position)
        }
    }

    /**
     * The seek bars take the volumes as percents, exactly as given. Each bar's title and value
     * label are enabled together with it, and the value label shows the number as a percent
     * string.
     */
    fun setRecommendedSoundsVolume(recommendedSoundsVolume: VolumeParams) {
        with(binding) {
            val originalAvailable = recommendedSoundsVolume.originalAvailable
            recordedVideoVolumeSeekBar.isEnabled = originalAvailable
            recordedVideoVolumeValue.isEnabled = originalAvailable
            recordedVideoVolumeTitle.isEnabled = originalAvailable
            val originalVolume = recommendedSoundsVolume.originalVolume
            recordedVideoVolumeSeekBar.progress = originalVolume
            setPercentText(recordedVideoVolumeValue, originalVolume)
            val additionalAvailable = recommendedSoundsVolume.additionalAvailable
            externalVideoVolumeTitle.isEnabled = additionalAvailable
            externalVideoVolumeValue.isEnabled = additionalAvailable
            externalVideoVolumeSeekBar.isEnabled = additionalAvailable
            val additionalVolume = recommendedSoundsVolume.additionalVolume
            externalVideoVolumeSeekBar.progress = additionalVolume
            setPercentText(externalVideoVolumeValue, additionalVolume)
        }
    }

    /**
     * Replaces the waveform the track strip draws; setWaveData and setVideoWave filter their input
     * down to this list.
     */
    fun setSoundWave(soundWave: List<Float>) {
        binding.autoCutTrackCutView.setSoundWave(soundWave)
    }

    /**
     * Set current edit mode: hides the views of the current state and shows the new one
     */
    fun setState(newState: Int) {
        // first undo current state
        with(binding) {
            // The exit step uses the old viewState; for 109 and 110 it also looks at newState.
            when (viewState) {
                // The color panel slides down over 250 ms. Its entry did not change the surface or
                // board, so nothing else moves.
                101 -> {
                    val panel = editorColorEffectsParentView
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<ValueAnimator>(AnimationsKt.slideDown(panel)),
                        250L,
                        OverlayFunction(this@EditorOverlayView, 3),
                        OverlayFunction(this@EditorOverlayView, 4),
                        animationInProgressCallback,
                        null,
                        32
                    )
                }

                102, 103, 108 -> {
                    val timelineMargin =
                        context.resources.getDimensionPixelSize(R.dimen.editor_overlay_timeline_extra_margin)
                    val marginTop =
                        (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val panel = editorVisualAndTimeEffectsParentView
                    // Mirror of the entry offset: panel 400, margin 40 and timeline margin 16 give
                    // (400 - 40) / 2 - 16 = 164. That undoes the -164 shift made on entry, as long
                    // as the panel height has not changed in between.
                    val boardYOffset = (panel.height - marginTop) / 2f - timelineMargin
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<Animator>(
                            a0_2.R(editorSurfaceView, 1f),
                            AnimationsKt.translateViewBy(editorSurfaceView, boardYOffset),
                            a0_2.R(editorBoardView, 1f),
                            AnimationsKt.translateViewBy(editorBoardView, boardYOffset),
                            AnimationsKt.slideDown(panel)
                        ),
                        0L,
                        OverlayFunction(this@EditorOverlayView, 5),
                        BindingAnimationAction(1, this, this@EditorOverlayView),
                        animationInProgressCallback,
                        null,
                        41
                    )
                }

                // Undoes 106's entry: the options fade in and the board shows again.
                106 -> {
                    setOptionsVisible(true)
                    editorBoardView.visibility = View.VISIBLE
                }

                107 -> setOptionsVisible(true)

                // Moving on to a music sub-panel skips this exit, because animateBoardWithPanelIn
                // slides the music panel down itself and keeps the surface shift.
                109 -> if (newState != 110 && newState != 111) {
                    val timelineMargin =
                        context.resources.getDimensionPixelSize(R.dimen.editor_overlay_timeline_extra_margin)
                    val marginTop =
                        (editorBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val panel = editorAutoCutMusicParentView
                    val boardYOffset = (panel.height - marginTop) / 2f - timelineMargin
                    AnimationsKt.playAnimatorsTogether(
                        arrayOf<Animator>(
                            a0_2.R(editorSurfaceView, 1f),
                            AnimationsKt.translateViewBy(editorSurfaceView, boardYOffset),
                            a0_2.R(editorBoardView, 1f),
                            AnimationsKt.translateViewBy(editorBoardView, boardYOffset),
                            AnimationsKt.slideDown(panel)
                        ),
                        0L,
                        OverlayFunction(this@EditorOverlayView, 1),
                        BindingAnimationAction(0, this, this@EditorOverlayView),
                        animationInProgressCallback,
                        null,
                        41
                    )
                }

                // Closing the volumes panel to 100 restores the surface and board fully; closing
                // it to any other state brings the music panel back.
                110 -> if (newState == 100) animateBoardWithPanelDown(editorAutoCutMusicVolumeParentView)
                    else animateBoardWithPanelOut(editorAutoCutMusicVolumeParentView)

                // The adjust-sound panel closes back over the music panel whatever the new state
                // is.
                111 -> animateBoardWithPanelOut(editorAutoCutAdjustSoundParentView)
            }
        }

        // Stored between the two steps, so the exit used the old state and restoreViewsForState
        // sees the new one. Passing the current state again replays both the exit and the entry.
        viewState = newState

        // then show the views of the new state
        restoreViewsForState()
    }

    /**
     * These setters only pass flags on to editorActionsView; what each flag changes is up to that
     * view.
     */
    fun setSupportsAutoCut(supported: Boolean) {
        binding.editorActionsView.supportsAutoCut = supported
    }

    fun setSupportsBlurEffects(supported: Boolean) {
        binding.editorActionsView.supportsBlurEffects = supported
    }

    fun setSupportsColorEffects(supported: Boolean) {
        binding.editorActionsView.supportsColorEffects = supported
    }

    fun setSupportsConfigView(supported: Boolean) {
        binding.editorActionsView.supportsConfigView = supported
    }

    fun setSupportsInteractions(supported: Boolean) {
        binding.editorActionsView.supportsInteractions = supported
    }

    fun setSupportsMaskEffects(supported: Boolean) {
        binding.editorActionsView.supportsMaskEffects = supported
    }

    fun setSupportsMusicMixer(supported: Boolean) {
        binding.editorActionsView.supportsMusicMixer = supported
    }

    fun setSupportsStickersInteractions(supported: Boolean) {
        binding.editorActionsView.supportsStickers = supported
    }

    fun setSupportsJallaLio(supported: Boolean) {
        binding.editorActionsView.supportsJallaLio = supported
    }

    fun setSupportsTimeEffects(supported: Boolean) {
        binding.editorActionsView.supportsTimeEffects = supported
    }

    fun setSupportsVisualEffects(supported: Boolean) {
        binding.editorActionsView.supportsVisualEffects = supported
    }

    /**
     * The timeline view holds the thumbnails and their layout; setTimelineData routes either kind
     * of value here.
     */
    fun setThumbs(thumbs: List<Bitmap>) {
        binding.editorTimeLineView.setThumbs(thumbs)
    }

    fun setThumbsMeta(meta: ResultVideoThumbsMeta) {
        binding.editorTimeLineView.setThumbsMeta(meta)
    }

    /**
     * Moves the track strip's playback marker; setTrackTagPosition does the same for untyped
     * input.
     */
    fun setTrackPlaybackPosition(position: Long) {
        binding.autoCutTrackCutView.setPlaybackPosition(position)
    }

    /**
     * Scrolls the LUT list to the first checked effect; the cast expects the list to hold
     * CheckableArEffect items.
     */
    fun scrollColorEffectsToChecked(includeFirst: Boolean) {
        val list = colorEffectsAdapter.currentList
        val checkedEffect = list.firstOrNull { (it as CheckableArEffect).checked }
        val index = if (checkedEffect != null) list.indexOf(checkedEffect) else -1
        // An index of -1 (nothing checked) causes no scroll. Index 0 scrolls only with
        // includeFirst, so an effect checked at 0 with includeFirst false leaves the list where it
        // is.
        if (index > 0 || index == 0 && includeFirst) {
            binding.editorColorEffectsRv.scrollToPosition(index)
        }
    }

    /**
     * Fades the current members of actionViews to alpha 1 or 0. Unlike setOptionsVisible, this
     * animator is not kept, so an earlier fade is not cancelled.
     */
    fun setActionViewsAlpha(visible: Boolean) {
        val endAlpha = if (visible) 1f else 0f
        AnimationsKt.playAnimatorsTogether(
            AnimationsKt.fadeAllTo(actionViews, endAlpha),
            0L,
            OverlayChildrenAction(visible, this, 2),
            OverlayChildrenAction(visible, this, 3),
            null,
            null,
            57
        )
    }

    /**
     * Asking for a visible board in state 106 still hides it, matching the hidden board that 106
     * sets on entry; hiding here uses GONE, while 106's entry uses INVISIBLE.
     */
    fun setBoardVisible(visible: Boolean) {
        binding.editorBoardView.visibility =
            if (visible && viewState != 106) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE rather than GONE, so hidden options keep their space in the layout.
     */
    fun setEditorOptionsVisibility(visible: Boolean) {
        editorOptionViews.forEach { iconView ->
            iconView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * A null view is ignored. The value is formatted with R.string.number_percent, so 75 is filled
     * into that string.
     */
    fun setPercentText(intensityView: TextView?, intensityValue: Int) {
        intensityView?.text = context.getString(R.string.number_percent, intensityValue)
    }

    /**
     * Every wait-dialog setter below ends up here: the dialog is shown as VISIBLE and hidden as
     * GONE.
     */
    fun setWaitDialogVisible(visible: Boolean, state: Int) {
        binding.editorWaitDialog.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Starts a new timeline effect entry at the playback position, splitting any existing entry
     * that covers that position. Only the visual, time and mask states accept it; in any other
     * state it just logs a warning.
     */
    fun applyTimelineEffect(effectType: Int) {
        val state = viewState
        if (state == 102 || state == 103 || state == 108) {
            val timeLineView = binding.editorTimeLineView
            // The position as a fraction of the duration; for example, 3000 ms of 12000 ms gives
            // 0.25.
            val position = timeLineView.positionMs.toFloat() / timeLineView.durationMs
            val timeline = timeLineView.binding.timelineEffectsView
            @Suppress("UNCHECKED_CAST")
            val effects = ArrayList(timeline.effectsList)
            val stackState = timeLineView.effectsStackState
            // The new entry starts and ends at the same position. It is kept as current in the
            // stack state and added to the list below.
            stackState.current = TimeLineEntryPosition(effectType, position, position)
            // split an effect that covers the current position
            for (effect in effects) {
                val start = effect.startPosition
                // The position must lie strictly inside an entry. An entry from 0.1 to 0.5 at
                // position 0.25 becomes 0.1 to 0.25 and 0.25 to 0.5, while an entry starting or
                // ending exactly at 0.25 is not split.
                if (start < position && effect.endPosition > position) {
                    val type = effect.colorInt
                    effects.add(TimeLineEntryPosition(type, start, position))
                    effects.add(TimeLineEntryPosition(type, position, effect.endPosition))
                    effects.remove(effect)
                    // Only the first covering entry is split. Breaking right after changing the
                    // list keeps the loop from advancing its iterator over a modified ArrayList.
                    break
                }
            }
            // Added after the split, so the list ends with the new zero-length entry; assigning
            // the list back hands it to the timeline view.
            effects.add(stackState.current!!)
            timeline.effectsList = effects
            return
        }
        val message = "Wrong view state ($state) to apply timeline effect"
        Log.w("EditorOverlayView", message, null)
    }

    /**
     * The timeline's bar of effect colours, under the name the Java helpers (EffectAnimationListener)
     * use: setColor starts the new effect's entry in that colour at the playback position.
     */
    @JvmField val colorBar = ColorBar()

    /**
     * Holds no state; each call goes to applyTimelineEffect of the enclosing overlay.
     */
    inner class ColorBar {
        fun setColor(color: Int) = applyTimelineEffect(color)
    }

    // The names the Java panel helpers (app.compat.EditorOverlayAction, ViewVisibilityAction, OverlayChildrenAction,
    // EditorOverlayClickListener) call these by.
    fun setControlsVisible(visible: Boolean) = setActionViewsAlpha(visible)

    /**
     * These aliases add no logic; each forwards to the method it names.
     */
    fun setEditorOptionsVisible(visible: Boolean) = setEditorOptionsVisibility(visible)

    fun scrollToCheckedColorEffect(includeFirst: Boolean) = scrollColorEffectsToChecked(includeFirst)

    fun discardAdjustSoundChanges() = autoCutAdjustSoundDiscard()

    fun undoTimelineEffect() = restoreTimelineState()

    // The editor fragment's names: what its view model publishes, shown on the overlay's own views.

    /** The panel state the overlay is in. */
    val currentMode: Int
        get() = viewState

    /** The fragment is started: the navigation buttons take clicks again; stopped, they don't. */
    fun setStarted(started: Boolean) = setNavigationButtonsClickable(started)

    /** The preview surface shows (a player is attached) or not. */
    fun setPlayerVisible(visible: Boolean) {
        // INVISIBLE keeps the surface parent's space, so views laid out against it keep their
        // places.
        binding.editorSurfaceParentView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** The editing actions and navigation buttons take input (a player runs) or not. */
    fun setControlsEnabled(enabled: Boolean) {
        // Turns off clicks on the navigation buttons and the enabled state of every current action
        // view. Views added to actionViews later are not touched until the next call.
        setNavigationButtonsClickable(enabled)
        actionViews.forEach { it.isEnabled = enabled }
    }

    /** Shows the views of the current state again. */
    fun refreshState() = restoreViewsForState()

    /** An export ended: the wait dialog goes. */
    fun setSessionExported(exported: Any?) = setWaitDialogVisible(exported != true && binding.editorWaitDialog.visibility == View.VISIBLE, viewState)

    /** The mixer button shows whether the preview plays with its sound. */
    fun setSoundOn(soundOn: Boolean) {
        // Only isActivated changes here; the mixer button's click is bound in init.
        binding.editorActionsView.binding.editorMusicMixerBtn.isActivated = soundOn
    }

    /** The effect selected on the timeline: the undo button acts on it. */
    fun setActiveEffect(effect: Any?) {
        // Any non-null effect enables the undo button; null disables it.
        binding.editorEffectUndoBtn.isEnabled = effect != null
    }

    /** The time effect being edited: the timeline follows its start. */
    fun setActiveTimeEffect(effect: Any?) {
        (effect as? app.effects4.TimedEffect)?.let { scrollTimeline(it) }
    }

    /** Moves the timeline and the board to the effect's start. */
    fun scrollTimeline(effect: Any) {
        (effect as? app.effects4.TimedEffect)?.let { setProgressPosition(it.startOnTimelineMs.toInt()) }
    }

    /** Where the music track's tag stands: the track strip plays from there. */
    fun setTrackTagPosition(position: Any?) {
        (position as? Number)?.let { binding.autoCutTrackCutView.setPlaybackPosition(it.toLong()) }
    }

    /**
     * INVISIBLE keeps the strip's space; onVolumeWaveModeChanged uses GONE instead.
     */
    fun setTrackTagsVisible(visible: Boolean) {
        binding.autoCutTrackCutView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** The music panel's mode (109 tracks, 110 volume, 111 adjust sound) opens that panel. */
    fun setTrackMode(mode: Any?) {
        // The state changes only for an Int of 109, 110 or 111 that differs from the current
        // state. For example, 110 while in 109 opens the volumes panel, while 112 or a repeated
        // 110 does nothing.
        if (mode is Int && mode in 109..111 && mode != viewState) setState(mode)
    }

    /** The player's state: the wait dialog shows while it loads. */
    fun setPlayerState(state: Any?) = setWaitDialogVisible(state == effects.status.PlayerState.LOADING, viewState)

    /**
     * Any Number is truncated to Int, so 1500.7 becomes 1500; values of other types are ignored.
     */
    fun setPlaybackPosition(position: Any?) {
        (position as? Number)?.let { setProgressPosition(it.toInt()) }
    }

    /** Playing: the play button hides; paused, it shows. */
    fun setPlaying(playing: Any?) = binding.editorEffectsPlaybackView.setPlayButtonVisible(playing != true)

    /** The session is being restored: the wait dialog shows until it is. */
    fun setSessionState(state: Any?) = setWaitDialogVisible(state == editor2.SessionRestoreState.INITIAL, viewState)

    /** While the timeline scrolls the board takes no gestures. */
    fun setScrolling(scrolling: Any?) = setBoardGesturesEnabled(scrolling != true)

    /** The sound wave's blocks: how many the music strip shows. */
    fun postBlock(blocks: Any?) {
        // A Number gives its Int value, a List gives its size, and anything else gives 0; for
        // example, a list of 24 blocks sets the count to 24. invalidate then redraws the strip
        // with that count.
        binding.autoCutTrackCutView.visibleBlockCount = (blocks as? Number)?.toInt() ?: (blocks as? List<*>)?.size ?: 0
        binding.autoCutTrackCutView.invalidate()
    }

    /**
     * Only Float elements are kept: a list holding 0.5f and the Double 0.5 passes on just the
     * 0.5f.
     */
    fun setWaveData(tracks: List<Any?>) = setSoundWave(tracks.filterIsInstance<Float>())

    /**
     * A value that is not a list is ignored; a list is filtered the same way as in setWaveData.
     */
    fun setVideoWave(wave: Any?) {
        (wave as? List<*>)?.let { setSoundWave(it.filterIsInstance<Float>()) }
    }

    /** The wave's mode: 0 hides the music strip. */
    fun onVolumeWaveModeChanged(mode: Any?) {
        // Only an Int 0 hides the strip; any other value, null included, shows it.
        binding.autoCutTrackCutView.visibility = if (mode == 0) View.GONE else View.VISIBLE
    }

    /** The sources are processed as a batch: the wait dialog shows meanwhile. */
    fun onBatchVideoState(state: Any?) = setWaitDialogVisible(state == true, viewState)

    /**
     * The cast checks only that the value is a Set. Its elements are taken as ObjectEffect and
     * passed to the board unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun setTimelineEffects(effects: Any?) {
        (effects as? Set<ObjectEffect>)?.let { setObjectEffects(it) }
    }

    /** The timeline's thumbnails (bitmaps) or their layout (meta). */
    fun setTimelineData(data: Any?) {
        // Other types, null included, are ignored, and a list keeps only its Bitmap elements.
        when (data) {
            is ResultVideoThumbsMeta -> setThumbsMeta(data)
            is List<*> -> setThumbs(data.filterIsInstance<Bitmap>())
        }
    }

    /**
     * The open editing panel as the V1 editor's discard closes it (EditorEventListener.onDiscard, EditorAction 4
     * after the reset is confirmed).
     */
    @JvmField
    val editorView = EditingPanel()

    /** The frame the editor's messages show in (EditorClickHandler): the player surface's parent. */
    @JvmField
    val editorParentView: FrameLayout = binding.editorSurfaceParentView

    /** The state the volumes panel (110) was opened from, which its close and apply go back to: 100 or 109. */
    var volumesReturnState = 109

    /** Closes the open panel as the overlay's own back button does: its pending changes are undone, back to 100. */
    inner class EditingPanel {
        /**
         * For state 110, applyStateSideEffects applies the volumes instead of undoing them, then
         * returns to volumesReturnState.
         */
        fun close() = applyStateSideEffects()
    }

    /** The root's click listener: hands the click to the listener set through setOnClickListener, if any. */
    private class RootClickListener(private val listener: OnClickListener?) : OnClickListener {
        /**
         * A null listener makes the click do nothing, while the view still counts as clickable.
         */
        override fun onClick(view: View) {
            listener?.onClick(view)
        }
    }

    /**
     * Registered by setMusicListAndScrollToTop before it submits the list: once the submitted items are inserted, the
     * music list is scrolled to its first item and the observer removes itself. A submit with no insertions removes it
     * when the submit completes.
     */
    private inner class ScrollToTopObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Set by whichever path unregisters the observer first, so it is removed only once.
         */
        var finished = false

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (finished) return
            finished = true
            binding.autoCutMusicList.scrollToPosition(0)
            musicAdapter.unregisterAdapterDataObserver(this)
        }
    }
}

/** The overlay's view helpers, each handing on to the library function it stands for. */
private object ViewUtils {
    /** A lazy value built on first read without a lock (mode 3: the overlay reads its view sets on the main thread). */
    fun lazyOf(mode: Int, initializer: () -> Any?): Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE) { initializer.invoke() }

    /**
     * Looks through the descendants of root, not root itself; a root that is not a ViewGroup gives
     * null.
     */
    fun findChildViewById(root: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(root, id)

    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope =
        viewModel.viewModelScope

    /** Runs [action] on the view's thread after the current frame's work. */
    fun runOnView(view: View, action: () -> Any?) {
        view.post { action.invoke() }
    }
}

/** Throttled clicks: AppUtils.setThrottledClickListener with the overlay's actions. */
private object ClickUtils {
    /**
     * The interval is handed on unchanged, and the action's result is dropped.
     */
    fun setThrottledClickListener(view: View, interval: Int, action: (Any?) -> Any?) {
        app.util.AppUtils.setThrottledClickListener(view, interval) { action.invoke(it) }
    }
}

/** The touch lock-out after an overlay click, in milliseconds (the same figure the throttled clicks take). */
private object Timeouts {
    /**
     * Returns the type number itself as milliseconds: 3 gives 3 ms.
     */
    fun durationMs(type: Int): Long = type.toLong()
}

/** Launching the overlay's view-model work: kotlinx.coroutines launch. */
private object CoroutineLauncher {
    /**
     * start indexes CoroutineStart.values(), where 0 is DEFAULT; an index past the end of the enum
     * throws.
     */
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext,
        start: Int,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        flags: Int
    ): kotlinx.coroutines.Job = scope.launch(context, kotlinx.coroutines.CoroutineStart.values()[start], block)
}

/**
 * Work launched with this context runs on Dispatchers.Default, off the main thread.
 */
private object CoroutineContexts {
    val defaultContext: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Default
}

/** A button disabled for the current mode (TitledImageView's disabled state). */
private fun TitledImageView.disable() = applyDisabledState()

// The applied-effects flags under the names the action buttons are set from.
private val AppliedEffectsState.captionsApplied get() = containsCaptions
/**
 * Each property renames one AppliedEffectsState flag for updateActionsState and for the arguments
 * built in commitEffectChange.
 */
private val AppliedEffectsState.musicApplied get() = containsMusic
private val AppliedEffectsState.timeEffectsApplied get() = containsTime
private val AppliedEffectsState.captionsAvailable get() = showCaptions
private val AppliedEffectsState.colorEffectsApplied get() = containsColor
private val AppliedEffectsState.visualEffectsApplied get() = containsVisual
private val AppliedEffectsState.maskEffectsApplied get() = containsMask
private val AppliedEffectsState.textApplied get() = containsText
private val AppliedEffectsState.stickersApplied get() = containsSticker
private val AppliedEffectsState.interactionsApplied get() = containsInteraction
private val AppliedEffectsState.blurApplied get() = containsBlur

/*
 * The editor screen of a video-creation flow: it holds the player surface, the timeline, the
 * effects board and several action lists, and turns taps, sheet results and picker results into
 * calls on EditorViewModel. onAttach finds three host callbacks (EditorHost, GalleryHost,
 * VideoCreationCallbacks) on the parent fragment or the context and registers the back-press
 * callback. onViewCreated wires listeners and adapters, rebuilds the playlist, music, visual and
 * speed effects and transitions from a saved session, then observes the view model's live data.
 * Edits such as adding media, stickers or a volume change are recorded as EditorSnapshot plus undo
 * and redo actions through pushToUndo. The gallery and track pickers go through providers whose
 * createEvent result is launched, and track results come back to onSelected.
 */
package app.editor3

import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.EffectProvider
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.SpeedEffectDrawable
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable
import com.fenriro.sdk.effects.ve.visual.FxEffectProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenriro.sdk.ve.demo.R
import org.koin.core.parameter.ParametersHolder
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType

import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import app.garnerex.EditorItemAdapter
import app.blur.BlurEffectDrawable
import app.editor.effects.EffectHandler
import app.bundles.BundleFactory
import app.captions.CaptionsDialogCallback
import app.captions.CaptionsBottomSheetCallback
import lut.effect.LutEffect as ColorEffectDrawable
import app.config.MediaSourceType
import app.effects.ui.BaseDialogFragment
import app.effects.ui.BooleanListener
import app.effects.ui.EmptyCallbacks as EmptyFeatureProvider
import app.effects.ui.ContentEvent
import app.effects.ui.RequestUiEvent
import app.effects.ui.SelectionListener
import app.draft.GalleryHost
import app.draft.TrackData
import app.draft.ScopeType as TrackRequestType
import app.draft.VolumeParams
import app.databinding.FragmentEditorV2Binding
import app.captions3.CaptionsStyle as CaptionsParams
import app.editor7.EditorAlert
import editor.alert.EditorAlertDialogKt
import app.media.DraftAlertConfig
import app.editor7.EditorArgs2
import app.editor7.EditorSnapshot
import app.editor7.HistoryEntry
import app.editor.model.SelectionMode
import editor2.EditorHost
import app.effects4.SpeedTimedEffect
import app.effects4.TimedEffect
import app.effects4.VisualTimedEffect
import app.audio.mixer.MediaType
import app.editor4.EffectUtils
import com.fenriro.sdk.ve.flow.VideoCreationActivity as EditorNavigationHost
import app.editor.OnStickerEffectChangeHandler
import app.editor2.KeyboardInsetListener
import com.google.android.material.snackbar.Snackbar
import app.effects6.TextEffect as CaptionsEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType.Circle as OvalBlurShape
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType.Rectangle as RectBlurShape
import observers.ObserverAdapter
import session.MusicEffectConverter as SessionEffectsMapper
import app.tasks.ViewTask
import app.captions5.EditMenuType
import effects3.EmptyTransitionEffectProvider as EmptyTransitionProvider
import effects3.TransitionData
import app.trimmer.VideoCreationCallbacks
import app.media.CameraLaunchMode
import app.media.ImageLoader
import app.errors.ErrorMessages as UiUtils
import app.util.AppUtils
import app.zenteto.VolumeListener
import app.effects.ui.OneTimeEvent
import app.editor3.ParamUpdateAction as VolumeChangeAction
import app.camera2.VideoRecordRange
import kotlin.reflect.KClass
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import extras.LoadErrorHandler
import effects.EffectRegistry
import effects.VideoEffect as FxEffectParams
import app.captions5.TimelineUtils
import app.effects4.TimelineEffect
import timeline.EffectProviders

/**
 * Besides being a dialog fragment, it is the listener that the volume sheet, captions sheets,
 * track picker, sticker sheet and confirmation dialog call back into. The override methods further
 * down are those callbacks.
 */
class VideoEditorFragment : BaseDialogFragment(R.layout.fragment_editor_v2), OnStickerEffectChangeHandler,
    BooleanListener, SelectionListener, CaptionsDialogCallback, VolumeListener,
    CaptionsBottomSheetCallback {

    /**
     * The fragment's view model, created through Koin's viewModel delegate and so kept across view
     * re-creation. Methods read it once into a local vm and work on that.
     */
    val viewModel: EditorViewModel by viewModel()

    /**
     * The binding is valid only while the view exists, between onViewCreated and onDestroyView, so
     * every method that touches a view must run inside that window.
     */
    val binding by viewBinding(FragmentEditorV2Binding::bind)

    /**
     * Built on first read with no locking (LazyThreadSafetyMode.NONE), so it must only be read
     * from the main thread.
     */
    val editorDependency by lazy(LazyThreadSafetyMode.NONE, EditorActionLambda(this, 15))

    /**
     * It is added as a global layout listener in onViewCreated and removed again in onDestroyView,
     * so a re-created view does not stack a second copy.
     */
    val globalLayoutListener = KeyboardInsetListener(2, this)

    /**
     * This adapter is bound to effectsRecyclerView, the main list. Its item clicks go to
     * EditorEffectClickHandler built with kind 0.
     */
    @JvmField val mainAdapter = EditorItemAdapter(EditorEffectClickHandler(this, 0))

    /**
     * Set in onAttach from the parent fragment or the context and cleared in onDetach. openGallery
     * hands a ContentEvent result to it only when it is a VideoCreationActivity.
     */
    @JvmField var galleryResultHandler: GalleryHost? = null

    /**
     * Set by openCaptionsEditor and read when captions parameters are applied, where its value at
     * that moment is passed to ApplyCaptionsTask.
     */
    var captionsPreviewVisible: Boolean = false

    /** Set when the sticker actions' replace is chosen (EditorStateHandler kind 10); nothing in this version reads it yet. */
    var stickerReplaceMode: Boolean = false

    /**
     * Given to the timeline effects board in onViewCreated as its action callback.
     */
    val boardActionCallback = EffectHandler(this, 2)

    /**
     * Each action list has its own adapter with its own handler. The handler is built with this
     * fragment and a kind number, and the adapter is bound to its list in onViewCreated.
     */
    @JvmField val stickersAdapter = EditorItemAdapter(2, EditorStateHandler(this, 10))

    @JvmField val pixelationAdapter = EditorItemAdapter(2, EditorStateHandler(this, 7))

    @JvmField val effectTypesAdapter = EditorItemAdapter(2, EditorActionHandler(this, 2))

    @JvmField val captionsAdapter = EditorItemAdapter(2, EditorActionHandler(this, 1))

    @JvmField val textEffectsAdapter = EditorItemAdapter(2, EditorStateHandler(this, 11))

    @JvmField val trimmerActionsAdapter = EditorItemAdapter(2, EditorStateHandler(this, 14))

    @JvmField val audioActionsAdapter = EditorItemAdapter(2, EditorActionHandler(this, 0))

    @JvmField val voiceActionsAdapter = EditorItemAdapter(2, EditorStateHandler(this, 15))

    /**
     * Bound to textColorsRecyclerView in onViewCreated.
     */
    @JvmField val overlaysAdapter = EditorItemAdapter(6, EditorStateHandler(this, 12))

    /**
     * Bound to textTypefacesRecyclerView in onViewCreated.
     */
    @JvmField val adjustmentsAdapter = EditorItemAdapter(7, EditorStateHandler(this, 13))

    /**
     * Built lazily on the main thread. onViewCreated casts it to EditorArgs2 and takes its session
     * as the starting session.
     */
    val editorParams by lazy(LazyThreadSafetyMode.NONE, EditorActionLambda(this, 0))

    /**
     * Resolved in onAttach, null when neither the parent fragment nor the context implements
     * EditorHost, and cleared in onDetach.
     */
    @JvmField var editorActionCallback: EditorHost? = null

    /**
     * Resolved like editorActionCallback. addMediaFromGallery calls it with a null check, so a
     * host without it only skips restoring the trimmer.
     */
    @JvmField var trimmerActionCallback: VideoCreationCallbacks? = null

    /**
     * Set on the timeline view in onViewCreated to receive its actions.
     */
    val timelineActionCallback = TimelineActionHandler(this)

    val backPressedCallback = androidx.activity.u_2(10, this)

    /**
     * A separate handler instance, given to editorTextActionsView in onViewCreated.
     */
    val effectActionsCallback = TimelineActionHandler(this)

    /**
     * Resolved by Koin under a named qualifier on first access and passed to the timeline in
     * onViewCreated.
     */
    internal val timelineViewProvider: app.editor7.EffectViewFactory by inject(named("videoEditingEffectTimelineViewProvider"))

    /**
     * Koin resolves the loader on first value read, with parameters produced by EditorActionLambda
     * kind 3. That first read happens in onViewCreated, when the loader is handed to the effects
     * board.
     */
    @JvmField
    val imageLoader: Lazy<ImageLoader> = inject(parameters = { EditorActionLambda(this, 3).invoke() as ParametersHolder })

    @JvmField var trackRequestResult: Any? = null

    val extraActionCallback = TimelineActionHandler(this)

    @JvmField var popupWindow: PopupWindow? = null

    /**
     * Only ACTION_UP counts as a tap. The hit rect is in the play button's parent's coordinates,
     * so the event's x and y must be in that same space for the contains test to mean anything.
     */
    fun handleTouchOnPlayButton(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            val playButton = binding.playButton
            val rect = Rect()
            playButton.getHitRect(rect)
            if (rect.contains(event.x.toInt(), event.y.toInt())) {
                // The event is forwarded so the button can show its own press feedback, and
                // playback is then toggled.
                binding.playButton.dispatchTouchEvent(event)
                val vm = viewModel
                Log.d("VEV2VM", "toggle play")
                val player = vm.playerStateHelper
                // A null isPlaying value compares as not true, so a toggle before any state exists
                // asks the player to start.
                player.setPlaying(player.isPlaying.value != true, false)
            }
        }
    }

    /**
     * INVISIBLE keeps each list's layout space, so showing a single list afterwards does not shift
     * the surrounding views. The main effects list and the text colour and typeface lists are left
     * as they are.
     */
    fun hideActionLists() {
        val views = binding
        views.pixelationRecyclerView.visibility = View.INVISIBLE
        views.voiceRecordButton.visibility = View.INVISIBLE
        views.captionsRecyclerView.visibility = View.INVISIBLE
        views.textEffectsRecyclerView.visibility = View.INVISIBLE
        views.stickersRecyclerView.visibility = View.INVISIBLE
        views.trimmerActionsRecyclerView.visibility = View.INVISIBLE
        views.voiceActionsRecyclerView.visibility = View.INVISIBLE
        views.audioActionsRecyclerView.visibility = View.INVISIBLE
        views.effectTypesRecyclerView.visibility = View.INVISIBLE
    }

    /**
     * The dialog is shown only when captions already exist and the clips pass hasAudioTrack. In
     * that case its positive choice runs EditorActionLambda kind 6, and the other two choices do
     * nothing. Otherwise captions are requested without removing any.
     */
    fun openCaptions() {
        val vm = viewModel
        val hasCaptions = vm.effectsManager.containsCaptions()
        val videos = vm.timelineManager.getVideos()
        // Existing captions need a confirmation before new ones are created
        val confirmRecreate = hasCaptions && vm.recordRangeChecker.hasAudioTrack(videos)
        if (confirmRecreate) {
            EditorAlertDialogKt.show(
                WeakReference(requireContext()),
                childFragmentManager,
                EditorAlert.CREATE_NEW_CAPTIONS,
                true,
                EditorActionLambda(this, 6),
                {},
                {}
            )
        } else {
            requestCaptions(false)
        }
    }

    /**
     * A second call while the sheet tagged EditVolumeV2 is shown does nothing, so a double tap
     * opens a single sheet.
     */
    fun openEditVolume(isVideo: Boolean) {
        if (isVolumeBottomSheetVisible()) {
            Log.d(TAG, "Volume bottom sheet is already visible")
        } else {
            setEditorControlsVisible(true)
            val vm = viewModel
            Log.d("VEV2VM", "openVideoVolume isVideo = $isVideo")
            val volumeParamsProvider = vm.recordRangeChecker
            val volumeParams: VolumeParams
            // Video volume comes from the record-range checker, built from the clips, the current
            // video volume and the extra source volume. Music volume comes from the selected music
            // effect.
            if (isVideo) {
                val videos = vm.getVideos()
                val effectsManager = vm.effectsManager
                volumeParams = volumeParamsProvider.buildRecordParams(
                    videos,
                    effectsManager.getVideoVolume(),
                    effectsManager.sessionState.editorEffectsParams.additionalSourceVolume
                )
            } else {
                val musicEffect = vm.getSelectedEffect() as? EditorMusicEffect
                // With no music effect selected, the sheet gets zero values. With one selected,
                // its volume is scaled by 100 and rounded: a volume of 0.8 becomes 80.
                volumeParams = if (musicEffect == null) {
                    VolumeParams(0, 0, false, false)
                } else {
                    VolumeParams((musicEffect.volume * 100).roundToInt(), 0, true, false)
                }
            }
            // The effect is deselected and the state set to EditVolume before the sheet opens, so
            // the rest of the UI reacts to volume editing rather than to the old selection.
            vm.effectsManager.selectEffect(null, true)
            vm.editorState.value = EditVolume.INSTANCE
            Log.d(TAG, "Show volume bottom sheet: video = $isVideo, volumeParams = $volumeParams")
            // The sheet may grow to the root view's height minus the navigation bar: a 2000 px
            // root with a 48 px bar gives 1952.
            val maxHeight = binding.root.height - bottomInset()
            val sheet = EditVolumeBottomSheet()
            sheet.arguments = bundleOf(
                "MAX_HEIGHT" to maxHeight,
                "EDIT_VIDEO_VOLUME" to isVideo,
                "EXTRA_VOLUME_PARAMS" to volumeParams
            )
            sheet.volumeListener = this
            // showNow commits at once, so the dialog already exists when the dismiss listener is
            // attached on the next line. A plain show would leave dialog null there.
            sheet.showNow(childFragmentManager, "EditVolumeV2")
            sheet.dialog?.setOnDismissListener(EditVolumeDismissListener(this, isVideo))
        }
    }

    /**
     * Focus moves to the video surface so the text field loses it. The keyboard is then hidden
     * through the field's window token, which is skipped when the fragment has no context. The
     * text is cleared last.
     */
    fun clearTextEditFocus() {
        val views = binding
        views.videoSurfaceView.requestFocus()
        val context = context
        val editText = views.editTextView
        if (context != null) {
            AppUtils.getInputMethodManager(context).hideSoftInputFromWindow(editText.windowToken, 0)
        }
        editText.setText("")
    }

    /**
     * A transition view is matched by both of its record ids, left and right. When no view
     * matches, nothing changes.
     */
    fun updateTransitionIcon(transitionData: TransitionData, enabled: Boolean) {
        val timeline = binding.editorTimelineView
        val videoContainer = timeline.getBinding().timelineVideoView
        Log.d("VEV2TimelineVideoContainer", "Enable = $enabled, transition = $transitionData")
        val item = videoContainer.transitionViews.firstOrNull {
            val data = it.first
            data.leftVideoRecordId == transitionData.leftVideoRecordId && data.rightVideoRecordId == transitionData.rightVideoRecordId
        }
        item?.second?.setIcon(
            if (enabled) R.drawable.ic_transition_on else R.drawable.ic_transition_empty_active
        )
    }

    /**
     * When the view model refuses the new effect, the video selection is cleared and a short
     * snackbar is shown instead of running the action.
     */
    fun runIfPositionAvailable(target: EditMenuType, action: () -> Unit) {
        if (viewModel.canAddEffect(target)) {
            action()
        } else {
            viewModel.selectVideo(null)
            val parentView = binding.videoEditingParentView
            val message = getString(R.string.msg_position_unavailable)
            Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Called when the delete confirmation is accepted. It removes whatever effect is selected at
     * that moment.
     */
    override fun onConfirm() {
        val vm = viewModel
        Log.d("VEV2VM", "deleteSelectedCaption")
        vm.deleteSelectedEffect()
    }

    /**
     * An empty list adds nothing, but the trimmer fragment is still restored afterwards.
     */
    fun addMediaFromGallery(ranges: List<*>) {
        Log.d(TAG, "Add media from gallery, count = ${ranges.size}")
        if (ranges.isNotEmpty()) {
            val vm = viewModel
            Log.d("VEV2VM", "addVideoRanges")
            val addAction = androidx.lifecycle.u1_2(vm, 17, ranges)
            val undoAction = VideoHistoryHandler(vm, 2)
            val selectedVideo = vm.selectedVideo.value
            val positionMs = vm.playerPosition
            // The width of findPosition's result is read as the index of the clip at the playhead,
            // as startVideoIndex reads it, and one is added. With the playhead in clip 1, the new
            // media go in at index 2, right after the current clip.
            val insertIndex = vm.timelineManager.durationHelper.findPosition(positionMs.toInt()).width + 1
            // Redo adds the snapshot's redoVideos at selectedVideoIndex; undo removes them again.
            // The mask leaves the effects, transition data, undo videos and transitions at their
            // defaults.
            val snapshot = EditorSnapshot(
                null, null, null, ranges, null, selectedVideo, insertIndex, positionMs, null, null, null,
                0x117
            )
            // The add action runs once here as the first redo. The history entry is pushed only
            // when it returns true, so a failed add leaves the undo stack unchanged.
            if (addAction.invoke(snapshot) as Boolean) {
                vm.pushToUndo(HistoryEntry(snapshot, undoAction, addAction))
            }
        }
        trimmerActionCallback?.restoreFragmentIfNeeded()
    }

    /**
     * While the captions preview shows, next and back are hidden so the flow cannot leave the
     * screen mid-edit.
     */
    fun invalidateStateOnCaptionsPreviewVisible(isVisible: Boolean) {
        binding.editorNextButton.visibility = if (!isVisible) View.VISIBLE else View.INVISIBLE
        binding.backButton.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Passing true hides undo and redo, preview, next and back, and stops the timeline from
     * offering gallery sources. Passing false shows them all again.
     */
    fun setEditorControlsVisible(enabled: Boolean) {
        setUndoRedoVisible(!enabled)
        val views = binding
        views.previewButton.visibility = if (!enabled) View.VISIBLE else View.INVISIBLE
        views.editorNextButton.visibility = if (!enabled) View.VISIBLE else View.INVISIBLE
        views.backButton.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        views.editorTimelineView.setAllowGallerySources(!enabled)
    }

    /** While a voice-over is being recorded, taps on the timeline's effects change no selection. */
    fun isLocked(): Boolean = viewModel.recordingState.value == true

    /**
     * A sheet that has been added but is not visible counts as not shown.
     */
    fun isEffectsSheetVisible(): Boolean {
        val sheet = childFragmentManager.findFragmentByTag("EffectsV2BottomSheet")
        return sheet != null && sheet.isVisible
    }

    fun isVolumeBottomSheetVisible(): Boolean {
        val sheet = childFragmentManager.findFragmentByTag("EditVolumeV2")
        return sheet != null && sheet.isVisible
    }

    /** The name the timeline's and the board's handlers call. */
    fun isVolumeSheetVisible(): Boolean = isVolumeBottomSheetVisible()

    /** The padding of the typed text's rounded background (its shadow span), read once. */
    @JvmField
    val textSizeState: Lazy<Float> = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.editor_text_background_padding)
    }

    /**
     * The picker may return at most the number of free slots: a limit of 10 with 3 clips chosen
     * allows 7. The media types are only those the config allows, so with both flags off the list
     * is empty.
     */
    fun openGallery() {
        Log.d(TAG, "openGallery")
        val vm = viewModel
        val config = vm.editorConfig
        val maxMediaCount = config.maxMediaSources
        val selectedCount = vm.getVideos().size
        val availableCount = maxMediaCount - selectedCount
        val mediaTypes = ArrayList<MediaType>()
        if (config.gallerySupportsVideo) {
            mediaTypes.add(MediaType.Video)
        }
        if (config.gallerySupportsImage) {
            mediaTypes.add(MediaType.Image)
        }
        val mode = CameraLaunchMode.ADD_TO_VIDEO_EDITING
        val bundle = BundleFactory.createGalleryBundle(mode, mediaTypes, availableCount, MediaSourceType.VIDEO.key, true)
        val result = viewModel.galleryProvider.createEvent(requireContext(), bundle)
        // A RequestUiEvent is launched through the provider, with its result going to
        // EditorStateHandler kind 6. A ContentEvent is passed straight to the host with an empty
        // list. Any other result only logs.
        if (result is RequestUiEvent) {
            viewModel.galleryProvider.handle(WeakReference(this), result.intent, EditorStateHandler(this, 6))
        } else if (result is ContentEvent) {
            (galleryResultHandler as? VideoCreationActivity)?.handlePickedMedia(mode, emptyList())
        } else {
            Log.d(TAG, "Cannot open gallery: FeatureProvider result is NULL")
        }
    }

    /**
     * The flag is stored before the host is asked to open the captions editor. Without a
     * navigation host, only the flag changes.
     */
    fun openCaptionsEditor(flag: Boolean) {
        captionsPreviewVisible = flag
        val host = requireActivity() as? EditorNavigationHost
        host?.openScreen(CaptionsEffect::class, null)
    }

    /** The stickers menu opens the host's stickers sheet (VideoCreationActivity.openValdeVio). */
    fun openStickers() = (requireActivity() as? EditorNavigationHost)?.openScreen(app.effects6.StickerEffect::class, null)

    /** The sheet's pick, handed on by the host: a sticker at the playhead, undoable. */
    override fun onStickerSelected(params: app.editor7.StickerEffectCreationParams) {
        val vm = viewModel
        // Without a play range at the playhead, no sticker is added and nothing is recorded.
        val range = vm.timelineManager.createPlayRange(vm.playerPosition, com.fenriro.sdk.core.effects.Effect("Sticker", 2008), null, null) ?: return
        // The sticker is added on the main dispatcher. History is pushed only when
        // addStickerEffect returns a sticker, with EditorViewModelAction kinds 0 and 1 as the undo
        // and redo.
        vm.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            val sticker = vm.effectsManager.addStickerEffect(range, params, vm.getVideoSize()) ?: return@launch
            vm.pushToUndo(HistoryEntry(EditorSnapshot(null, sticker, null, null, null, null, null, null, null, null, null, 0x1FD),
                EditorViewModelAction(vm, 0), EditorViewModelAction(vm, 1)))
        }
    }

    fun createTrackRequest(replace: Boolean) {
        val vm = viewModel
        Log.d("VEV2VM", "createRequestTrackBundle, replace = $replace")
        // Playback is paused before the picker opens.
        vm.playerStateHelper.setPlaying(false, false)
        // The flag set here is read in onSelected and always reset there.
        vm.isTrackReplacement = replace
        val requestType = TrackRequestType.TRACK
        val duration = vm.durationLiveData.value
        // The shortest track allowed is 500 ms. While no duration has been published yet, the
        // video duration passed is also 500 ms.
        val bundle = BundleFactory.createTrackBundle(
            requestType,
            null,
            500L,
            duration?.valueMs ?: 500L,
            false,
            vm.playerPosition,
            vm.effectsManager.extras
        )
        val result = viewModel.trackProvider.createEvent(requireContext(), bundle)
        // The result is kept while the picker is open: onSelected (a track, or null when it closes
        // without one) or onDestroyView clears it.
        trackRequestResult = result
        // A RequestUiEvent is launched, with its answer arriving in onSelected through
        // EditorStateHandler kind 8. A null result only logs a warning. Other results stay stored
        // until onSelected or onDestroyView clears them.
        if (result is RequestUiEvent) {
            viewModel.trackProvider.handle(WeakReference(this), result.intent, EditorStateHandler(this, 8))
        } else if (result !is ContentEvent && result == null) {
            Log.w(TAG, "Unhandled state - null", null)
        }
    }

    fun requestCaptions(restart: Boolean) {
        val vm = viewModel
        val videos = vm.getVideos()
        val availabilityMatches = vm.recordRangeChecker.hasAudioTrack(videos)
        // Captions are supported only when the licence allows closed captions, the check on the
        // clip list passes, no clip comes from an image, and the clips pass hasAudioTrack. If any
        // one fails, supportsCaptions is false.
        val supportsCaptions = if (vm.licenseLazy.value.supportsClosedCaptions && !com.bumptech.glide.d_2.Z(vm.getVideos())) {
            !videos.any { it.isImage } && availabilityMatches
        } else {
            false
        }
        Log.d("CaptionsProcessor", "Supports captions processing = $supportsCaptions")
        if (supportsCaptions) {
            // When supported, processing of the clips is launched in the view model's scope.
            // Otherwise an event is posted to captionsLiveData, which onViewCreated observes with
            // EditorResultObserver kind 0.
            vm.viewModelScope.launch(EmptyCoroutineContext, block = CaptionsProcessingTask(null, vm, videos))
        } else {
            vm.captionsLiveData.value = OneTimeEvent<Any?>(Unit)
        }
        Log.d(TAG, "Request captions: allowed = $supportsCaptions, restart = $restart")
        if (supportsCaptions) {
            val captionsViewModel = viewModel
            Log.d("VEV2VM", "onAddCaptions, restart = $restart")
            // A restart removes every existing caption before the sheet opens. Without a restart,
            // existing captions stay and new ones join them.
            if (restart) {
                Log.d("VEV2VM", "deleteAllCaptions")
                captionsViewModel.effectsManager.removeEffects(captionsViewModel.effectsManager.getCaptions())
            }
            captionsViewModel.editorState.value = EditCaptionsState.instance
            showCaptionsSheet()
        }
    }

    /**
     * Both heights are measured up from the bottom of the system display and include the
     * navigation bar inset. For example, take a 2000 px display, a play button at y 1500 that is
     * 100 px tall, and a 48 px bar. The peek height is then 100 + 500 + 48 = 648. A surface at y
     * 200 gives a maximum height of 1800 + 48 = 1848.
     */
    fun showCaptionsSheet() {
        val playButtonLocation = IntArray(2)
        binding.playButton.getLocationInWindow(playButtonLocation)
        val playButtonY = playButtonLocation[1]
        val playButtonOffset = Resources.getSystem().displayMetrics.heightPixels - playButtonY
        val peekBase = binding.playButton.height + playButtonOffset
        val peekHeight = bottomInset() + peekBase
        val surfaceLocation = IntArray(2)
        binding.videoSurfaceView.getLocationInWindow(surfaceLocation)
        val surfaceY = surfaceLocation[1]
        val surfaceOffset = Resources.getSystem().displayMetrics.heightPixels - surfaceY
        val maxHeight = bottomInset() + surfaceOffset
        val sheet = CaptionsBottomSheet()
        sheet.arguments = bundleOf(
            "PEEK_HEIGHT" to peekHeight,
            "MAX_HEIGHT" to maxHeight
        )
        sheet.show(childFragmentManager, "CaptionsBottomSheet")
        // Next and back are hidden as soon as the sheet opens. They come back through
        // onBottomSheetClosed or updateNextButton.
        invalidateStateOnCaptionsPreviewVisible(true)
    }

    /**
     * negativeAction fills both of the last two callback slots, so both run the same code.
     */
    fun showConfirmationDialog(type: DraftAlertConfig, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        Log.d(TAG, "show confirmation dialog = $type")
        EditorAlertDialogKt.show(
            WeakReference(requireContext()),
            childFragmentManager,
            type,
            true,
            positiveAction,
            negativeAction,
            negativeAction
        )
    }

    /**
     * The screen's dim layer and the timeline's own dim layer always change together. Timeline
     * touches are disabled for as long as it is dimmed.
     */
    fun setDimmedArea(show: Boolean) {
        val views = binding
        views.timelineDimmedArea.visibility = if (show) View.VISIBLE else View.GONE
        val timeline = views.editorTimelineView
        timeline.getBinding().dimmedArea.visibility = if (!show) View.GONE else View.VISIBLE
        timeline.touchEnabled = !show
    }

    fun setUndoRedoVisible(visible: Boolean) {
        val views = binding
        views.undoViewContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        views.redoViewContainer.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * For each of the three callbacks, the parent fragment is tried before the context. When
     * neither fits, an error is logged if there is no context and a warning otherwise, and the
     * callback stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorActionCallback = when {
            parentFragment is EditorHost -> parentFragment as EditorHost
            this.context is EditorHost -> this.context as EditorHost
            else -> {
                if (this.context == null) {
                    Log.e(VideoEditorFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.w(
                        VideoEditorFragment::class.java.simpleName,
                        "Can not get ${EditorHost::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }
        galleryResultHandler = when {
            parentFragment is GalleryHost -> parentFragment as GalleryHost
            this.context is GalleryHost -> this.context as GalleryHost
            else -> {
                if (this.context == null) {
                    Log.e(VideoEditorFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.w(
                        VideoEditorFragment::class.java.simpleName,
                        "Can not get ${GalleryHost::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }
        trimmerActionCallback = when {
            parentFragment is VideoCreationCallbacks -> parentFragment as VideoCreationCallbacks
            this.context is VideoCreationCallbacks -> this.context as VideoCreationCallbacks
            else -> {
                if (this.context == null) {
                    Log.e(VideoEditorFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.w(
                        VideoEditorFragment::class.java.simpleName,
                        "Can not get ${VideoCreationCallbacks::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }
        // The back callback is registered with this fragment as lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The playback target is cleared first, so the view model stops calling into views that are
     * about to be destroyed. A pending track request is dropped too.
     */
    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        viewModel.onPlaybackChange.target = null
        trackRequestResult = null
        // When a session has been saved, the arguments are marked. The next onViewCreated then
        // restores from session storage instead of from editorParams.
        if (viewModel.sessionStorage.getEditorSessionV2() != null) {
            Log.d(TAG, "Update session state")
            arguments?.putBoolean("EXTRA_SAVED_SESSION", true)
        }
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
        val vm = viewModel
        Log.d("VEV2VM", "Stop processing")
        // After the view is gone, running processing is cancelled and the thumbnail loader is
        // released. A new view builds these again.
        vm.processingJob?.cancel(null)
        vm.processingJob = null
        val thumbnailsManager = vm.thumbnailController
        thumbnailsManager.thumbsLoader?.release()
        thumbnailsManager.thumbsLoader = null
        // Background work starts unless audio is being edited or a music effect is selected.
        if (vm.getEditorState() !is EditAudioState && vm.getSelectedEffect() !is EditorMusicEffect) {
            vm.startBackgroundWork()
        }
        popupWindow = null
    }

    /**
     * The host callbacks are cleared so the fragment holds no host after detaching. onAttach sets
     * them again.
     */
    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach")
        editorActionCallback = null
        galleryResultHandler = null
        trimmerActionCallback = null
    }

    fun onEditModeChanged(enabled: Boolean) {}

    /**
     * Playback stops whenever the screen is paused.
     */
    override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
        viewModel.pausePlayer()
    }

    override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        // When the screen resumes during text editing, a task built with the text field and the
        // input method manager is posted on the field 200 ms later.
        if (viewModel.getEditorState() is EditTextAction) {
            val editText = binding.editTextView
            val inputMethodManager = AppUtils.getInputMethodManager(requireContext())
            editText.postDelayed(ViewTask(editText, 22, inputMethodManager), 200L)
        }
    }

    /**
     * Called while the volume is being changed. It passes the value on without recording history.
     */
    override fun onSeekChanged(volume: Int, isVideo: Boolean) {
        viewModel.handleVolumeChange(volume, isVideo)
    }

    /**
     * The final change records history: undo sets the previous volume and redo the new one. Moving
     * from 50 to 80 gives an undo to 50 and a redo to 80.
     */
    override fun onVolumeChanged(previousVolume: Int, newVolume: Int, isVideo: Boolean) {
        val vm = viewModel
        vm.startBackgroundWork()
        val snapshot = EditorSnapshot(null, null, null, null, null, null, null, null, null, null, null, 0x1FF)
        val undoAction = VolumeChangeAction(vm, previousVolume, isVideo, 0)
        val redoAction = VolumeChangeAction(vm, newVolume, isVideo, 1)
        vm.pushToUndo(HistoryEntry(snapshot, undoAction, redoAction))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        val views = binding
        // Paired with the removal in onDestroyView.
        views.root.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        // Every button uses a throttled listener built with 3, and each routes to its own
        // EditorActionHandler kind.
        AppUtils.setThrottledClickListener(views.playButton, 3) { EditorActionHandler(this, 5).invoke(it) }
        AppUtils.setThrottledClickListener(views.backButton, 3) { EditorActionHandler(this, 6).invoke(it) }
        val nextButton = views.editorNextButton
        nextButton.isActivated = true
        AppUtils.setThrottledClickListener(nextButton, 3) { EditorActionHandler(this, 7).invoke(it) }
        AppUtils.setThrottledClickListener(views.effectsBack, 3) { EditorActionHandler(this, 8).invoke(it) }
        val timeline = views.editorTimelineView
        timeline.setTimelineViewProvider(timelineViewProvider)
        timeline.setActionCallback(timelineActionCallback)
        // The timeline allows several selected items and shows at most two timelines at once.
        timeline.setMode(SelectionMode.MULTI)
        timeline.setShouldSetThumbsParamsDirectly(true)
        timeline.setMaxVisibleTimelineCount(2)
        val mainItems = views.effectsRecyclerView
        // With no item animator, list updates redraw at once without change animations.
        mainItems.itemAnimator = null
        mainItems.adapter = mainAdapter
        views.stickersRecyclerView.adapter = stickersAdapter
        views.captionsRecyclerView.adapter = captionsAdapter
        views.trimmerActionsRecyclerView.adapter = trimmerActionsAdapter
        views.audioActionsRecyclerView.adapter = audioActionsAdapter
        views.voiceActionsRecyclerView.adapter = voiceActionsAdapter
        views.textEffectsRecyclerView.adapter = textEffectsAdapter
        views.textColorsRecyclerView.adapter = overlaysAdapter
        views.textTypefacesRecyclerView.adapter = adjustmentsAdapter
        views.effectTypesRecyclerView.adapter = effectTypesAdapter
        views.pixelationRecyclerView.adapter = pixelationAdapter
        val boardView = views.timelineEffectsBoardView
        boardView.setImageLoader(imageLoader.value)
        boardView.onActionCallback = boardActionCallback
        views.editTextView.onKeyboardClose = EditorActionLambda(this, 4) as () -> Unit
        views.editorTextActionsView.actionCallback = effectActionsCallback
        AppUtils.setThrottledClickListener(views.doneButton, 3) { EditorActionHandler(this, 9).invoke(it) }
        AppUtils.setThrottledClickListener(views.voiceRecordButton, 3) { EditorActionHandler(this, 10).invoke(it) }
        AppUtils.setThrottledClickListener(views.previewButton, 3) { EditorActionHandler(this, 11).invoke(it) }
        AppUtils.setThrottledClickListener(views.undoViewContainer, 3) { EditorActionHandler(this, 3).invoke(it) }
        AppUtils.setThrottledClickListener(views.redoViewContainer, 3) { EditorActionHandler(this, 4).invoke(it) }

        val vm = viewModel
        val fragmentReference = WeakReference(this)
        // The session passed in the arguments is the default. When the saved-session flag is set
        // and storage returns a session, that session replaces it. If storage returns null, the
        // arguments' session stays.
        var session = (editorParams as EditorArgs2).session
        val useLastSavedSession = arguments?.getBoolean("EXTRA_SAVED_SESSION", false) ?: false
        val holder = binding.videoSurfaceView.holder
        val trackProvider = vm.trackProvider
        val savedSession = if (useLastSavedSession) vm.sessionStorage.getEditorSessionV2() else session
        if (savedSession != null) {
            session = savedSession
        }
        val startTimeMs = SystemClock.elapsedRealtime()
        // The timeline selection is restored from the selected effect before the player is
        // prepared.
        vm.setTimelineSelection(vm.findTimelineItem(vm.getSelectedEffect()), true)
        val player = vm.playerStateHelper
        // The player renders into the surface holder with the session's aspect settings, and it
        // starts at the session's video volume.
        player.prepare(holder, session.aspectSettings)
        player.setVolume(session.editorEffectsParams.videoVolume)
        val musicEffect = vm.getSelectedEffect() as? EditorMusicEffect
        // This is the start of the selected music effect, or 0 when none is selected. It is used
        // in the final updateVideos call below.
        val startOnTimelineMs = musicEffect?.startOnTimelineMs ?: 0L
        val size = vm.getVideoSize()
        // A track provider counts as present unless it is the empty stub.
        val hasTrackProvider = trackProvider !is EmptyFeatureProvider
        val timelineManager = vm.timelineManager
        Log.d("VEV2TimelineManager", "Prepare")
        val videos = session.playlist.toSourceList() as List<VideoRecordRange>
        val videoTimeline = timelineManager
        // The clips are loaded first with start 0 and no transitions. This lets durationHelper map
        // each effect's milliseconds to clip positions in the loop below. The second call adds the
        // real start and the transitions.
        videoTimeline.updateVideos(0L, videos, emptyList<TransitionData>())
        val effectsManager = timelineManager.effectsManager
        val durationHelper = videoTimeline.durationHelper
        Log.d("VEV2EffectsManager", "Prepare")
        effectsManager.sessionState = session
        effectsManager.hasTrackProvider = hasTrackProvider
        val providers = effectsManager.effectProviders
        // The session's saved music is turned into editor music effects, using the effects source.
        val sessionEffects = SessionEffectsMapper.toEditorMusicEffects(session.editorEffectsParams.musics as List<SerializableMusicEffect>, effectsManager.effectsSource) as List<EditorMusicEffect>
        // A new view of the same editor (back from adjusting audio) restores the music again, not beside it.
        effectsManager.musicEffects.clear()
        effectsManager.musicEffects.addAll(sessionEffects)
        val timedEffects = session.editorEffectsParams.visuals.filterIsInstance<SerializableTimedEffect>()
        val effectsContext = effectsManager.context
        val restoredEffects = ArrayList<TimedEffect>()
        val transitionProviders = providers.transitionProviders
        // For each saved effect, a provider is looked up by its type number. Type 1 searches the
        // visual providers, 8 the transition providers and 3 the time providers, each matched by
        // the drawable's simple class name. Type 4 gets an EffectUriProvider over the saved
        // effect. Any other type gets no provider.
        for (timedEffect in timedEffects) {
            val provider: EffectProvider<*>? = when (timedEffect.type) {
                1 -> providers.visualProviders.firstOrNull {
                    it.provide().javaClass.simpleName == timedEffect.drawableClassName
                }
                8 -> transitionProviders.firstOrNull {
                    it.provide().javaClass.simpleName == timedEffect.drawableClassName
                }
                3 -> providers.timeProviders.firstOrNull {
                    it.provide().javaClass.simpleName == timedEffect.drawableClassName
                }
                4 -> app.editor.model.EffectUriProvider(1, timedEffect)
                else -> null
            }
            var drawable = provider?.provide() as EffectDrawable?
            if (drawable == null) {
                // Effects without a provider are rebuilt from their stored data. Blur effects come
                // back with the session's object effects (EffectsManager.prepareHeavyEffects).
                drawable = if (timedEffect.drawableClassName == ColorEffectDrawable::class.java.simpleName &&
                    timedEffect.uri.length > 0
                ) {
                    // A colour effect is rebuilt from its saved path at the video's size. An
                    // IOException logs a warning, and that effect is left out.
                    try {
                        EffectsFactory.createColorEffect(timedEffect.uri, size)
                    } catch (e: IOException) {
                        Log.w("VEV2EffectsEx", "Cannot restore color effects with = $timedEffect", null)
                        null
                    }
                } else {
                    null
                }
            }
            // A visual effect keeps its saved times. A start of 1500 ms and a duration of 2000 ms
            // give an end of 3500 ms, and both ends are mapped to clip positions.
            val restoredEffect: TimedEffect? = when (val effectDrawable = drawable) {
                is VisualEffectDrawable -> {
                    val durationMs = timedEffect.effectDurationMs.toInt()
                    val startMs = timedEffect.startOnTimelineMs.toInt()
                    val startPosition = durationHelper.findPosition(startMs)
                    val endMs = durationMs + startMs
                    val endPosition = durationHelper.findPosition(endMs)
                    val fxEffectKey = EffectsFactory.getFxEffectKey(effectDrawable.javaClass.simpleName)
                    // A built-in FX effect shows the name from its own string resource. Every
                    // other effect keeps the name stored with it.
                    val name = if (fxEffectKey != null && effectDrawable is BaseVisualEffectDrawable) {
                        val fxParams = FxEffectParams(effectDrawable.javaClass, fxEffectKey)
                        effectsContext.getString(FxEffectProvider(effectsContext, fxParams).nameRes)
                    } else {
                        timedEffect.name
                    }
                    // Drawables of type 8 are restored as not editable.
                    val isEditable = effectDrawable.type != 8
                    // A uri that fails to parse becomes Uri.EMPTY instead of stopping the restore.
                    val effectUri = try {
                        Uri.parse(timedEffect.uri)
                    } catch (e: Throwable) {
                        Uri.EMPTY
                    }
                    VisualTimedEffect(
                        effectDrawable,
                        startPosition,
                        startMs,
                        endPosition,
                        endMs,
                        timedEffect.timelineIndex,
                        effectUri,
                        name,
                        isEditable,
                        timedEffect.uuid
                    )
                }
                is SpeedEffectDrawable -> {
                    val startMs = timedEffect.startOnTimelineMs.toInt()
                    val durationMs = timedEffect.effectDurationMs.toInt()
                    val startPosition = durationHelper.findPosition(startMs)
                    val endMs = durationMs + startMs
                    val endPosition = durationHelper.findPosition(endMs)
                    SpeedTimedEffect(effectDrawable, startPosition, startMs, endPosition, endMs)
                }
                else -> null
            }
            // Effects whose drawable is neither visual nor speed are left out, and so are those
            // with no drawable.
            if (restoredEffect != null) {
                restoredEffects.add(restoredEffect)
            }
        }
        // Music effects join the restored effects, so the row count below also covers music rows.
        val allEffects = restoredEffects + sessionEffects
        val maxRestoredTimelineIndex = EffectTimelineUtils.maxTimelineIndex(allEffects)
        TimelineIndexRegistry.durationHelper = durationHelper
        // The timeline gets one row more than the highest index: a highest row of 2 gives 3 rows.
        TimelineIndexRegistry.setMaxTimelineIndex(maxRestoredTimelineIndex)
        val effectsHistory = effectsManager.effectHistory
        // History starts empty. Restored visual and speed effects are pushed onto their stacks.
        effectsHistory.visualStack.clear()
        effectsHistory.speedStack.clear()
        for (effect in restoredEffects) {
            if (effect is VisualTimedEffect) {
                effectsHistory.visualStack.push(effect)
            }
            if (effect is SpeedTimedEffect) {
                effectsHistory.speedStack.push(effect)
            }
        }
        // The combined list is published once.
        effectsManager.notifyContent(allEffects, true, false)
        val transitions: List<TransitionData>
        // Transitions need at least two clips. Each restored transition effect uses its start and
        // end clip indexes to pick the two clips' ids, and one whose index lies past the playlist
        // is dropped. For example, with three clips, a transition from clip 0 to clip 1 gives
        // TransitionData with those two ids.
        if (videos.size > 1) {
            val visualEffects = ArrayList<VisualTimedEffect>()
            for (effect in allEffects) {
                if (effect is VisualTimedEffect) {
                    visualEffects.add(effect)
                }
            }
            val transitionEffects = ArrayList<VisualTimedEffect>()
            for (effect in visualEffects) {
                if (effect.drawable is BaseTransitionEffectDrawable) {
                    transitionEffects.add(effect)
                }
            }
            val restoredTransitions = ArrayList<TransitionData>()
            transitions = restoredTransitions
            for (effect in transitionEffects) {
                val transitionData = if (effect.drawable is BaseTransitionEffectDrawable) {
                    val provider = transitionProviders.firstOrNull {
                        it.provide()?.javaClass?.simpleName == effect.drawable.javaClass.simpleName
                    }
                    if (effect.startVideoIndex < videos.size && effect.endVideoIndex < videos.size) {
                        val firstVideoUuid = videos[effect.startVideoIndex].uuid
                        val secondVideoUuid = videos[effect.endVideoIndex].uuid
                        val uri = effect.uri
                        // When no provider matches the drawable's class name, the transition keeps
                        // an empty provider.
                        TransitionData(firstVideoUuid, secondVideoUuid, true, provider as? TransitionEffectProvider ?: EmptyTransitionProvider(), uri)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (transitionData != null) {
                    restoredTransitions.add(transitionData)
                }
            }
        } else {
            transitions = emptyList()
        }
        // The clips are loaded again, now starting at the selected music's start and carrying the
        // restored transitions.
        videoTimeline.updateVideos(startOnTimelineMs, videos, transitions)
        vm.restoreSelection()
        vm.refreshEffects()
        // The logged time covers only the synchronous restore above. The task launched next runs
        // afterwards on the IO dispatcher, with all effects.
        Log.d("VEV2VM", "Primary init time = ${SystemClock.elapsedRealtime() - startTimeMs}")
        vm.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO, block = RestoreEffectsTask(null, vm, allEffects))

        val editorViewModel = viewModel
        // Every observer is bound to the view's lifecycle, so it stops at onDestroyView and is
        // added again by the next onViewCreated. Each routes its value to its own handler kind.
        editorViewModel.messageEvent.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 17)))
        editorViewModel.selectedVideo.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 25)))
        editorViewModel.playerState.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 27)))
        editorViewModel.playlistState.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 28)))
        editorViewModel.position.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 29)))
        editorViewModel.effects.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 12)))
        editorViewModel.undoRedoState.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 26)))
        editorViewModel.durationLiveData.observe(viewLifecycleOwner, ObserverAdapter(20, EditorStateHandler(this, 2)))
        editorViewModel.menuSelection.observe(viewLifecycleOwner, ObserverAdapter(20, EditorStateHandler(this, 3)))
        editorViewModel.selectedEffectLiveData.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 13)))
        editorViewModel.textColors.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 14)))
        editorViewModel.textFonts.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 15)))
        editorViewModel.captionStyler.textStyle.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 16)))
        editorViewModel.captionsLiveData.observe(viewLifecycleOwner, EditorResultObserver(this, 0))
        com.bumptech.glide.d_2.a0(editorViewModel.thumbnails).observe(viewLifecycleOwner, EditorResultObserver(this, 1))
        com.bumptech.glide.d_2.a0(editorViewModel.exportEvents).observe(viewLifecycleOwner, EditorResultObserver(this, 2))
        com.bumptech.glide.d_2.a0(editorViewModel.exportState).observe(viewLifecycleOwner, EditorResultObserver(this, 3))
        com.bumptech.glide.d_2.a0(editorViewModel.warningEvent).observe(viewLifecycleOwner, EditorResultObserver(this, 4))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedEffectVolume).observeResult(viewLifecycleOwner, EditorActionHandler(this, 18))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedEffectTrim).observeResult(viewLifecycleOwner, EditorActionHandler(this, 19))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedEffectType).observeResult(viewLifecycleOwner, EditorActionHandler(this, 20))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedVideoActions).observeResult(viewLifecycleOwner, EditorActionHandler(this, 21))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedEffectDetails).observeResult(viewLifecycleOwner, EditorActionHandler(this, 22))
        com.bumptech.glide.d_2.a0(editorViewModel.selectedEffectMenu).observeResult(viewLifecycleOwner, EditorActionHandler(this, 23))
        editorViewModel.effectsManager.menuLiveData.observe(viewLifecycleOwner, ObserverAdapter(20, EditorActionHandler(this, 24)))
        // Cleared again in onDestroyView.
        editorViewModel.onPlaybackChange.target = EditorEffectClickHandler(this, 3)
        val screenViewModel = viewModel
        screenViewModel.editorState.observe(viewLifecycleOwner, ObserverAdapter(20, EditorStateHandler(this, 4)))
        screenViewModel.recordingState.observe(viewLifecycleOwner, ObserverAdapter(20, EditorStateHandler(this, 5)))
    }

    /**
     * For video volume, the state returns to voice editing when the selected effect is a voice
     * track. Otherwise it returns to audio editing with that effect, which may be null. The
     * volume, which may be null, is then handed to handleVolumeChange.
     */
    override fun onVolumeDiscarded(volume: Int?, isVideo: Boolean) {
        val vm = viewModel
        Log.d("VEV2VM", "Discard volume = $volume, video = $isVideo")
        if (isVideo) {
            val screenState = vm.editorState
            val musicEffect = vm.getSelectedEffect() as? EditorMusicEffect
            screenState.value =
                if (musicEffect?.type == MusicEffectType.VOICE) {
                    EditVoiceAction(vm.voiceMenuItems)
                } else {
                    EditAudioState(false, musicEffect, vm.musicMenuItems)
                }
        }
        vm.handleVolumeChange(volume, isVideo)
    }

    override fun onCancel() {}

    /**
     * Captions are removed here without any history entry.
     */
    fun deleteAllCaptions() {
        val vm = viewModel
        Log.d("VEV2VM", "deleteAllCaptions")
        vm.effectsManager.removeEffects(vm.effectsManager.getCaptions())
    }

    /**
     * The task gets the preview flag as it is at this moment, so a later change to it does not
     * affect this apply.
     */
    fun onCaptionsParamsApplied(params: CaptionsParams) {
        val vm = viewModel
        val flag = captionsPreviewVisible
        vm.viewModelScope.launch(EmptyCoroutineContext, block = ApplyCaptionsTask(null, vm, flag, params))
    }

    override fun onSelected(track: TrackData?) {
        if (track != null) {
            // The picked track is checked with a 500 ms minimum. Only code 6 goes on. Any other
            // code shows a snackbar if a message exists for it, and otherwise nothing is shown.
            val validationCode = viewModel.draftDuration.validateTrackUri(track.localUri, 500L)
            if (validationCode != 6) {
                val message = UiUtils.getMessage(validationCode, requireContext())
                if (message != null) {
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
                }
            } else {
                val vm = viewModel
                Log.d("VEV2VM", "handleTrack = ${vm.isTrackReplacement}, track = $track")
                val replace = vm.isTrackReplacement
                // A replacement goes at the selected effect's start, or 0 when nothing is
                // selected. A new track goes at the playhead.
                if (replace) {
                    val effect = vm.getSelectedEffect()
                    val startOnTimelineMs = effect?.startOnTimelineMs ?: 0L
                    val replacementTrack = track
                    vm.viewModelScope.launch(
                        EmptyCoroutineContext,
                        block = AddTrackTask(null, vm, startOnTimelineMs, true, replacementTrack)
                    )
                } else {
                    val positionMs = vm.playerPosition
                    vm.viewModelScope.launch(EmptyCoroutineContext, block = AddTrackTask(null, vm, positionMs, false, track))
                }
            }
        }
        // This runs for every result, including a null track or a rejected one. That way the
        // replace flag and the stored request never outlive one pick.
        val vm = viewModel
        Log.d("VEV2VM", "resetTrackReplaceState")
        vm.isTrackReplacement = false
        trackRequestResult = null
    }

    /**
     * Insets are applied to the editor's parent view only.
     */
    fun provideInsetViews(): Sequence<View> = sequenceOf(binding.videoEditingParentView)

    /**
     * The gallery opens only when allowed. A false value does nothing.
     */
    override fun onStateChanged(allowed: Boolean) {
        if (allowed) {
            openGallery()
        }
    }

    /** The height of the navigation bar over this screen, 0 before the view is attached. */
    fun bottomInset(): Int = view?.let { ViewCompat.getRootWindowInsets(it) }
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

    /** The captions sheet (CaptionsSheetFactory, CaptionsClickListener) hands back here when its edit is done. */
    fun updateNextButton(captionsPreviewVisible: Boolean) {
        // Shows next and back again when the preview is hidden, and hides them while it shows.
        invalidateStateOnCaptionsPreviewVisible(captionsPreviewVisible)
    }

    /**
     * Closing the captions sheet always shows next and back again.
     */
    override fun onBottomSheetClosed() {
        invalidateStateOnCaptionsPreviewVisible(false)
    }

    companion object {
        /**
         * The tag for this screen's own log lines. View-model calls log under their own tags.
         */
        private const val TAG = "VEV2EditorFragment"

        /**
         * These static bridges let callers outside the class run the instance methods, given the
         * fragment.
         */
        @JvmStatic
        fun hideRecyclerViews(fragment: VideoEditorFragment) = fragment.hideActionLists()

        @JvmStatic
        fun checkPositionAvailable(fragment: VideoEditorFragment, type: EditMenuType, action: () -> Unit) =
            fragment.runIfPositionAvailable(type, action)

        @JvmStatic
        fun onPlayButtonTouch(fragment: VideoEditorFragment, event: MotionEvent) = fragment.handleTouchOnPlayButton(event)

        @JvmStatic
        fun updateTransitionIcon(fragment: VideoEditorFragment, transitionData: TransitionData, enabled: Boolean) =
            fragment.updateTransitionIcon(transitionData, enabled)

        @JvmStatic
        fun showVolumeSheet(fragment: VideoEditorFragment, isVideo: Boolean) = fragment.openEditVolume(isVideo)

        @JvmStatic
        fun clearCaptionText(fragment: VideoEditorFragment) = fragment.clearTextEditFocus()

        @JvmStatic
        fun showCreateCaptionsSheet(fragment: VideoEditorFragment) = fragment.openCaptions()
    }
}

/** The host opens the editor of an effect of [type] (VideoCreationActivity.openValdeVio). */
private fun EditorNavigationHost.openScreen(type: KClass<*>, effect: app.effects6.ObjectEffect?) = openValdeVio(type, effect)

/** A clip made from a still image keeps the image it was made from. */
private val VideoRecordRange.isImage: Boolean
    get() = imageSourceUri != null

/** A saved effect's drawable made again from its saved data (EffectRegistry). */
private object EffectsFactory {
    /** The colour filter (a LUT image) saved at [path], for video frames of [size]. */
    fun createColorEffect(path: String, size: android.util.Size): ColorEffectDrawable = EffectRegistry.loadVideoFrame(path, size)

    /** The resource name of the built-in FX effect whose drawable class is [className], or null. */
    fun getFxEffectKey(className: String): String? = EffectRegistry.getEffectName(className)
}

/** The highest timeline row the [effects] use (0 for none). */
private object EffectTimelineUtils {
    /**
     * maxOfOrNull walks every effect given, music included when called from onViewCreated. Rows 0,
     * 2 and 1 give 2.
     */
    fun maxTimelineIndex(effects: List<TimelineEffect>): Int = effects.maxOfOrNull { it.timelineIndex } ?: 0
}

/** The timeline's rows: effects added later go on rows above the highest one in use. */
private object TimelineIndexRegistry {
    /** The editor's clip durations (TimelineUtils.timeline), which effect times are mapped through. */
    var durationHelper
        get() = TimelineUtils.timeline
        set(value) {
            // The durations are written to TimelineUtils, which is shared. Every later user of
            // TimelineUtils maps through this editor's clips until another view sets them again.
            TimelineUtils.timeline = value
        }

    /**
     * The stored value is a count, not an index, so an index of 0 gives one row.
     */
    fun setMaxTimelineIndex(index: Int) = TimelineUtils.setTimelineCount(index + 1)
}

/** The clip a transition starts from and the clip it leads to, as indexes in the playlist. */
private val VisualTimedEffect.startVideoIndex: Int
    get() = startTimeBundle.width

/**
 * With startVideoIndex, this picks the two clips whose ids a restored transition carries.
 */
private val VisualTimedEffect.endVideoIndex: Int
    get() = endTimeBundle.width

/**
 * The id written into TransitionData for each clip of a restored transition.
 */
private val VideoRecordRange.uuid
    get() = mediaId

/**
 * The music picker's arguments (extras.LoadErrorHandler.createBundle): what may be picked, the
 * track picked last, the shortest track that fits, the video's duration and the editor's extras.
 * The picker takes the start position and the cutting flag from its host.
 */
@Suppress("UNUSED_PARAMETER")
private fun BundleFactory.createTrackBundle(
    type: TrackRequestType,
    lastTrack: TrackData?,
    minTrackDurationMs: Long,
    videoDurationMs: Long,
    requireCutting: Boolean,
    positionMs: Long,
    trackBundle: Bundle?
): Bundle = LoadErrorHandler.createBundle(type, lastTrack, minTrackDurationMs, videoDurationMs, trackBundle)

/*
 * Runs the video editor screen. It reads the EditorArgs from its arguments and builds the player,
 * the overlay and the captions work in onViewCreated, then ties the view model's LiveData and
 * flows to the overlay view. The view model holds the session: the set behind sessionEffects, the
 * playback position and the player. The text, sticker, image and music handlers here turn picks
 * into entries in that set and into timed effects in the effects controller. startPlayback
 * rebuilds playback each time the surface is ready or shown again, hideSurface tears it down, and
 * three observers are added in onStart and removed in onStop.
 */
package editor2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.ParcelUuid
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.effects.ui.BaseDialogFragment
import app.effects.ui.OneTimeEvent as Event
import app.editor.effects.EffectHandler
import app.editor.OnStickerEffectChangeHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.EditorSurfaceHost
import app.effects.ui.SelectionListener
import app.editor.TimelineListener
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.veui.databinding.FragmentEditorBinding
import navigation.addFragment
import app.editor4.createObjectEffectCoordinatesParams as createCoordinatesParams
import dialogs.showSelection
import core.appDispatchers
import domain.MusicSelectionParams
import app.editor7.EditorArgs
import app.editor7.StickerEffectCreationParams
import app.effects4.TimedEffect
import app.editor4.EffectUtils.Companion.applyCoordinates
import effects.EffectRegistry
import app.license.LicenseSession
import kotlinx.coroutines.launch
import app.media.ImageLoader
import media.SelectionParams
import music.track.MusicTrack
import valdevio.TimelineEditorFragment as ObjEffEditorFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.compat.DraftMode
import animation2.UiHelpersKt
import app.videoplayer.VideoPlayer as EditorVideoPlayer
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import objects.ObjectEffectSource as ImageSource
import app.effects6.ObjectEffect
import app.effects6.TextEffect
import app.effects6.copy
import app.effects6.StickerEffect as StickerTimedEffect
import app.effects4.VisualTimedEffect
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Acts as the surface host, timeline listener, selection listener and sticker change handler that
 * the overlay and the tool screens call back into. Most of these callbacks work through
 * getViewModel() and the overlay view in the binding.
 */
class EditorFragment :
    BaseDialogFragment(R.layout.fragment_editor),
    EditorSurfaceHost,
    TimelineListener,
    SelectionListener,
    OnStickerEffectChangeHandler {
    @JvmField
    var restoreState = false

    /**
     * onAttach picks this from the parent fragment first and from the host context second, and
     * onDetach clears it. It receives consumed editor events and the applied-effects state, and
     * may be null, so every use goes through a safe call.
     */
    private var callback: OnActionCallback? = null

    /** The host the editor leaves through (the video flow's activity); set while attached. */
    @JvmField
    var navigator: EditorNavigator? = null

    /**
     * Gives the same navigator under a read-only name, so it is null before onAttach and after
     * onDetach.
     */
    val editorHost: EditorNavigator? get() = navigator

    /**
     * The fragment itself is passed as the injection parameter, and onViewCreated hands the loader
     * to the overlay.
     */
    private val imageLoaderLazy: ImageLoader by inject(parameters = { parametersOf(this) })

    val binding by viewBinding(FragmentEditorBinding::bind)

    /**
     * Scoped to this fragment, so the same instance outlives view recreation, and the coroutines
     * launched on its viewModelScope keep running after the view is gone.
     */
    private val viewModelLazy: EditorViewModel by viewModel()

    /**
     * Read on first use. It throws if the fragment has no arguments or if "EXTRA_EDITOR_ARGS" is
     * missing, so it needs the bundle that newInstance builds. Mode NONE does no locking, so it
     * must be first read on one thread.
     */
    private val sourceRangesLazy: EditorArgs by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<EditorArgs>("EXTRA_EDITOR_ARGS"))
    }

    /**
     * Caches the overlay view from the first binding it reads.
     */
    private val overlayHolderLazy by lazy(LazyThreadSafetyMode.NONE) {
        binding.editorOverlayView
    }

    /**
     * This listener and overlayCallback are two separate instances. onViewCreated gives this one
     * to setActionEffectCallback and the other to setCallback.
     */
    private val actionEffectCallback = EditorEventListener(this)

    val overlayCallback = EditorEventListener(this)

    /**
     * Given to the overlay through setBoardCallback in onViewCreated.
     */
    private val boardCallback = EffectHandler(this, 1)

    /**
     * onAttach registers it with the activity's back dispatcher using this fragment as the
     * lifecycle owner, and leaveEditor disables it.
     */
    private val backPressedCallback = androidx.activity.u_2(8, this)

    /**
     * Opens the timeline editor for one object effect. With no effect, its uuid is sent as null,
     * and effectType and isCaptions tell the screen what to edit.
     */
    internal fun openEffectFragment(
        effectType: KClass<*>,
        effect: ObjectEffect? = null,
        isCaptions: Boolean = false,
    ) {
        val weakRef = WeakReference(this)
        // The ranges come from provideVideoRanges, so the child screen gets the auto-cut theme's
        // sources whenever auto-cut is applied.
        val videoRanges = provideVideoRanges()
        val activity = weakRef.get()?.requireActivity()

        (activity as? VideoCreationActivity)?.let { hostActivity ->
            val f = ObjEffEditorFragment().apply {
                // These keys must match the ones the child fragment reads. The effect type goes in
                // as a Java Class so the bundle can hold it.
                arguments = bundleOf(
                    "EXTRA_VIDEO_RANGES" to videoRanges,
                    "EXTRA_EFFECT_UUID" to effect?.uuid,
                    "EXTRA_EFFECT_TYPE" to effectType.java,
                    "EXTRA_IS_CAPTIONS" to isCaptions,
                )
            }
            // It is added to the activity's own container rather than this fragment's child
            // manager, and joins the back stack so back returns to the editor. If the activity is
            // not a VideoCreationActivity, nothing opens.
            hostActivity.supportFragmentManager.addFragment(
                fragment = f,
                tag = "ObjEffEditorFragment",
                containerId = R.id.videoCreationFragmentContainer,
                addToBackStack = true,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast gives null when the host does not implement EditorNavigator.
        navigator = context as? EditorNavigator

        // Inside onAttach, this.context is the host just attached, so the second branch checks the
        // activity. When neither fits, an error is logged and callback stays null.
        callback = when {
            parentFragment is OnActionCallback -> (parentFragment as OnActionCallback)
            this.context is OnActionCallback -> (this.context as OnActionCallback)
            else -> {
                if (this.context == null) {
                    Log.e(EditorFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.e(
                        EditorFragment::class.java.simpleName,
                        "Can not get ${OnActionCallback::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }
        }

        // Because it is registered with this fragment as the owner, the dispatcher drops the
        // callback when the fragment is destroyed, and it only acts while the fragment is at least
        // STARTED.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
    }

    /**
     * Leaves the editor past its own back handling (the draft exit is done, or the session is saved). The back
     * press is posted, so that the alert whose button asked for it (a child of the editor) closes first.
     */
    fun leaveEditor() {
        // This is disabled first so that the posted back press skips this screen's handler. If the
        // fragment is already detached, the method stops here and the callback stays disabled.
        backPressedCallback.isEnabled = false
        val host = activity ?: return
        host.window.decorView.post { host.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Gives the overlay's surface holder back to the view model once the view is torn down.
        getViewModel().releaseSurface(binding.editorOverlayView.surfaceHolder)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
        navigator = null

        getViewModel().apply {
            // The player state is restored with an empty list before the summary below is built.
            effectsController.restorePlayerState(emptyList())

            // Save session state
            if (!isSessionReleased.get()) {
                // The flags are only computed and posted while the session has not been released.
                // postValue posts the change to the main thread, so observers see it on a later
                // frame.
                val hasTimeEffects = effectsController.hasTimeEffects()
                val hasStickers = effectsController.hasStickers()
                val hasTexts = effectsController.hasTexts()
                // Music counts if either the view model's music list or the controller's flag
                // reports some.
                val hasMusicTrack = getMusicEffects().isNotEmpty() || effectsController.hasMusicEffects
                val hasVoiceRecording = effectsController.hasVoiceRecording()
                val hasSoundEffects = effectsController.hasSoundEffects()
                val hasCaptions = hasCaptionEffects()
                val hasMaskEffects = effectsController.hasMaskEffects()
                val hasColorEffects = effectsController.hasColorEffects()
                // When auto-cut is applied, transitions are reported as absent and only hasAutoCut
                // is set, so the two never show together.
                val hasTransitions = effectsController.hasTransitions() && !hasAutoCutEffect()
                val hasAutoCut = hasAutoCutEffect()
                val hasBlur = hasBlurEffects()
                // The arguments are positional, so their order must match AppliedEffectsState's
                // constructor. Here texts come before stickers.
                appliedEffectsState.postValue(
                    AppliedEffectsState(
                        hasTimeEffects,
                        hasTexts,
                        hasStickers,
                        hasMaskEffects,
                        hasMusicTrack,
                        hasVoiceRecording,
                        hasSoundEffects,
                        hasCaptions,
                        hasColorEffects,
                        hasTransitions,
                        hasAutoCut,
                        hasBlur,
                    )
                )
            }

            // Captions are only torn down when onViewCreated found them supported. The work runs
            // on viewModelScope because the fragment is leaving.
            if (supportsCaptions) {
                Log.d("EditorViewModel", "Destroy captions")
                viewModelScope.launch {
                    destroyCaptions()
                }
            }
        }
    }

    override fun hideSurface() {
        val overlayView = binding.editorOverlayView
        // The order is: stop session processing, hide the surface view, release the surface, then
        // hide the player and lock the controls.
        getViewModel().stopSessionProcessing()

        with(overlayView.binding) {
            editorSurfaceView.visibility = View.GONE
        }

        // The holder is released after the surface view is set to GONE.
        getViewModel().releaseSurface(overlayView.surfaceHolder)

        with(overlayView) {
            // startPlayback reverses these two calls when the surface comes back.
            setPlayerVisible(false)
            setControlsEnabled(false)
        }
    }

    override fun onSetup() {
        // The overlay is only refreshed once the fragment is at least STARTED, so a call made
        // earlier changes nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.editorOverlayView.refreshState()
        }
    }

    fun getViewModel() =
        viewModelLazy

    /** The editor's overlay (player surface, timeline, tools), for the Java helpers. */
    fun getOverlayView() = overlayHolderLazy

    /** The screen's arguments (sources, whether drafts are saved), for the Java helpers. */
    fun getEditorArgs(): EditorArgs = sourceRangesLazy

    /** The sources being edited (the auto-cut theme's, when auto-cut is applied). */
    fun getVideoRanges(): VideoRangeList = provideVideoRanges()

    /** The storage permission was refused (the host marks the editor on top: setStorageDenied). */
    var isStorageDenied = false

    /** A track picked in the track list (EditorClickHandler): as one picked in the music browser. */
    fun onTrackSelected(track: app.draft.TrackData) = onSelected(track)

    /** The back press asks before discarding (auto-cut, all changes): [onDiscard] runs on yes. */
    fun showDiscardDialog(alert: app.editor7.EditorAlert, onDiscard: Function0<*>, source: confirmation.ConfirmationSource) {
        Log.d("EditorFragment", "showDiscardDialog $alert from $source")
        resetState(this, alert, onDiscard)
    }

    /** Asks [alertType]'s question: [positive] runs on yes, [negative] on no. */
    fun showPickerDialog(alertType: app.media.DraftAlertConfig, positive: Function0<*>, negative: Function0<*>) {
        editor.alert.EditorAlertDialogKt.show(
            WeakReference(requireContext()),
            childFragmentManager,
            alertType,
            true,
            positive,
            negative,
            {},
        )
    }

    /**
     * allViews includes the overlay itself as its first element, so the filter keeps only its
     * descendants. For an overlay with three child views, the sequence has three views.
     */
    override val ignoredViews: Sequence<View>
        get() = binding.editorOverlayView.let { overlayView ->
            overlayView.allViews.filter { it !== binding.editorOverlayView }
        }

    /**
     * The second argument, true, is passed through to the view model's removeVisualEffect
     * unchanged.
     */
    override fun onItemRemoved(item: TextEffect) =
        getViewModel().removeVisualEffect(
            item,
            true,
        )

    override fun onStickerSelected(params: StickerEffectCreationParams) {
        getViewModel().apply {
            // The current set is copied so that assigning it back to sessionEffects gives
            // observers a new object. When the set is null, the copy starts empty.
            val newTimedEffects = sessionEffects
                .value
                ?.toMutableSet() ?: mutableSetOf()

            // The sticker's starting size is placed against the video size to give its position,
            // size, scale and rotation.
            val coordinatesParams = createCoordinatesParams(
                startObjectEffectWidth = params.width,
                startObjectEffectHeight = params.height,
                videoSize = getVideoSize(),
            )
            val rectParams = RectParams()
            val parcelUuid = ParcelUuid(UUID.randomUUID())
            // The sticker is saved under the new effect's UUID string. A null result means the
            // save failed.
            val uri = effectsController.saveSticker(parcelUuid.toString(), params.source)

            // When the save fails, only the StickerSaveError event is sent. Nothing is added to
            // the set or to the controller.
            if (uri == null) {
                events.value = Event(StickerSaveError)
            } else {
                val stickerEffect = EffectRegistry.createVideoEffect(
                    parcelUuid.uuid,
                    uri,
                    rectParams,
                )
                // The sticker starts at the current playback position, or at 0 ms when no position
                // has been published yet.
                val startMs = playbackPositionMs.value?.toLong() ?: 0L
                val timedEffect = StickerTimedEffect(
                    0,
                    0L,
                    startMs,
                    System.currentTimeMillis(),
                    uri,
                    parcelUuid,
                    coordinatesParams,
                    params.category,
                    params.name,
                    false,
                )
                // Fills rectParams from the coordinates using the view model's matrix. This is the
                // same RectParams object that createVideoEffect received above.
                applyCoordinates(rectParams,
                    coordinatesParams.x,
                    coordinatesParams.y,
                    coordinatesParams.width,
                    coordinatesParams.height,
                    coordinatesParams.scale,
                    coordinatesParams.rotation,
                    matrix,
                )
                // The timeline entry and the controller's effect share parcelUuid, which links the
                // two.
                newTimedEffects.add(timedEffect)
                effectsController.addTimedEffect(VisualTimedEffect(stickerEffect))

                // Update timeline
                sessionEffects.value = newTimedEffects

                val name = params.name
                // The sticker details are loaded on the IO dispatcher after the timeline has been
                // updated, so loading does not hold up the new entry.
                viewModelScope.launch(appDispatchers.io) {
                    loadStickerInfo(uri, name, parcelUuid)
                }
            }
        }
    }

    /**
     * Rebuilds a selected text effect as a new effect. The old entry's meta info, set entry and
     * effect are released, and a copy with a new UUID and a new createdAt takes its place at the
     * same position and timing.
     */
    override fun onItemSelected(item: TextEffect) {
        getViewModel().apply {
            val newTimedEffects = sessionEffects
                .value
                ?.toMutableSet() ?: mutableSetOf()

            val uuid = item.uuid.uuid
            // The meta info is keyed by the old UUID, so it has to be removed before the UUID is
            // replaced.
            effectsController.removeImageEffectMetaInfo(uuid)
            // Removal depends on TextEffect equality with the entry already in the set.
            newTimedEffects.remove(item)
            releaseEffect(item)

            // Recreate item
            val rectParams = RectParams() // Create new rect params
            val newEffectUuid = UUID.randomUUID() // Create new UUID
            val bitmapEffect = EffectRegistry.createImageEffect(
                newEffectUuid,
                item.bitmap,
                rectParams,
            )
            // Only the uuid and createdAt change. The bitmap, coordinates and times carry over
            // from the selected item.
            val appliedEffect = item.copy(
                uuid = ParcelUuid(newEffectUuid),
                createdAt = System.currentTimeMillis(),
            )
            // Meta info is added again under the new UUID, matching the image effect created
            // above.
            effectsController.addTextMetaInfo(appliedEffect.uuid, appliedEffect.bitmap)

            // Fill with new data
            val coordinatesParams = appliedEffect.coordinatesParams
            applyCoordinates(rectParams,
                coordinatesParams.x,
                coordinatesParams.y,
                coordinatesParams.width,
                coordinatesParams.height,
                coordinatesParams.scale,
                coordinatesParams.rotation,
                matrix,
            )
            newTimedEffects.add(appliedEffect)

            // toInt keeps only the low 32 bits of a Long, so times are only carried over
            // faithfully below 2,147,483,647 ms, which is about 24.8 days.
            val startTimeMs = appliedEffect.startOnTimelineMs.toInt()
            val durationMs = appliedEffect.effectDurationMs.toInt()
            effectsController.addTimedEffect(
                createTimedEffect(bitmapEffect, startTimeMs, durationMs)
            )

            // Update timeline
            sessionEffects.value = newTimedEffects
        }
    }

    override fun onSurfaceVisibilityChanged(visible: Boolean) {
        // A hidden surface is torn down through hideSurface and nothing more is done.
        if (!visible) {
            hideSurface()
            return
        }
        if (visible) {
            // When the surface turns visible, the held surface is released first. Playback
            // then restarts.
            getViewModel().releaseSurface(binding.editorOverlayView.surfaceHolder)
        }
        // Start playing preview
        startPlayback()
    }

    /**
     * A ready surface always restarts playback. That builds a new player through the factory, as
     * startPlayback does.
     */
    override fun onSurfaceReady() {
        return startPlayback()
    }

    /**
     * Nothing is released here. hideSurface and onDestroyView are the calls that release the
     * surface.
     */
    override fun onSurfaceDestroyed() {}

    /** A new text from the text editor: it is put on the video from the playback position to the end. */
    override fun onThumbnailReady(bitmap: Bitmap, appearanceParams: app.jallalio.style.AppearanceParams, value: Float) {
        getViewModel().apply {
            // As with stickers, the set is copied so sessionEffects receives a new object.
            val newTimedEffects = sessionEffects.value?.toMutableSet() ?: mutableSetOf()
            val coordinatesParams = createCoordinatesParams(
                startObjectEffectWidth = bitmap.width,
                startObjectEffectHeight = bitmap.height,
                videoSize = getVideoSize(),
                scale = value,
            )
            val uuid = ParcelUuid(UUID.randomUUID())
            val startMs = playbackPositionMs.value?.toLong() ?: 0L
            // For example, with a total of 15000 ms and a position of 4000 ms, the text lasts
            // 11000 ms. A position past the end is clamped to 0 ms.
            val durationMs = maxOf(timelineMapper.totalDurationMs - startMs, 0L)
            val textEffect = TextEffect(
                uuid, startMs, durationMs, 0, coordinatesParams, System.currentTimeMillis(), appearanceParams, bitmap, false
            )
            // The meta info is registered under the same UUID that the image effect below uses.
            effectsController.addTextMetaInfo(uuid, bitmap)
            val rectParams = RectParams()
            applyCoordinates(rectParams,
                coordinatesParams.x,
                coordinatesParams.y,
                coordinatesParams.width,
                coordinatesParams.height,
                coordinatesParams.scale,
                coordinatesParams.rotation,
                matrix,
            )
            newTimedEffects.add(textEffect)
            // The image effect and the timed effect are made from the same rectParams filled
            // above. Their times are narrowed with toInt.
            val bitmapEffect = EffectRegistry.createImageEffect(uuid.uuid, bitmap, rectParams)
            effectsController.addTimedEffect(createTimedEffect(bitmapEffect, startMs.toInt(), durationMs.toInt()))
            sessionEffects.value = newTimedEffects
        }
    }

    /** The text editor was left without a change: nothing stays selected. */
    override fun onReset() {
        // Passing null clears any highlighted object effect.
        getViewModel().highlightObjectEffect(null)
    }

    /**
     * A track picked in the music browser: its cut is made the session's music from the video's start; picked from the
     * Recommended Sounds' search, it joins the rows there and is tried (recommendedTrackHandler).
     */
    override fun onSelected(track: app.draft.TrackData?) {
        // A null track goes to the MusicTrack overload with null. That overload closes the browser
        // state and applies nothing.
        val viewModel = getViewModel()
        // The browser closed without a choice: it is closed, and the music stays as it was.
        if (track == null) return onSelected(null as MusicTrack?)
        // When the overlay's viewState is 109, the track goes to recommendedTrackHandler on
        // viewModelScope and no music effect is built here.
        if (binding.editorOverlayView.viewState == 109) {
            viewModel.viewModelScope.launch { recommendedTrackHandler(viewModel, track) }
            return
        }
        // From the cut's start on the track, for the cut's length (a track with no end: the video's), at the video's start.
        val lengthMs = if (track.hasEndTime()) track.toMs - track.fromMs else viewModel.timelineMapper.totalDurationMs
        // For example, a cut from 2000 ms to 32000 ms gives a 30000 ms effect. A track with no end
        // time runs for the timeline's total duration.
        onSelected(viewModel.projectProvider.createMusicEffect(track, 0L, track.fromMs, lengthMs, 0L))
    }

    fun getEffectColor(effect: Effect): Int {
        // An explicit colorInt wins. Otherwise the resource colorRes is resolved, falling back to
        // R.color.transparent when colorRes is null.
        return effect.colorInt ?: ContextCompat.getColor(
            requireContext(),
            effect.colorRes ?: R.color.transparent
        )
    }

    fun onSelected(soundEffect: MusicTrack?) {
        Log.d("EditorFragment", "handleMusicTrack = $soundEffect")

        // The browser flags are reset and it is hidden on every call, even when the track is null
        // or cannot be applied.
        getViewModel().apply {
            Log.d("EditorViewModel", "onGarneRexClose")
            isGarneRexOpened = false
            isGarneRexRequested = false
            setGarneRexVisible(false)
        }

        // Readable only if the uri passes d_2.U, converts to a File and that file can be read. Any
        // null along the way gives false.
        val canRead = soundEffect?.sourceUri
            ?.takeIf { com.bumptech.glide.d_2.U(it) }
            ?.toFile()
            ?.canRead() ?: false

        // The track is applied if it is non-null and either its file is readable or the media
        // permissions are granted. Otherwise nothing is applied.
        if (soundEffect != null &&
            (canRead || UiHelpersKt.hasPermissions(requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS))
        ) {
            getViewModel().apply {
                Log.d("EditorViewModel", "handleRequestedAudioTrack = $soundEffect")
                val positionMs = playbackPositionMs.value?.toLong() ?: 0L
                // The track is only applied when the validator returns 6 for the uri at the
                // current position. Any other result is just logged.
                if (musicTrackValidator.validate(soundEffect.sourceUri, positionMs) == 6) {
                    viewModelScope.launch {
                        applyMusicTrack(soundEffect)
                    }
                } else {
                    Log.d("EditorViewModel", "Cannot apply track = $soundEffect")
                }
            }
        }
    }

    /**
     * Picks the sources to edit on each call: the selected auto-cut theme's videos when auto-cut
     * is applied and themes exist, and the arguments' ranges otherwise.
     */
    private fun provideVideoRanges(): VideoRangeList {
        val viewModel = getViewModel()
        val sourceRanges = sourceRangesLazy.videoRanges

        // The themes are read again on every call, and the time this takes is logged.
        val videoRanges = if (viewModel.hasAutoCutEffect()) {
            val startMs = SystemClock.elapsedRealtime()
            val autoCutThemes = viewModel.projectProvider.getAutoCutThemes()
            Log.d(
                "EditorViewModel",
                "provideAutoCutVideoRanges = ${SystemClock.elapsedRealtime() - startMs}"
            )
            // A null theme list or an empty one gives null, which falls back to the source ranges
            // below.
            autoCutThemes
                ?.takeIf { it.themes.isNotEmpty() }
                ?.let { themes ->
                    val converted = themes.themes.map { theme ->
                        theme.videos.map {
                            // Each theme turns into a list of video sources, so the result holds
                            // one list per theme.
                            it.toVideoSource()
                        }
                    }

                    // Select selected theme
                    val selectedTheme: List<VideoRecordRange> = converted.getOrNull(themes.selectedThemeIndex)
                    // or supply the first one
                        ?: converted.first()

                    // For example, a selectedThemeIndex of 3 with two themes finds nothing at
                    // index 3, so theme 0 is used.
                    return@let VideoRangeList(selectedTheme)
                }
        } else {
            null
        }

        if (videoRanges == null) {
            Log.d("EditorViewModel", "Use source video ranges for editing")
        } else {
            Log.d("EditorViewModel", "Use autocut video ranges for editing")
            return videoRanges
        }

        // Reached when auto-cut is not applied or no themes exist.
        return sourceRanges
    }

    fun startPlayback() {
        val viewModel = getViewModel()
        val surfaceHolder = binding.editorOverlayView.surfaceHolder
        val videoRanges = provideVideoRanges().ranges

        // Each call builds a new player from the factory for the current video size and stores it
        // on the view model.
        viewModel.player = viewModel.playerFactory.create(
            viewModel.getVideoSize()
        )
        // The cast throws if the factory returns anything other than this player type.
        val player = viewModel.player as EditorVideoPlayer

        // An unprepared player gets none of the setup below, only a warning. The overlay is still
        // shown and unlocked after this block.
        if (player.isPrepared()) {
            player.setAutoPlay(false)
            player.setPlaybackListener(viewModel.playbackListener)
            player.setStateListener(viewModel.stateListener)
            player.setSurfaceHolder(surfaceHolder)
            // The ranges are prepared by the view model first and set starting at index 0.
            player.setVideoRanges(0, viewModel.prepareVideoRanges(videoRanges))
            with(viewModel.effectsController) {
                player.setVideoEffects(this.videoEffects)
                player.setMusicEffects(musicEffects.toList())
            }
            // With no handler, the message carrying playbackCallback is not sent.
            player.handler?.let {
                it.sendMessage(it.obtainMessage(34, viewModel.playbackCallback))
            }

            // Both callback lists gain the view model's callbacks on every prepared call.
            with(viewModel.effectsController) {
                videoEffectCallbacks.add(viewModel.videoEffectsCallback)
                musicEffectCallbacks.add(viewModel.musicEffectsCallback)
            }
        } else {
            Log.w("EditorViewModel", "Player error: Player is not prepared", null)
        }

        // The overlay's surface view becomes visible again and the controls are unlocked,
        // reversing hideSurface.
        with(binding.editorOverlayView) {
            binding.editorSurfaceView.apply {
                visibility = View.VISIBLE
            }
            setPlayerVisible(true)
            setControlsEnabled(true)
        }
        // Audio effects are restored last, after the player has been set up.
        viewModel.restoreAudioEffects()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("EditorFragment", "onViewCreated")

        getViewModel().apply {
            // Set player view as video renderer
            val surfaceHolder = binding.editorOverlayView.surfaceHolder
            // These ranges are stored on the view model and used for both the captions check and
            // the player below.
            val ranges = provideVideoRanges().ranges

            // Save video ranges
            videoRanges = ranges
            isSlideshow = com.bumptech.glide.d_2.Z(ranges)

            Log.d("EditorViewModel", "Open editor : $ranges")

            // Restore player params
            effectsController.prepare()

            // If loaded text or video effect, then can not load captions
            val isSupportedSource = captionsController.sourceValidator.validate(ranges) == 1
            // Captions need all four: a license that allows them, a non-slideshow source, a
            // validator result of 1 for the ranges, and no restored effects in the controller.
            supportsCaptions = LicenseSession.getLicense().supportsClosedCaptions &&
                !isSlideshow &&
                isSupportedSource &&
                !effectsController.hasRestoredEffects
            Log.d(
                "CaptionsProcessor",
                "Supports caption processing = $supportsCaptions"
            )

            // Captions are processed on viewModelScope, so the work keeps running when the view is
            // destroyed. onDetach destroys it.
            if (supportsCaptions) {
                viewModelScope.launch {
                    processCaptions(ranges)
                }
            }

            // This is the same player setup as startPlayback. In addition, the thumbnails are
            // loaded and the playback position is written from the prepared ranges.
            player = playerFactory.create(
                getVideoSize()
            )
            val videoPlayer = player as EditorVideoPlayer

            if (videoPlayer.isPrepared()) {
                val preparedRanges = prepareVideoRanges(ranges)

                videoPlayer.setAutoPlay(false)
                videoPlayer.setPlaybackListener(playbackListener)
                videoPlayer.setStateListener(stateListener)
                videoPlayer.setSurfaceHolder(surfaceHolder)
                videoPlayer.setVideoRanges(0, preparedRanges)
                with(effectsController) {
                    videoPlayer.setVideoEffects(this.videoEffects)
                    videoPlayer.setMusicEffects(musicEffects.toList())
                }
                videoPlayer.handler?.let {
                    it.sendMessage(it.obtainMessage(34, playbackCallback))
                }

                with(effectsController) {
                    videoEffectCallbacks.add(videoEffectsCallback)
                    musicEffectCallbacks.add(musicEffectsCallback)
                }

                // Thumbnails are built from the prepared ranges, the same ones handed to the
                // player.
                thumbnailsLoader.load(preparedRanges)

                val durationMs = com.bumptech.glide.d_2.g(preparedRanges)
                playbackPositionMs.value = durationMs.toInt()
            } else {
                Log.w("EditorViewModel", "Player error: Player is not prepared", null)
            }
        }

        // A draft session shows the close button in DRAFTS mode, and any other session in NORMAL
        // mode.
        binding.editorOverlayView.apply {
            // Set close button state
            setCloseButtonState(
                if (getViewModel().isDraftSession()) {
                    DraftMode.DRAFTS
                } else {
                    DraftMode.NORMAL
                }
            )

            // Set callback methods
            setCallback(overlayCallback)

            // The config drives both the debug text and most of the support switches below.
            val editorConfig = getViewModel().editorConfig

            // Set supports config button
            setSupportsConfigView(editorConfig.showEditorConfig)
            // Set config string content for debugging
            setConfig(
                "EditorConfig {\n        minTotalVideoDurationMs: ${editorConfig.minTotalVideoDurationMs}" +
                    "\n        maxTotalVideoDurationMs: ${editorConfig.maxTotalVideoDurationMs}" +
                    "\n        trimmerMaxVideoSources: ${editorConfig.maxMediaSources}" +
                    "\n        trimmerMinSourceVideoDurationMs: ${editorConfig.trimmerMinSourceVideoDurationMs}" +
                    "\n        slideShowSourceVideoDurationMs: ${editorConfig.slideShowSourceVideoDurationMs}" +
                    "\n        editorSupportsTimeEffects: ${editorConfig.editorSupportsTimeEffects}" +
                    "\n        editorSupportsVisualEffects: ${editorConfig.editorSupportsVisualEffects}" +
                    "\n        editorSupportsMusicMixer: ${editorConfig.editorSupportsMusicMixer}" +
                    "\n        editorFenriroColorEffectsAssetsPath: ${editorConfig.editorFenriroColorEffectsAssetsPath}" +
                    "\n        jallaLioMaxSymbols: ${editorConfig.jallaLioMaxSymbols}" +
                    "\n        hasQuestionOnVideo: ${editorConfig.supportsInteractionQuestion}" +
                    "\n        hasQuizOnVideo: ${editorConfig.supportsInteractionQuiz}" +
                    "\n        hasInterestOnVideo: ${editorConfig.supportsInteractionInterest}" +
                    "\n        hasPollOnVideo: ${editorConfig.supportsInteractionPoll}\n}"
            )

            ////////////////////////////////////////////////////////////////////
            // Validate view data
            // Supports time based effects
            setSupportsTimeEffects(getViewModel().supportsTimeEffects)
            // Supports visual effects
            setSupportsVisualEffects(getViewModel().supportsVisualEffects)
            // Supports mask effects
            setSupportsMaskEffects(
                getViewModel().supportsMaskEffects &&
                    !sourceRangesLazy.isImported &&
                    sourceRangesLazy.allowMaskEffects
            )
            // Set can use music mixer
            setSupportsMusicMixer(editorConfig.editorSupportsMusicMixer)
            // Set supports color effects
            setSupportsColorEffects(!editorConfig.editorFenriroColorEffectsAssetsPath.isNullOrEmpty())
            // Set supports text on video
            setSupportsJallaLio(editorConfig.supportsJallaLio)
            // actions with text
            setSupportsInteractions(editorConfig.supportsAnyInteraction())
            // actions with stickers
            setSupportsStickersInteractions(editorConfig.supportsStickersOnVideo)
            // Set supports blur effects
            setSupportsBlurEffects(editorConfig.supportsBlurEffect)

            // Set AutoCut state
            setSupportsAutoCut(
                LicenseSession.getLicense().supportsAutoCut &&
                    !getViewModel().isSlideshow &&
                    getViewModel().supportsAutoCut
            )
            ////////////////////////////////////////////////////////////////////

            // Set effect choosing listener
            setActionEffectCallback(actionEffectCallback)

            // Set Panel action callback
            setBoardCallback(boardCallback)

            // Set image loader
            setImageLoader(imageLoaderLazy)
        }

        // Observe toolbar actions
        val editorBinding = binding

        // Every observer below uses viewLifecycleOwner, so all of them are dropped when the view
        // is destroyed and attached again for a new view.
        with(getViewModel()) {
            com.bumptech.glide.d_2.a0(exportState).observeResult(
                viewLifecycleOwner
            ) {
                editorBinding.editorOverlayView.setSessionExported(it)
            }

            isSoundOn.observe(
                viewLifecycleOwner
            ) {
                binding.editorOverlayView.setSoundOn(it)
            }

            com.bumptech.glide.d_2.a0(activeEffect).observeResult(
                viewLifecycleOwner
            ) {
                editorBinding.editorOverlayView.setActiveEffect(it)
            }

            com.bumptech.glide.d_2.a0(trackTagPosition).observeResult(
                viewLifecycleOwner
            ) { position ->
                editorBinding.editorOverlayView.setTrackTagPosition(position)
            }

            // Tied to the view's lifecycleScope. Collection pauses while the view is below
            // STARTED and resumes on the next start.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                trackTagsVisibility.collect {
                    editorBinding.editorOverlayView.setTrackTagsVisible(it)
                }
            }

            com.bumptech.glide.d_2.a0(trackMode).observeResult(
                viewLifecycleOwner
            ) { mode ->
                editorBinding.editorOverlayView.setTrackMode(mode)
            }

            playerState.observe(
                viewLifecycleOwner
            ) { state ->
                editorBinding.editorOverlayView.setPlayerState(state)
            }

            com.bumptech.glide.d_2.a0(playbackPositionMs).observeResult(
                viewLifecycleOwner
            ) { position ->
                editorBinding.editorOverlayView.setPlaybackPosition(position)
            }

            com.bumptech.glide.d_2.a0(isPlaying).observeResult(
                viewLifecycleOwner
            ) { playing ->
                editorBinding.editorOverlayView.setPlaying(playing)
            }

            com.bumptech.glide.d_2.a0(activeTimeEffect).observeResult(
                viewLifecycleOwner
            ) { effect ->
                editorBinding.editorOverlayView.setActiveTimeEffect(effect)
            }

            com.bumptech.glide.d_2.a0(sessionState).observeResult(
                viewLifecycleOwner
            ) { state ->
                editorBinding.editorOverlayView.setSessionState(state)
            }

            // Each event is consumed once. Only a value that is still unconsumed is passed to the
            // callback, and nothing happens when callback is null.
            com.bumptech.glide.d_2.a0(events).observeResult(viewLifecycleOwner) { event ->
                (event as Event<*>).consume()?.also {
                    callback?.onEditorEvent(it)
                }
            }

            com.bumptech.glide.d_2.a0(isScrolling).observe(
                viewLifecycleOwner
            ) {
                binding.editorOverlayView.setScrolling(it)
            }

            // A null effect returns early without scrolling the timeline.
            com.bumptech.glide.d_2.a0(scrollToEffect).observeResult(
                viewLifecycleOwner
            ) { effect ->
                effect ?: return@observeResult null
                editorBinding.editorOverlayView.scrollTimeline(effect)
            }

            com.bumptech.glide.d_2.a0(scissorsState).observeResult(
                viewLifecycleOwner,
            ) { data ->
                editorBinding.editorOverlayView.binding.volumeWave.handleScissors(data)
            }

            // The wave blocks are passed straight to the overlay's postBlock.
            com.bumptech.glide.d_2.a0(waveBlocks).observe(
                viewLifecycleOwner
            ) { blocks ->
                binding.editorOverlayView.postBlock(blocks)
            }

            // Sound wave blocks
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // launchWhenCreated keeps collecting while the view is at least CREATED,
                // including while it is stopped.
                getViewModel().waveTracks.collect {
                    binding.editorOverlayView.setWaveData(it)
                }
            }
        }

        val overlayBinding = binding

        with(getViewModel()) {
            // Observe scale factor
            com.bumptech.glide.d_2.a0(scaleFactor).observeResult(
                viewLifecycleOwner,
            ) {
                overlayBinding.editorOverlayView.binding.volumeWave.setScaleFactor(it)
            }

            timelineRestored.observe(
                viewLifecycleOwner
            ) {
                overlayBinding.editorOverlayView.binding.volumeWave.restoreState(false)
            }

            com.bumptech.glide.d_2.a0(waveData).observeResult(
                viewLifecycleOwner
            ) { wave ->
                overlayBinding.editorOverlayView.binding.volumeWave.setData(wave)
            }

            com.bumptech.glide.d_2.a0(videoWave).observeResult(
                viewLifecycleOwner,
            ) { wave ->
                overlayBinding.editorOverlayView.setVideoWave(wave)
            }

            com.bumptech.glide.d_2.a0(volumeWaveMode).observeResult(
                viewLifecycleOwner,
            ) { mode ->
                overlayBinding.editorOverlayView.onVolumeWaveModeChanged(mode)
            }

            com.bumptech.glide.d_2.a0(isHorizontalScrolling).observeResult(
                viewLifecycleOwner,
            ) {
                overlayBinding.editorOverlayView.binding.volumeWave.isHorScrolling = it
            }

            com.bumptech.glide.d_2.a0(isTimelineDragged).observeResult(
                viewLifecycleOwner,
            ) {
                overlayBinding.editorOverlayView.binding.volumeWave.isTimelineDragged = it
            }

            com.bumptech.glide.d_2.a0(batchVideoState).observeResult(
                viewLifecycleOwner,
            ) { state ->
                overlayBinding.editorOverlayView.onBatchVideoState(state)
            }
        }

        // The effects panel's list and the panel's history reach the overlay.
        getViewModel().loadingLive.observe(viewLifecycleOwner) { overlayBinding.editorOverlayView.setEffects(it) }
        // The list of effects and the history are given to the overlay separately.
        getViewModel().historyLive.observe(viewLifecycleOwner) { overlayBinding.editorOverlayView.setEffectsHistory(it) }
        // The Recommended Sounds rows reach the panel.
        viewLifecycleOwner.lifecycleScope.launch {
            // This flow is collected for as long as the view's lifecycle scope lives, without
            // pausing when stopped. Each list is cast to List<MusicTrack> unchecked.
            @Suppress("UNCHECKED_CAST")
            getViewModel().musicTracks.collect { overlayBinding.editorOverlayView.setAutoCutTracks(it as List<MusicTrack>) }
        }
        // Next's no-space message.
        getViewModel().exportErrorLive.observe(viewLifecycleOwner) { EditorClickHandler(this, 1).invoke(it) }

        // doOnLayout waits until the view has been laid out, so the volume wave's width and height
        // are real sizes and not zero.
        view.doOnLayout {
            getViewModel().setTimelineSize(
                Size(
                    binding.editorOverlayView.binding.volumeWave.width,
                    binding.editorOverlayView.binding.volumeWave.height
                )
            )
        }
    }

    override fun onStart() {
        val editorBinding = binding
        super.onStart()
        Log.d("EditorFragment", "onStart")

        val overlayView = editorBinding.editorOverlayView

        val mode = overlayView.currentMode
        // Modes 100, 101 and 106 count as an open filter pop-up.
        val filterPopUpOpen = mode == 100 || mode == 101 || mode == 106
        // Only mode 100 asks for effects to be restored.
        val needRestoreEffects = mode == 100

        getViewModel().apply {
            Log.d(
                "EditorViewModel",
                "onStart, needRestoreEffects = $needRestoreEffects"
            )

            // isStarted is set before restoreEffects is launched.
            isStarted = true

            viewModelScope.launch {
                restoreEffects(needRestoreEffects, filterPopUpOpen)
            }
        }

        overlayView.setStarted(true)

        with(getViewModel()) {
            // These three observers are added on each start and removed in onStop. Without that
            // removal, every start would attach another set of observers.
            appliedEffectsState.observe(
                viewLifecycleOwner
            ) { state ->
                callback?.onAppliedEffectsChanged(state as AppliedEffectsState?)
            }

            sessionEffects.observe(
                viewLifecycleOwner
            ) { newEffects ->
                editorBinding.editorOverlayView.setTimelineEffects(newEffects)
            }

            timelineData.observe(viewLifecycleOwner) { data ->
                editorBinding.editorOverlayView.setTimelineData(data)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("EditorFragment", "onStop")

        // The session is stopped first, then the player, then the overlay is marked as not
        // started.
        getViewModel().apply {
            // Stop session if it still processes
            stopSessionProcessing()
            // Stop player if it plays
            stopPlayer()
        }
        binding.editorOverlayView.setStarted(false)

        // removeObservers removes every observer these three LiveData hold for viewLifecycleOwner,
        // including ones added anywhere else with that owner.
        getViewModel().appliedEffectsState.removeObservers(viewLifecycleOwner)
        getViewModel().sessionEffects.removeObservers(viewLifecycleOwner)
        getViewModel().timelineData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Places an image effect from the current playback position. It goes only to the effects
     * controller, and sessionEffects is not updated here, unlike onThumbnailReady.
     */
    fun addImageEffect(
        bitmap: Bitmap,
        source: ImageSource,
        scale: Float
    ) {
        val viewModel = getViewModel()
        val size = viewModel.getVideoSize()
        // The scale argument feeds into the starting coordinates the same way the text path's
        // value does.
        val params = createCoordinatesParams(
            startObjectEffectWidth = bitmap.width,
            startObjectEffectHeight = bitmap.height,
            videoSize = size,
            scale = scale,
        )
        val uuid = ParcelUuid(UUID.randomUUID())
        // A position that has not been published yet is treated as 0 ms.
        val positionMs = viewModel.playbackPositionMs.value
        val effect = viewModel.createImageEffect(
            uuid,
            bitmap,
            source,
            params,
            0L,
            positionMs?.toLong() ?: 0L,
            0,
            System.currentTimeMillis()
        )
        viewModel.effectsController.addTimedEffect(effect)
    }

    /**
     * Shows the selection dialog in this fragment's child manager. The context is held through a
     * WeakReference.
     */
    internal fun openMusicSelection(
        param: SelectionParams,
        editorMode: () -> Unit,
        defaultMode: () -> Unit,
    ) = getViewModel().dialogManager.showSelection(
        WeakReference(requireContext()),
        childFragmentManager,
        param,
        editorMode,
        defaultMode,
    )

    /**
     * Next: with space for the export, the export's params (videos, effects, music, volume, size) go to the flow and
     * the session is saved; the flow opens the cover screen, which starts the export (as the V2 editor's Next does).
     */
    fun onNextClicked() {
        // On Next, the export parameters go to the flow and the session is saved.
        val viewModel = getViewModel()
        val ranges = provideVideoRanges()
        // Without enough space for these ranges, Next does nothing. The space check is the only
        // early exit.
        if (!viewModel.hasSpaceForExport(ranges)) return
        // Playback is paused before the export parameters and the auto-save take a snapshot of the
        // session.
        viewModel.pause()
        viewModel.updateExportParams(ranges)
        // The session is saved before the activity takes over, so handleSessionResult sees the
        // saved state. Outside a VideoCreationActivity, the save is the last step.
        viewModel.autoSave()
        (activity as? VideoCreationActivity)?.handleSessionResult(null, false)
    }

    /** The activity's export began (first progress event): the session counts as not exported. */
    fun onExportStarted() {
        // exportState feeds the overlay's setSessionExported observer set up in onViewCreated.
        getViewModel().exportState.value = false
    }

    /** The export finished and the user keeps editing: the overlay hears the session was exported. */
    fun onExportFinished() {
        getViewModel().exportState.value = true
    }

    /**
     * Static entry points, marked JvmStatic, so Java code can open the editor, ask questions and
     * toggle AR effects on a given EditorFragment.
     */
    companion object {
        /**
         * Asks to confirm [alert] (discarding the effects panel's changes); [onConfirm] runs on yes,
         * and nothing changes on no or back.
         */
        @JvmStatic
        fun resetState(fragment: EditorFragment, alert: app.editor7.EditorAlert, onConfirm: Function0<*>) {
            // The no and back handlers are both empty, so only a yes has an effect.
            editor.alert.EditorAlertDialogKt.show(
                WeakReference(fragment.requireContext()),
                fragment.childFragmentManager,
                alert,
                true,
                onConfirm,
                {},
                {},
            )
        }

        /** The editor of the videos and settings in [args], as the video creation flow opens it. */
        @JvmStatic
        fun newInstance(args: EditorArgs): EditorFragment = EditorFragment().apply {
            // The key must match the one sourceRangesLazy reads, or the first read of the
            // arguments throws.
            arguments = bundleOf("EXTRA_EDITOR_ARGS" to args)
        }

        /**
         * Opens the music selection with a no-op default mode, so only editorMode is run.
         */
        @JvmStatic
        internal fun openMusicSelection(
            editor: EditorFragment,
            param: MusicSelectionParams,
            editorMode: () -> Unit,
        ) = editor.openMusicSelection(
            param = param,
            editorMode = editorMode,
            defaultMode = {},
        )

        /**
         * Flips an AR effect: an unchecked effect becomes the manager's selection, and a checked
         * one is replaced by the none effect.
         */
        @JvmStatic
        fun toggleArEffect(
            editor: EditorFragment,
            effect: CheckableArEffect,
        ) {

            //Or apply selected effect
            with(editor.getViewModel().arEffectsManager) {
                // The selection is chosen from the checked state before any change, and
                // refreshEffects runs after it.
                selectedEffect = if (!effect.checked) {
                    effect.arEffect
                } else {
                    getNoneEffect()
                }

                refreshEffects()
            }

            // The same unchecked state then calls removeEffect with the effect's arEffect. A
            // checked effect restores playback instead.
            if (!effect.checked) {
                editor
                    .getViewModel()
                    .removeEffect(
                        effect.arEffect
                    )
            } else {
                editor
                    .getViewModel()
                    .restorePlayback()
            }
        }
    }
}

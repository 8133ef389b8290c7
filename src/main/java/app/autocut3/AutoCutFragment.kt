/*
 * Presents auto-cut theme previews over a set of recorded video segments: onCreate takes the
 * segments from the arguments and either rebuilds the themes saved in the EditSession, restoring
 * selection and music, or starts processing. onViewCreated takes a renderer from the view model's
 * player provider, feeds it the segments, music overlays and current theme effects, and wires the
 * buttons, the horizontal theme list and the LiveData observers. onStart and onStop resume and
 * pause playback, and onDestroyView hands the player back and cancels processing, so each view
 * created gets its own renderer. A one-time event from the view model opens AutoCutProgressDialog,
 * which calls cancelDownloading when its own view goes away.
 */
package app.autocut3

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentAutocutBinding
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import app.autocut2.AutoCutTheme
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.editor.TrimmerPlaybackState
import app.editor7.EditorEffectsRepository
import app.effects.ui.OneTimeEvent
import app.effects4.EffectStacks
import app.effects4.VisualTimedEffect
import effects.VideoEffect
import effects.status.EffectsRenderer
import session.EditSession
import app.draft.CheckableData
import app.timeline2.SegmentIndex
import animation.finishAnimator
import app.media.ImageLoader
import app.util.AppUtils
import app.ui.setThrottledClickListener as throttleClick
import app.editor4.EditorUtils
import app.trimmer.VideoCreationCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * UI for theme previews. Handle user events.
 * Hold a player and thumbnails list.
 */
class AutoCutFragment : Fragment(R.layout.fragment_autocut), AutoCutProgressDialog.Callback {
    /**
     * Contract for passing on the chosen theme with its segments and music effects, or for
     * reporting that the user cancelled.
     */
    interface OnActionCallback {
        fun onProceed(theme: AutoCutTheme, segments: List<VideoRecordRange>, musicEffects: List<EditorMusicEffect>)
        fun onCancel()
    }

    /**
     * Read from the arguments in onCreate and passed on to the progress dialog, which uses it for
     * its cancel button and back handling.
     */
    @JvmField var openedFromEditor: Boolean = false
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached and only when
     * the parent fragment or the host implements VideoCreationCallbacks.
     */
    @JvmField var callback: VideoCreationCallbacks? = null
    val viewModel: ThemeEditorViewModel by viewModel()
    /**
     * Built on first access, from onViewCreated; the cast throws ClassCastException if the
     * supplier returns anything other than a ThemeAdapter.
     */
    internal val adapter = lazy { ThemeSupplier(this, 2).invoke() as ThemeAdapter }
    /**
     * Resolved lazily through Koin, with this fragment passed as the injection parameter.
     */
    @JvmField val sharedViewModel: Lazy<ImageLoader> = inject { parametersOf(this) }
    val binding by viewBinding(FragmentAutocutBinding::bind)
    /**
     * Finished and cleared in onDestroyView so no animation outlives the view.
     */
    internal var animatorSet: AnimatorSet? = null
    /**
     * Cancelled and cleared by cancelProgressAnimation, which onDestroyView calls.
     */
    internal var progressJob: Job? = null

    /**
     * The parent fragment takes precedence over the host context; if neither implements the
     * callback, an error is logged and the field is left null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = when {
            parentFragment is VideoCreationCallbacks -> parentFragment as VideoCreationCallbacks
            this.context is VideoCreationCallbacks -> this.context as VideoCreationCallbacks
            else -> {
                if (this.context == null) {
                    Log.e(AutoCutFragment::class.java.simpleName, "Fragment not attached to host")
                } else {
                    Log.e(
                        AutoCutFragment::class.java.simpleName,
                        "Can not get ${VideoCreationCallbacks::class.java.simpleName} callback"
                    )
                }
                null
            }
        }
    }

    /**
     * Needs the "videoList" argument: it throws IllegalArgumentException when that argument is
     * missing and ClassCastException when it is not a VideoRangeList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedFromEditor = arguments?.getBoolean("isOpenFromEditor") ?: false
        with(viewModel) {
            val videoList = requireArguments().getParcelable<Parcelable>("videoList")
                ?: throw IllegalArgumentException("'parcelable' data must be set!")
            val video = (videoList as VideoRangeList).data as List<VideoRecordRange>
            segments.value = video
            // Built before themes are rebuilt, because findPosition on it turns an effect's
            // timeline millisecond into the segment that holds it.
            durationHelper = SegmentIndex().apply { updateDurations(video) }
            var shouldDownloadTracks = true
            // A null result means nothing was saved, so shouldDownloadTracks stays true and
            // processing starts.
            val sessionThemes = (aspectSettingsProvider as EditSession).getAutoCutThemes()
            Log.d(TAG_LOG, "Initialize. Should restore last themes = ${sessionThemes != null}")
            if (sessionThemes != null) {
                // reconstruct themes from local data
                themeRepository.apply {
                    this.themes = sessionThemes.themes.map {
                        AutoCutTheme(
                            it.trackId,
                            it.trackStart,
                            it.trackEnd,
                            it.trackDuration,
                            it.trackName,
                            it.trackArtist,
                            it.trackUrl,
                            it.trackCoverUrl,
                            it.videos.map { source -> source.toVideoSource() },
                            it.effects.mapNotNull { serializedEffect ->
                                val effectCallback = durationHelper
                                // Saved type 1 is looked up among visual effects and type 8 among
                                // transitions, matched by class simple name; any other type or an
                                // unmatched name yields null, and mapNotNull drops that effect.
                                // newInstance needs a no-argument constructor.
                                val exportEffect = when (serializedEffect.type) {
                                    1 -> exportRepository.autoCutVisualEffects.firstOrNull {
                                        (it as VideoEffect).clazz.simpleName == serializedEffect.drawableClassName
                                    }

                                    8 -> exportRepository.autoCutTransitionEffects.firstOrNull {
                                        (it as VideoEffect).clazz.simpleName == serializedEffect.drawableClassName
                                    }

                                    else -> null
                                }?.let { (it as VideoEffect).clazz.newInstance() } as VisualEffectDrawable?
                                exportEffect?.let { effect ->
                                    val index = serializedEffect.startOnTimelineMs.toInt()
                                    // The end is the start plus the duration, for example 1500 +
                                    // 500 = 2000 ms; toInt cuts each Long down to Int.
                                    val endIndex = (serializedEffect.startOnTimelineMs + serializedEffect.effectDurationMs).toInt()
                                    val segment = effectCallback.findPosition(index)
                                    val endSegment = effectCallback.findPosition(endIndex)
                                    VisualTimedEffect(
                                        effect,
                                        segment,
                                        index,
                                        endSegment,
                                        endIndex,
                                        v2Uuid = serializedEffect.uuid
                                    )
                                }
                            }
                        )
                    }
                }
                // At most the first five restored themes are kept.
                themes = (themeRepository.themes as List<AutoCutTheme>).take(5)
                // Only a restore that yields at least one theme skips processing; an empty saved
                // list falls through to startProcessing.
                if (themes.isNotEmpty()) {
                    shouldDownloadTracks = false
                }
                if (themes.isNotEmpty()) {
                    // A saved index that is out of range falls back to the first theme; with five
                    // themes, index 7 picks the first one.
                    val current = themes.getOrNull(sessionThemes.selectedThemeIndex) ?: themes.first()
                    val state = themes.map { CheckableData(it, it == current) }
                    loadingStatus.value = RestoringState(ArrayList(state))
                    // Each saved music effect is reset to start at 0 ms with full volume for the
                    // preview.
                    musicEffects = settingsRepository.musicEffects
                        .filterIsInstance<EditorMusicEffect>()
                        .map { it.copy(startOnTimelineMs = 0L, volume = 1.0F) }
                    // Carries the raw saved index, which the observer in onViewCreated uses once
                    // to scroll the theme list.
                    progressEvent.value = OneTimeEvent(sessionThemes.selectedThemeIndex)
                    // When the first music effect's uuid equals the theme's track id, the theme is
                    // applied in full; otherwise only its video ranges are set.
                    if (current.trackId == musicEffects.firstOrNull()?.uuid?.toString()) {
                        applyTheme(current)
                    } else {
                        setThemeVideoRanges(current)
                    }
                }
            }
            if (shouldDownloadTracks) {
                startProcessing()
            }
        }
    }

    /**
     * Releases what onViewCreated set up, then marks the loading state released and cancels
     * processing; clearing processingJob lets a later onViewCreated start it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelProgressAnimation()
        val holder = binding.autocutVideoPreview.holder
        with(viewModel) {
            Log.d(TAG_LOG, "Release resources")
            player?.let { player ->
                player.removeSurfaceCallback(holder)
                // The surface callback is removed first, then the player goes back to the
                // provider, and the view model reference is cleared.
                playerProvider.release(player)
            }
            player = null
            Log.d(TAG_LOG, "Stop processing")
            loadingState?.released = true
            processingJob?.cancel()
            processingJob = null
        }
        animatorSet?.finishAnimator()
        animatorSet = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Playback resumes only when themes were restored and the last recorded playback state was
     * PLAYING.
     */
    override fun onStart() {
        super.onStart()
        with(viewModel) {
            Log.d(TAG_LOG, "onStart")
            val state = loadingStatus.value
            Log.d(TAG_LOG, "Restore state. Current = $state")
            if (state is RestoringState && playbackState.value == TrimmerPlaybackState.PLAYING) {
                play(false)
            }
        }
    }

    /**
     * Playback is paused whenever the fragment stops, whatever the loading state.
     */
    override fun onStop() {
        super.onStop()
        with(viewModel) {
            Log.d(TAG_LOG, "onStop")
            pause(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Window insets are handled by AutoCutClickHandler in mode 0.
        AppUtils.setWindowInsetsListener(view) { AutoCutClickHandler(this, 0).invoke(it) }
        val holder = binding.autocutVideoPreview.holder
        with(viewModel) {
            // The render size comes from the device performance setting fitted to the resolved
            // aspect ratio.
            val optimalSize = fileStorage.performance.effectSize
            Log.d(TAG_LOG, "Optimal render size = $optimalSize")
            val ratio = resolveAspectRatio()
            val size = mediaRepository.resolveSize(optimalSize, ratio)
            // Stored in the view model so onDestroyView can hand it back; the cast throws if the
            // provider returns something other than an EffectsRenderer.
            val player = (playerProvider.acquire(size) as EffectsRenderer).also { player = it }
            // A renderer that is not running gets no surface, ranges or effects; the failure is
            // only logged.
            if (player.isRunning()) {
                player.attachSurface(holder)
                val ranges = segments.value
                Log.d(TAG_LOG, "Prepare video ranges = $ranges")
                player.setVideoRanges(-1, ranges)
                player.setOverlays(musicEffects)
                // With no current theme the renderer gets an empty effect stack.
                val effects = currentTheme?.effects ?: emptyList<Any?>()
                player.applyEffects(EffectStacks(null, EditorUtils.toStack(effects as List<VisualTimedEffect>), 3))
                // The preview starts muted at position 0 and reports playback through
                // AutoCutPlayerListener.
                player.setMuted(true)
                player.seekTo(0, false)
                player.setPlaybackCallback(AutoCutPlayerListener())
            } else {
                Log.e(TAG_LOG, "videoPlayer is not prepared")
            }
            // onDestroyView stops processing that has not brought themes yet; a view created again
            // (back from another screen) starts it anew, as onCreate does not run again.
            if (processingJob == null && loadingStatus.value == IdleState.EMPTY) startProcessing()
        }
        // Each button is throttled against repeated taps and handled by AutoCutClickHandler, with
        // a different mode number per button.
        with(binding) {
            autocutBackView.throttleClick {
                AutoCutClickHandler(this@AutoCutFragment, 2).onClick(it)
            }
            autocutCancelButton.throttleClick {
                AutoCutClickHandler(this@AutoCutFragment, 3).onClick(it)
            }
            autocutPlayButton.throttleClick {
                AutoCutClickHandler(this@AutoCutFragment, 4).onClick(it)
            }
            // Saves the applied theme into the sessions and opens the editor with the segments.
            autocutDoneButton.throttleClick {
                AutoCutClickHandler(this@AutoCutFragment, 5).onClick(it)
            }

            with(autocutList) {
                layoutManager = LinearLayoutManager(this@AutoCutFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@AutoCutFragment.adapter.value
            }

            // Only the PLAYING and PAUSED states change the play button icon.
            viewModel.playbackState.observe(viewLifecycleOwner, ::playbackStateUpdated)

            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { stateObserverJob() }
            viewModel.toastEvent.observe(viewLifecycleOwner, ::processStateUpdated)
            viewModel.dialogEvent.observe(viewLifecycleOwner, AutoCutStateObserver(this@AutoCutFragment, 2))
            // The event is consumed on delivery, so the list scrolls once and not again when the
            // observer is attached later.
            viewModel.progressEvent.observe(viewLifecycleOwner) { event ->
                event?.consume()?.let { binding.autocutList.scrollToPosition(it) }
            }
        }
    }

    private fun playbackStateUpdated(state: TrimmerPlaybackState) {
        when (state) {
            TrimmerPlaybackState.PLAYING -> {
                binding.autocutPlayButton.setImageResource(R.drawable.ic_autocut_pause)
            }

            TrimmerPlaybackState.PAUSED -> {
                binding.autocutPlayButton.setImageResource(R.drawable.ic_autocut_play)
            }

            else -> {}
        }
    }

    /**
     * The dialog is shown only when consume() yields Unit, and it gets the editor flag so it can
     * set up its cancel and back behaviour.
     */
    private fun processStateUpdated(state: OneTimeEvent<Unit>?) {
        when (state?.consume()) {
            Unit -> {
                AutoCutProgressDialog().apply {
                    arguments = bundleOf("isOpenFromEditor" to openedFromEditor)
                }.show(childFragmentManager, null)
            }

            else -> {}
        }
    }

    /**
     * Calling this when no job is set only logs.
     */
    internal fun cancelProgressAnimation() {
        Log.d(TAG_LOG, "Fragment: Cancel animated progress")
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Called from the progress dialog's onDestroyView; it cancels and clears the view model's
     * applyJob.
     */
    fun cancelDownloading() {
        with(viewModel) {
            Log.d(TAG_LOG, "Cancel downloading")
            applyJob?.cancel()
            applyJob = null
        }
    }

    /**
     * Selection goes straight to the view model, which applies the theme.
     */
    private fun selectTheme(theme: AutoCutTheme) {
        viewModel.applyTheme(theme)
    }

    companion object {
        /**
         * Tag shared by all log lines on this screen.
         */
        private const val TAG_LOG: String = "AutoCut"

        /** The factory that builds this screen (newEditorFragmentWithVideos), as the Java helpers reach it. */
        @JvmField
        val bindingFactory = app.camera.ui.PipFragmentFactory()
    }
}

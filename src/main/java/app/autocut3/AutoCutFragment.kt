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
import app.camera2.RenderSizeCalculator
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.editor.TrimmerPlaybackState
import app.editor7.EditorEffectsRepository
import app.effects.ui.OneTimeEvent
import app.effects4.EffectStacks
import app.effects4.VisualTimedEffect
import app.playback.DefaultVideoPlayer
import session.EditSession
import app.themes.ThemeItem
import app.timeline2.SegmentIndex
import app.util.finishAnimator
import app.util.setVideoRanges
import app.util.setWindowInsetsListener
import app.util.throttleClick
import app.util.toStack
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
     * Host contract for leaving this screen. It is looked up in the parent fragment first, then in
     * the host context. If neither implements it, Done, Back and Cancel do nothing.
     */
    interface OnActionCallback {
        fun onProceed(theme: AutoCutTheme, segments: List<VideoRecordRange>, musicEffects: List<EditorMusicEffect>)
        fun onCancel()
    }

    private var openedFromEditor: Boolean = false
    private var callback: OnActionCallback? = null
    private val viewModel: ThemeEditorViewModel by viewModel()
    private val adapter by lazy { ThemeAdapter(::selectTheme) }
    private val sharedViewModel: EditorVeViewModel by inject { parametersOf(this) }
    private val binding by viewBinding(FragmentAutocutBinding::bind)
    private var animatorSet: AnimatorSet? = null
    private var progressJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the callback wins over an activity that also does.
        callback = when {
            parentFragment is OnActionCallback -> parentFragment as OnActionCallback
            this.context is OnActionCallback -> this.context as OnActionCallback
            else -> {
                if (this.context == null) {
                    Log.e(AutoCutFragment::class.java.simpleName, "Fragment not attached to host")
                } else {
                    Log.e(
                        AutoCutFragment::class.java.simpleName,
                        "Can not get ${OnActionCallback::class.java.simpleName} callback"
                    )
                }
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag counts as false. It is forwarded to the progress dialog, which hides its
        // Cancel button when the flag is true.
        openedFromEditor = arguments?.getBoolean("isOpenFromEditor") ?: false
        with(viewModel) {
            // Without arguments requireArguments throws IllegalStateException. A missing
            // "videoList" throws IllegalArgumentException, and a parcelable of another type fails
            // the cast below.
            val videoList = requireArguments().getParcelable<Parcelable>("videoList")
                ?: throw IllegalArgumentException("'parcelable' data must be set!")
            val video = (videoList as VideoRangeList).data
            segments.value = video
            // Built from the same ranges before themes are restored, because restored effects look
            // up their segments by timeline position through this index.
            durationHelper = SegmentIndex().apply { updateDurations(video) }
            var shouldDownloadTracks = true
            val sessionThemes = (aspectSettingsProvider as EditSession).getAutoCutThemes()
            Log.d(TAG_LOG, "Initialize. Should restore last themes = ${sessionThemes != null}")
            if (sessionThemes != null) {
                // reconstruct themes from local data
                themeRepository.apply {
                    this.themes = sessionThemes.themes.map {
                        AutoCutTheme(
                            trackId = it.trackId,
                            trackStart = it.trackStart,
                            trackEnd = it.trackEnd,
                            trackDuration = it.trackDuration,
                            trackName = it.trackName,
                            trackArtist = it.trackArtist,
                            trackUrl = it.trackUrl,
                            trackCoverUrl = it.trackCoverUrl,
                            videos = it.videos.map { source ->
                                VideoRecordRange(
                                    path = source.z,
                                    orientation = source.w,
                                    startMs = source.x,
                                    endMs = source.y,
                                    startTimeMs = source.A,
                                    endTimeMs = source.B,
                                    rotation = source.C,
                                    crop = source.D,
                                    initialCrop = source.E,
                                )
                            },
                            effects = it.effects.mapNotNull { serializedEffect ->
                                val effectCallback = durationHelper
                                // Type 1 is searched among visual effects and type 8 among
                                // transitions. Both match on the simple class name of the provided
                                // drawable. Any other type, or no match, drops the effect through
                                // mapNotNull.
                                val exportEffect = when (serializedEffect.type) {
                                    1 -> exportRepository.autoCutVisualEffects.firstOrNull {
                                        it.provide().javaClass.simpleName == serializedEffect.drawableClassName
                                    }

                                    8 -> exportRepository.autoCutTransitionEffects.firstOrNull {
                                        it.provide().javaClass.simpleName == serializedEffect.drawableClassName
                                    }

                                    else -> null
                                }?.provide() as VisualEffectDrawable?
                                exportEffect?.let { effect ->
                                    val index = serializedEffect.startOnTimelineMs.toInt()
                                    // The end is start plus duration, truncated to Int. For
                                    // example, start 1500 and duration 700 give positions 1500 and
                                    // 2200, and a segment is looked up for each.
                                    val endIndex = (serializedEffect.startOnTimelineMs + serializedEffect.effectDurationMs).toInt()
                                    val segment = effectCallback.getSegment(index)
                                    val endSegment = effectCallback.getSegment(endIndex)
                                    VisualTimedEffect(
                                        effect = effect,
                                        primary = segment,
                                        startPosition = index,
                                        secondary = endSegment,
                                        endPosition = endIndex,
                                        uuid = serializedEffect.uuid
                                    )
                                }
                            }
                        )
                    }
                }
                // Only the first five restored themes are kept.
                themes = themeRepository.themes.take(5)
                // An empty restored list leaves shouldDownloadTracks true, so the screen falls
                // back to processing as if nothing was saved.
                if (themes.isNotEmpty()) {
                    shouldDownloadTracks = false
                }
                if (themes.isNotEmpty()) {
                    // A stored index outside the list falls back to the first theme.
                    val current = themes.getOrNull(sessionThemes.selectedThemeIndex) ?: themes.first()
                    val state = themes.map { ThemeItem(it, it == current) }
                    loadingStatus.setValue(AutoCutState(state))
                    // Saved music effects are restarted at timeline 0 with full volume.
                    musicEffects = (fileStorage as EditorEffectsRepository).musicEffects
                        .filterIsInstance<EditorMusicEffect>()
                        .map { it.copy(startOnTimelineMs = 0L, volume = 1.0F) }
                    effectsState.value = OneTimeEvent(sessionThemes.selectedThemeIndex)
                    // The full theme is applied only when its track is the current first music
                    // effect. Otherwise only its video ranges are set.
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

    override fun onDestroyView() {
        super.onDestroyView()
        cancelProgressAnimation()
        // The surface is detached from the player before the player goes back to the provider.
        val holder = binding.autocutVideoPreview.holder
        with(viewModel) {
            Log.d(TAG_LOG, "Release resources")
            videoPlayer?.let { player ->
                (player as DefaultVideoPlayer).clearSurfaceHolder(holder)
                playerProvider.release(player)
            }
            (videoPlayer as DefaultVideoPlayer?)?.stop(false)
            videoPlayer = null
            Log.d(TAG_LOG, "Stop processing")
            // Processing is stopped both through the task flag and by cancelling its coroutine.
            processingTask?.isActive = false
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

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            Log.d(TAG_LOG, "onStart")
            val state = loadingStatus.value
            Log.d(TAG_LOG, "Restore state. Current = $state")
            // Playback resumes only while restoring and when the state still reports PLAYING.
            // onStop pauses with the same false argument.
            if (state is RestoringState && playbackState.value == TrimmerPlaybackState.PLAYING) {
                play(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        with(viewModel) {
            Log.d(TAG_LOG, "onStop")
            pause(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While the soft keyboard shows, IME insets are applied instead of system bar insets.
        view.setWindowInsetsListener { origins, insets ->
            when {
                // Soft keyboard is visible
                insets.isVisible(WindowInsets.Type.ime()) -> insets.getInsets(WindowInsets.Type.ime())

                else -> insets.getInsets(WindowInsets.Type.systemBars())
            }
        }
        val holder = binding.autocutVideoPreview.holder
        with(viewModel) {
            val optimalSize = editorConfig.videoResolution.optimalSize
            Log.d(TAG_LOG, "Optimal render size = $optimalSize")
            val ratio = provideAspectRatio()
            val size = (renderSizeProvider as RenderSizeCalculator).provideSize(optimalSize, ratio)
            // The player is stored before prepare so onDestroyView releases it even when
            // preparation fails.
            val player = playerProvider.create(size).also { videoPlayer = it } as DefaultVideoPlayer
            if (player.prepare()) {
                player.setSurfaceHolder(holder)
                val ranges = segments.value
                Log.d(TAG_LOG, "Prepare video ranges = $ranges")
                player.setVideoRanges(ranges)
                player.setMusicEffects(musicEffects)
                val effects = currentTheme?.effects ?: emptyList()
                player.setEffects(EffectStacks(effects = effects.toStack()))
                // The source videos are muted.
                player.setVideoVolume(0.0F)
                player.seekTo(0, false)
                player.setCallback(AutoCutPlayerCallback())
            } else {
                Log.e(TAG_LOG, "videoPlayer is not prepared")
            }
        }
        with(binding) {
            autocutBackView.throttleClick {
                callback?.onCancel()
            }
            autocutCancelButton.throttleClick {
                callback?.onCancel()
            }
            autocutPlayButton.throttleClick {
                viewModel.playOrPause()
            }
            // With no theme selected, Done behaves like Cancel. segments.value is asserted
            // non-null here.
            autocutDoneButton.throttleClick {
                viewModel.currentTheme?.let { theme ->
                    callback?.onProceed(
                        theme = theme,
                        segments = viewModel.segments.value!!,
                        musicEffects = viewModel.musicEffects
                    )
                } ?: callback?.onCancel()
            }

            with(autocutList) {
                layoutManager = LinearLayoutManager(this@AutoCutFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@AutoCutFragment.adapter
            }

            viewModel.playbackState.observe(viewLifecycleOwner, ::playbackStateUpdated)

            // With debounce, an update followed within 50 ms by another is dropped, so only the
            // last of a burst moves the indicator.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.playbackTimeline.let { indicator ->
                    viewModel.playbackProgressState
                        .debounce(50)
                        .collectLatest {
                            indicator.progress = it
                            indicator.toggle(animated = true)
                        }
                }
            }

            viewModel.timelineState.observe(viewLifecycleOwner, binding.playbackTimeline::setState)
            viewModel.processState.observe(viewLifecycleOwner, ::processStateUpdated)
            // The event is consumed once, so a recreated view does not scroll again.
            viewModel.effectsState.observe(viewLifecycleOwner) { event ->
                event.contentIfNotHandled?.let { binding.autocutList.scrollToPosition(it) }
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

    private fun processStateUpdated(state: TrimmerPlaybackState) {
        when (state) {
            TrimmerPlaybackState.INIT -> {
                // The progress dialog is a child of this fragment, which lets it share this view
                // model and reach cancelDownloading.
                AutoCutProgressDialog().apply {
                    arguments = bundleOf("isOpenFromEditor" to openedFromEditor)
                }.show(childFragmentManager, null)
            }

            TrimmerPlaybackState.STOPPED -> {
                cancelProgressAnimation()
            }

            else -> {}
        }
    }

    private fun cancelProgressAnimation() {
        Log.d(TAG_LOG, "Fragment: Cancel animated progress")
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Called by the progress dialog whenever its view is destroyed.
     */
    fun cancelDownloading() {
        with(viewModel) {
            Log.d(TAG_LOG, "Cancel downloading")
            downloadJob?.cancel()
            downloadJob = null
        }
    }

    private fun selectTheme(theme: AutoCutTheme) {
        viewModel.applyTheme(theme)
    }

    companion object {
        private const val TAG_LOG: String = "AutoCut"
    }
}

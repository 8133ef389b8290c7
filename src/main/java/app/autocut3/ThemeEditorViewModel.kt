/*
 * Drives an auto-cut theme editor over a list of recorded video segments. startProcessing loads
 * themes for those segments on the IO dispatcher while a separate timed flow publishes progress,
 * then applies the first loaded theme. applyTheme asks the track loader for the theme's track and
 * hands each emitted state to a collector. applyThemeToFile turns a theme and its track file into
 * one music overlay, then setThemeVideoRanges pushes the theme's ranges and effects to the
 * renderer and publishes the theme list with the applied one checked. Each job is cancelled before
 * it is relaunched, so at most one of each kind runs at a time.
 */
package app.autocut3

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelUuid
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map

import com.fenriro.sdk.core.AspectRatio
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType

import app.autocut2.AutoCutTheme
import app.autocut2.AutoCutTrackLoader
import app.autocut2.AutoCutTracksLoader
import app.autocut2.ErrorResult
import app.autocut2.ReleasableGuard
import app.autocut2.SuccessResult
import app.autocut2.ThemesResult
import app.camera2.VideoRecordRange
import app.draft.CheckableData
import app.draft.MetadataReader
import app.editor.TrimmerPlaybackState
import app.editor2.SelectionStateMapper
import app.editor2.UiFlowCollector
import app.editor7.EditorEffectsRepository
import app.editor7.EditorEffects
import app.effects4.EffectStacks
import app.effects.ui.OneTimeEvent
import app.effects4.VisualTimedEffect
import app.gesture.CallbackDispatcher
import app.media.CameraSource
import app.media.PortraitAspectRatioProvider
import app.timeline2.SegmentIndex
import session.EditSession
import session.EditorSessionSource
import editor.alert.EditorAlertDialogKt
import effects.status.EffectsRenderer
import effects.status.RendererPool
import player.ExportQueue
import player.PerformanceHolder
import app.editor4.AppLogs
import app.editor4.EditorUtils

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The casts in resolveAspectRatio need aspectSettingsProvider to be an EditSession and
 * defaultAspectRatioProvider to be a PortraitAspectRatioProvider, or a ClassCastException is
 * thrown.
 */
class ThemeEditorViewModel(
    application: Application,
    val playerProvider: RendererPool,
    val fileStorage: PerformanceHolder,
    val mediaRepository: ExportQueue,
    @JvmField val settingsRepository: EditorEffectsRepository,
    @JvmField val themeRepository: AutoCutTrackLoader,
    @JvmField val aspectSettingsProvider: EditorSessionSource,
    private val defaultAspectRatioProvider: CameraSource,
    @JvmField val trimmerSession: EditorSessionSource,
    val exportRepository: EditorEffects,
    private val resourceProvider: EditorAlertDialogKt,
) : AndroidViewModel(application) {

    val progress = com.bumptech.glide.e_2.a(0)
    val loadingStatus = com.bumptech.glide.e_2.a<ScreenState>(IdleState.EMPTY)
    /**
     * Starts as PLAYING; pause and play change it through postValue, so they can be called from
     * any thread.
     */
    @JvmField val playbackState = MutableLiveData(TrimmerPlaybackState.PLAYING)
    /**
     * processProgress maps this to a number, reading 0 for any event that is not an
     * AutoCutProgressState.
     */
    val processState = MutableLiveData<ThemeEvent>(DefaultEvent.INSTANCE)
    @JvmField val segments = com.bumptech.glide.e_2.a<List<VideoRecordRange>>(emptyList())

    /**
     * Replaced only by a non-empty SuccessResult in startProcessing; it is the list shown as
     * checkable items.
     */
    @JvmField var themes: List<AutoCutTheme> = emptyList()
    /**
     * Set as soon as a theme is chosen, while appliedTheme changes only once its ranges reach the
     * renderer, so the two differ while a track is loading.
     */
    @JvmField var currentTheme: AutoCutTheme? = null
    @JvmField var appliedTheme: AutoCutTheme? = null
    @JvmField var musicEffects: List<EditorMusicEffect> = emptyList()

    /**
     * Every use is null-checked, so calls made before a renderer is attached only update state and
     * skip playback.
     */
    var player: EffectsRenderer? = null
    val toastEvent = MutableLiveData<OneTimeEvent<Unit>?>()
    val dialogEvent = MutableLiveData<OneTimeEvent<Unit>?>()
    val progressEvent = MutableLiveData<OneTimeEvent<Int>?>()

    /**
     * A new guard is created on each load, and the loader's progress callback reads its released
     * flag.
     */
    var loadingState: ReleasableGuard? = null
    var applyJob: Job? = null
    var processingJob: Job? = null
    var loadJob: Job? = null
    var durationHelper = SegmentIndex()

    fun applyTheme(newTheme: AutoCutTheme) {
        Log.d(TAG, "Apply theme = $newTheme")
        AppLogs.logger
        currentTheme = newTheme
        // Cancelling the earlier collection means only the latest selection keeps receiving track
        // states.
        applyJob?.cancel(null)
        applyJob = viewModelScope.launch {
            themeRepository.loadTrack(newTheme.trackId, newTheme.trackUrl)
                .collect(
                    ScreenStateCollector(this@ThemeEditorViewModel, 1, newTheme)
                )
        }
    }

    companion object {
        private const val TAG = "AutoCut"

        fun applyThemeToFile(
            viewModel: ThemeEditorViewModel,
            theme: AutoCutTheme,
            file: File
        ) {
            Log.d(TAG, "Apply theme with track = $file, theme = $theme")
            AppLogs.logger
            // A fresh random id on each call gives every applied track a new overlay identity.
            val id = ParcelUuid(UUID.randomUUID())
            val uri = Uri.fromFile(file)
            val startMs = theme.trackStart
            // For example, trackStart 5000 and trackEnd 35000 give a 30000 ms effect read from
            // 5000 ms into the file and placed at timeline 0.
            val trackDuration = theme.trackEnd - startMs
            val uri2 = Uri.fromFile(file)
            val previewDurationMs = theme.trackEnd - theme.trackStart
            val emptyEffect = FadeEffect.EMPTY
            val trackName = theme.trackName
            val realDuration = theme.trackDuration
            val musicEffectType = MusicEffectType.TRACK
            val url = theme.trackUrl
            val trackImg = theme.trackImg
            val trackArtist = theme.trackArtist

            // Assigning a one-element list drops any music overlay left over from a previous
            // theme.
            viewModel.musicEffects = listOf(
                EditorMusicEffect(
                    uuid = id,
                    sourceUri = uri,
                    effectDurationMs = trackDuration,
                    startOnSourceMs = startMs,
                    startOnTimelineMs = 0L,
                    volume = 1.0f,
                    timelineIndex = 0,
                    playUri = uri2,
                    normalSpeedEffectDurationMs = previewDurationMs,
                    equalizerEffect = null,
                    fadeEffect = emptyEffect,
                    sourceTitle = trackName,
                    sourceDurationMs = realDuration,
                    waveData = null,
                    type = musicEffectType,
                    sourceArtist = trackArtist,
                    coverUrl = trackImg,
                    sourceTrackUrl = url
                )
            )
            val list = viewModel.musicEffects
            val effectsRenderer = viewModel.player
            if (effectsRenderer != null) {
                // The overlay is handed over only when a renderer exists; musicEffects keeps it
                // either way.
                effectsRenderer.setOverlays(list)
            }

            viewModel.setThemeVideoRanges(theme)
        }
    }

    fun setThemeVideoRanges(theme: AutoCutTheme) {
        val videos = theme.videos
        // The cast requires theme.videos to hold VideoRecordRange items.
        segments.value = videos as List<VideoRecordRange>
        this.appliedTheme = theme

        // Each loaded theme becomes an item that is checked when it equals the applied theme.
        val themesAsCheckableList = ArrayList<CheckableData>(themes.size)
        for (t in themes) {
            themesAsCheckableList.add(
                CheckableData(
                    t,
                    t == theme
                )
            )
        }
        Log.d(TAG, "===== Apply theme = [" + theme.trackName + " : " + theme.trackUrl + "]")
        AppLogs.logger
        // This loop and the effect loop below only log each segment and effect with its index and
        // times.
        val videoIterator = videos.iterator()
        var segmentIndex = 0
        while (videoIterator.hasNext()) {
            val range = videoIterator.next() as VideoRecordRange
            val sourceUri = range.sourceUri
            val playFromMs = range.playFromMs
            val playToMs = range.playToMs
            Log.d(
                TAG,
                "$segmentIndex - segment $sourceUri - [" + playFromMs + " - " + playToMs + "] ms"
            )
            AppLogs.logger
            segmentIndex++
        }
        val effects = theme.effects
        val effectIterator = effects.iterator()
        var effectIndex = 0
        while (effectIterator.hasNext()) {
            val effect = effectIterator.next() as VisualTimedEffect
            val drawable = effect.drawable
            val startTimeMs = effect.startTotal
            val endTimeMs = effect.endTotal
            Log.d(
                TAG,
                "$effectIndex - effect - $drawable - [" + startTimeMs + " - " + endTimeMs + "] ms"
            )
            AppLogs.logger
            effectIndex++
        }
        Log.d(TAG, "Set theme video ranges = " + videos)
        AppLogs.logger
        var effectsRenderer = this.player
        if (effectsRenderer != null) {
            // The whole range list is passed with -1 as the first argument.
            effectsRenderer.setVideoRanges(-1, videos)
        }
        effectsRenderer = this.player
        if (effectsRenderer != null) {
            // The theme's effects are converted by EditorUtils.toStack and wrapped before being
            // applied in one call.
            val drawableEffectStack = EffectStacks(null, EditorUtils.toStack(effects as List<VisualTimedEffect>), 3)
            effectsRenderer.applyEffects(drawableEffectStack)
        }
        effectsRenderer = this.player
        // Seeking to 0 restarts the preview at the beginning of the newly applied theme.
        effectsRenderer?.seekTo(0, false)
        val presentingState = PresentingState(themesAsCheckableList)
        // Published last, after the renderer has been given the ranges and effects.
        this.loadingStatus.value = presentingState
    }

    /**
     * Tries three sources in order: the session's aspect setting, then the metadata of the first
     * segment's source, then the portrait default.
     */
    fun resolveAspectRatio(): AspectRatio? {
        val aspectRatio = (aspectSettingsProvider as EditSession).getAspectSettings()?.getAspectRatio()
        if (aspectRatio != null) return aspectRatio

        val firstVideo = segments.value.firstOrNull()
        if (firstVideo != null) {
            val uri = firstVideo.sourceUri
            if (uri != null) {
                val appContext = getApplication<Application>().applicationContext
                // runCatching turns a failing setDataSource into null, which falls through to the
                // default ratio.
                val metadataReader = runCatching {
                    MediaMetadataRetriever().apply { setDataSource(appContext, uri) }.let(::MetadataReader)
                }.getOrNull()
                val resolvedRatio = metadataReader?.getAspectRatio()
                if (resolvedRatio != null) {
                    return resolvedRatio
                }
            }
        }

        return (defaultAspectRatioProvider as PortraitAspectRatioProvider).getAspectRatio()
    }

    /**
     * Passing false pauses the renderer without changing the observed playback state.
     */
    fun pause(updateState: Boolean) {
        Log.d(TAG, "Pause")
        AppLogs.logger
        player?.pause()
        if (updateState) {
            playbackState.postValue(TrimmerPlaybackState.PAUSED)
        }
    }

    /**
     * Passing false resumes the renderer without changing the observed playback state.
     */
    fun play(updateState: Boolean) {
        Log.d(TAG, "Play")
        AppLogs.logger
        player?.play(true)
        if (updateState) {
            playbackState.postValue(TrimmerPlaybackState.PLAYING)
        }
    }

    fun startProcessing() {
        Log.d(TAG, "Start processing")
        AppLogs.logger
        processingJob?.cancel(null)
        processingJob = viewModelScope.launch {
            // Emits progress 0..100 with a fixed pause between steps
            kotlinx.coroutines.flow.flow {
                // 101 values, each followed by 150 ms, so the count reaches 100 after about 15 s.
                // It is driven by time, not by the loader.
                for (i in 0..100) {
                    emit(i)
                    delay(150L)
                }
            }.collect(UiFlowCollector(6, this@ThemeEditorViewModel))
        }

        // Loading runs in its own job, alongside the timed progress job rather than after it.
        loadJob?.cancel(null)
        this.loadJob = viewModelScope.launch {
            Log.d(TAG, "Emit Loading")
            AppLogs.logger
            // Resets the status to empty before a new load starts.
            loadingStatus.emit(IdleState.EMPTY)
            val releasableGuard = ReleasableGuard(0)
            loadingState = releasableGuard
            val tracksLoader = AutoCutTracksLoader(
                sourceVideoRanges = segments.value,
                repository = themeRepository,
                progressCallback = { releasableGuard.released },
                context = getApplication<Application>().applicationContext,
                coroutineScope = this@ThemeEditorViewModel.viewModelScope,
            )

            // load() runs on IO, and any exception becomes an ErrorResult carrying its message, so
            // the collector gets a result instead of a failure.
            EditorUtils.flowOnContext(
                kotlinx.coroutines.flow.flow<Any> { with(tracksLoader) { load() } }.catch { emit(ErrorResult(it.message)) },
                kotlinx.coroutines.Dispatchers.IO
            ).collect(
                object : kotlinx.coroutines.flow.FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        // The cast requires every emitted value to be a ThemesResult.
                        handleState(value as ThemesResult)
                    }

                    private suspend fun handleState(state: ThemesResult) {
                        Log.d(TAG, "Received new state = $state")
                        if (state is SuccessResult) {
                            val loadedThemes = state.themes
                            Log.d(TAG, "Handle themes: count = " + loadedThemes.size + ", data = " + loadedThemes)
                            // An empty success leaves themes and the loading status unchanged.
                            if (loadedThemes.isNotEmpty()) {
                                this@ThemeEditorViewModel.themes = loadedThemes
                                // The first theme is applied automatically, which starts its track
                                // load through applyTheme.
                                applyTheme(loadedThemes.first() as AutoCutTheme)
                            }
                        } else if (state is ErrorResult) {
                            Log.w(TAG, "Error while loading themes - " + state.message, null)
                            // Waits one second before switching the status to DEFAULT.
                            delay(1000L)
                            loadingStatus.value = IdleState.DEFAULT
                        }
                    }
                }
            )
        }
    }

    /** Applies a theme whose track file has been downloaded. */
    fun applyThemeToFile(theme: AutoCutTheme, file: File) = applyThemeToFile(this, theme, file)

    /** Download progress of the selected theme's track, for the progress dialog. */
    val processProgress: androidx.lifecycle.LiveData<Int> =
        processState.map { (it as? AutoCutProgressState)?.progress ?: 0 }

    /** Retry after a failed load: processes the segments again. */
    fun restart() {
        // Both jobs are cancelled and relaunched inside startProcessing, so a retry never runs
        // beside the failed attempt.
        startProcessing()
    }
}

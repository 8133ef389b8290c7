package app.zenteto

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Range
import android.view.SurfaceHolder
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.editor.model.MediatorMapper
import app.timeline.MusicTrimmerData
import androidx.lifecycle.viewModelScope
import app.audio.MusicDataSource
import app.camera2.VideoRecordRange
import app.draft.DraftDuration
import app.draft.DraftStore
import app.draft.TimestampFormatter
import app.draft.TrackRepository
import app.editor.TimelineBaseViewModel
import app.editor.model.ErrorListener
import app.editor7.AspectRatios
import app.editor7.EditorEffectsRepository
import app.editor7.EditorMode
import app.editor7.RecordRangeChecker
import app.editor7.VoiceRecord
import app.editor7.ThumbCollectorPool
import app.effects.ApplyingEffectInfo
import app.effects.ErrorNotice
import app.effects.ui.OneTimeEvent
import app.effects.ui.ScreenHandler
import app.effects4.TimelineEffect
import app.export.AudioEqualizer
import app.gl.effects.MaskRendererFactory
import app.media.CameraSource
import app.media.EffectOptionsMarker
import app.media.ImageLoader
import app.media.SoundRawData
import app.media.Vibration
import app.timeline.EffectListModel
import app.timeline.ZenteToConfig
import app.timeline.ZenteToPlayer
import audio.VoiceRecorder
import com.fenriro.sdk.core.effects.EqualizerEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import editor.alert.EditorAlertDialogKt
import effects.status.RendererPool
import effects.status.ScaleMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.ExportQueue
import player.PerformanceHolder
import session.EditorSessionSource
import java.io.File
import java.util.UUID
import app.editor3.EditorViewModelAction

/**
 * The music timeline editor's view model (ZenteToFragment and its dialogs): the music and voice
 * tracks laid on the video's timeline rows, the selected track, its equalizer, trim, fade and
 * volume, voice recording and the video's own volume. It starts from the editor's music effects
 * (effects) and writes the edited list back to the repository when the screen is applied.
 */
class ZenteToViewModel(
    context: Context,
    rendererPool: RendererPool,
    maskRendererFactory: MaskRendererFactory,
    /** The editor's effects; the music effects and the two volumes are read from and written back to it. */
    @JvmField val repository: EditorEffectsRepository,
    exportQueue: ExportQueue,
    performanceHolder: PerformanceHolder,
    vibration: Vibration,
    timelineDurationFormatter: TimestampFormatter,
    /** The session the music effects and volumes are saved in. */
    @JvmField val editSession: EditorSessionSource,
    scaleMode: ScaleMode,
    cameraSource: CameraSource,
    aspectRatios: AspectRatios,
    @JvmField val editorConfig: ZenteToConfig,
    /** The selected track's preview player (ZenteToPlayer) for the edit and equalizer dialogs. */
    fadeEditor: AudioCache,
    @JvmField val musicTrimmerDurationFormatter: TimestampFormatter,
    @JvmField val imageLoader: ImageLoader,
    /** Checks a picked track (DraftDuration.validateTrackUri: 6 is valid). */
    @JvmField val trackValidator: DraftDuration,
    /** Opens the music browser ("musicTrackProvider"). */
    @JvmField val trackPicker: ScreenHandler,
    /** Durations and waveforms of audio files (MusicDataSource). */
    audioSource: EffectOptionsMarker,
    @JvmField val voiceRecorder: VoiceRecorder,
    /** The draft's storage; transformed (equalized) files go to its session folder. */
    @JvmField val draftManager: DraftStore,
    @JvmField val equalizerProcessor: AudioEqualizer,
    /** The equalizer options and the selected one. */
    @JvmField val equalizerHolder: EffectListModel,
    @JvmField val alertDialogs: EditorAlertDialogKt,
    @JvmField val trackRepository: TrackRepository,
    thumbCollectorPool: ThumbCollectorPool,
    /** Builds the volume sheet's parameters from the video ranges and the repository's volumes. */
    @JvmField val effectsSelector: RecordRangeChecker,
    @JvmField val garneRexExtraBundle: Bundle
) : TimelineBaseViewModel(
    context, rendererPool, maskRendererFactory, repository, editSession, exportQueue, vibration,
    timelineDurationFormatter, performanceHolder, scaleMode, cameraSource, aspectRatios, thumbCollectorPool
) {

    @JvmField val audioDecoder: MusicDataSource = audioSource as MusicDataSource

    /** The selected track's preview player (the edit and equalizer sheets play it). */
    @JvmField val fadeEditor: ZenteToPlayer = fadeEditor as ZenteToPlayer

    /** The sheets close when the timeline is emptied (reset). */
    val maxEffectsLiveData: LiveData<*>
        get() = emptyTimelineEvent

    /** The music effects the screen was opened with. */
    @JvmField var effects: List<EditorMusicEffect> = repository.musicEffects.filterIsInstance<EditorMusicEffect>()

    /** The video's own volume and the music volume as the screen was opened, and as edited. */
    @JvmField val initialVideoVolume: Float = repository.trimStart.takeIf { it >= 0f } ?: 1f
    @JvmField val initialAudioVolume: Float = repository.trimEnd.takeIf { it >= 0f } ?: 1f
    @JvmField var volume: Float = initialVideoVolume
    @JvmField var speed: Float = initialAudioVolume

    /** The video ranges under the timeline and their total length. */
    @JvmField var playbackRanges: List<VideoRecordRange> = emptyList()
    @JvmField var trackEffects: List<VideoRecordRange> = emptyList()
    @JvmField var durationMs: Long = 0L

    @JvmField var selectedMusicEffect: EditorMusicEffect? = null
    @JvmField val musicEffect: LiveData<Any?> = selectedEffectLiveData
    @JvmField var updateJob: Job? = null
    /** The timeline position a voice recording starts at. */
    @JvmField var timelineIndex: Int = 0
    @JvmField var timelineCount: Int = editorConfig.musicTimelineCount

    @JvmField val errorLiveData = MutableLiveData<OneTimeEvent<Any>>()
    @JvmField val recordingResultLiveData = MutableLiveData<OneTimeEvent<ApplyingEffectInfo>>()
    @JvmField val recordingStateEvents = MutableLiveData(MusicAction.EDIT_MUSIC)

    /** The voice recording not yet added; stopping the recording (PlaybackClickHandler kind 1) adds it as an effect. */
    @JvmField var voiceRecordFile: VoiceRecord? = null

    /** The recorder's errors become an error event. */
    @JvmField val callback = ErrorListener { error -> errorLiveData.postValue(OneTimeEvent(error)) }

    /** The timeline index the player reports, in ms. */
    @Suppress("UNCHECKED_CAST")
    val index: LiveData<Int>
        get() = indexLiveData as LiveData<Int>

    /** Shows the video on this surface and lays the music effects on the timeline. */
    fun prepare(holder: SurfaceHolder, ranges: List<VideoRecordRange>) {
        playbackRanges = ranges
        trackEffects = ranges
        durationMs = ranges.sumOf { it.playToMs - it.playFromMs }
        if (getEffects().isEmpty()) setEffects(effects, true)
        attachPlayer(holder, ranges)
    }

    /** The current music effects on the timeline. */
    @Suppress("UNCHECKED_CAST")
    fun currentEffects(): List<EditorMusicEffect> = getEffects() as List<EditorMusicEffect>

    /** A track can be added or recorded while the screen is not recording and has room for one more. */
    fun isEditable(): Boolean =
        recordingStateEvents.value != MusicAction.START_VOICE_RECORDING && getEffects().size < editorConfig.maxTracks

    /** A voice recording can start when the screen is editable and enough video is left after the position. */
    fun canStartRecording(): Boolean {
        val position = (index.value ?: 0).toLong()
        return isEditable() && durationMs - position >= editorConfig.minVoiceRecordingMs
    }

    fun setMuted(muted: Boolean) {
        player?.setMuted(muted)
    }

    /** Removes the selected track from the timeline. */
    fun removeSelectedEffect() {
        val selected = getSelectedEffect() ?: return
        removeEffect(selected)
        selectedMusicEffect = null
    }

    override fun setSelected(effect: TimelineEffect) {
        selectedMusicEffect = effect as? EditorMusicEffect
        setSelectedEffect(effect)
    }

    /** Tracks stay on the rows they were laid on; voice records and tracks alike can be removed. */
    override fun isRemovable(effect: TimelineEffect): Boolean = effect is EditorMusicEffect

    /** The effects on rows after the first count rows, moved up by count rows. */
    override fun splitEffects(section: Int, effects: List<Any?>): ArrayList<Any?> =
        effects.filterIsInstance<EditorMusicEffect>().map { it.copy(timelineIndex = it.timelineIndex - section) }
            .toCollection(ArrayList())

    /**
     * The music timeline lays tracks over the video that the screen was opened with and holds no
     * video of its own to report (app.editor7.EditorMode, which the timeline base names, is not
     * written yet).
     */
    override fun getCurrentVideo(): EditorMode? = null

    override fun getThumbnailsKey(): String = "ZenteToViewModel"

    override fun getTimelineCount(): Int = timelineCount

    /** Applies the selected track's equalizer on the IO dispatcher (processEqualizerFile). */
    fun applyEqualizer(effect: EditorMusicEffect) {
        updateJob?.cancel()
        updateJob = viewModelScope.launch(Dispatchers.IO) {
            processEqualizerFile(effect, effect.equalizerEffect, this@ZenteToViewModel)
        }
    }

    /** Puts the effect in place of the one with its id, if that is still on the timeline. */
    fun updateEffectIfValid(effect: EditorMusicEffect) {
        if (currentEffects().any { it.uuid == effect.uuid }) {
            replaceEffect(effect)
            if (selectedMusicEffect?.uuid == effect.uuid) selectedMusicEffect = effect
        }
    }

    /** The selected track's trim handles, in percent of its source: the effect follows them. */
    fun applyRangeProgress(progress: Range<Float>) {
        val effect = selectedMusicEffect ?: return
        val startMs = (effect.sourceDurationMs * progress.lower / 100f).toLong()
        val endMs = (effect.sourceDurationMs * progress.upper / 100f).toLong()
        if (endMs - startMs < editorConfig.minAudioDurationMs) return
        updateEffectIfValid(effect.copy(startOnSourceMs = startMs, effectDurationMs = endMs - startMs,
            normalSpeedEffectDurationMs = endMs - startMs))
    }

    suspend fun addMusicEffectCoroutine(effect: EditorMusicEffect) = runStep(AddMusicEffectCoroutine(this, effect, null))

    suspend fun setMusicEffectCoroutine(effect: EditorMusicEffect) = runStep(SetMusicEffectCoroutine(this, effect, null))

    suspend fun applyMusicEffectCoroutine(effect: EditorMusicEffect) = runStep(ApplyMusicEffectCoroutine(this, effect, null))

    /** Runs one of the compiled coroutine bodies of this screen on the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runStep(step: Any) = withContext(Dispatchers.Main) {
        (step as suspend CoroutineScope.() -> Any?).invoke(this)
    }

    /** The effect with its waveform read from its file. */
    suspend fun updateEffectWaveform(effect: EditorMusicEffect): EditorMusicEffect {
        if (effect.waveData != null || effect.type != MusicEffectType.TRACK) return effect
        val waveData = audioDecoder.getAudioData(effect.sourceUri) as SoundRawData? ?: return effect
        return effect.copy(waveData = waveData)
    }

    /** The equalized file (or the source again) becomes the effect's play file. */
    suspend fun setTrackFileCoroutine(effect: EditorMusicEffect, file: File, equalizerEffect: EqualizerEffect?) =
        withContext(Dispatchers.Main) {
            updateEffectIfValid(effect.copy(playUri = file.toUri(), equalizerEffect = equalizerEffect))
        }

    suspend fun showEqualizerError() = withContext(Dispatchers.Main) {
        errorLiveData.value = OneTimeEvent(ErrorNotice.GENERIC)
    }

    /**
     * Back or cancel (the value: whether to apply): ResultDispatcher kind 8 asks before dropping
     * unsaved changes, else clears and closes.
     */
    @JvmField val messageEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /** The record button's start and stop (ResultDispatcher's default kind draws them). */
    val recordingState: LiveData<OneTimeEvent<ApplyingEffectInfo>>
        get() = recordingResultLiveData

    /** The alerts ResultDispatcher kind 8 shows (reset effects). */
    @JvmField val timelineController: EditorAlertDialogKt = alertDialogs

    /** What the action row offers: the timeline rows, and the edit action (EditTrackDialog). */
    inner class EditorSettings {
        val timelineCount: Int
            get() = this@ZenteToViewModel.timelineCount
        val editActionEnabled: Boolean
            get() = true
    }

    @JvmField val editorSettings = EditorSettings()

    /** The effects action is offered when there are equalizer effects to choose from. */
    inner class ActionsConfig {
        val effects: List<Any?>
            get() = equalizerHolder.effects
    }

    @JvmField val actionsConfig = ActionsConfig()

    /** The UI state of the screen (ZenteToActionHandler kind 0 draws it). */
    fun applyAction(action: MusicAction) {
        recordingStateEvents.value = action
    }

    /**
     * The countdown has ended (VolumeConfirmListener.applyVolume): the recorder records at most what is left of the
     * video after [positionMs], for the session's voice_record_<time>.wav, which stopping writes.
     */
    fun startVoiceRecording(positionMs: Int) {
        val file = voiceRecorder.createOutputFile()
        voiceRecordFile = VoiceRecord(ParcelUuid(UUID.randomUUID()), positionMs.toLong(), positionMs.toLong(), file.path)
        voiceRecorder.startRecording(durationMs - positionMs) {
            if (recordingStateEvents.value == MusicAction.START_VOICE_RECORDING) stopVoiceRecording()
        }
    }

    /** Stops the recorder and writes what it recorded to the recording's file (done adds it as an effect). */
    fun stopVoiceRecording() {
        voiceRecorder.stopRecording()
        voiceRecordFile?.let { EditorViewModelAction.saveRecording(it, voiceRecorder.pcmBuffer) }
        recordingStateEvents.value = MusicAction.STOP_VOICE_RECORDING
    }

    /** Drops a stopped voice recording that was not added and goes back to editing. */
    fun discardVoiceRecording() {
        voiceRecorder.stopRecording()
        voiceRecorder.pcmBuffer = ByteArray(0)
        applyAction(MusicAction.EDIT_MUSIC)
    }

    /**
     * The selected track's fade, length and volume (from the track, EditorToolsObserver kind 9), as the edit sheet's
     * bars change them (FadeSeekBarListener).
     */
    @JvmField val fadeLiveData = MediatorLiveData<Any?>().also { it.addSource(selectedEffectLiveData, Observer(MediatorMapper(it, 9))) }

    @Suppress("UNCHECKED_CAST")
    val fadeState: LiveData<MusicTrimmerData>
        get() = fadeLiveData as LiveData<MusicTrimmerData>

    /** The edit sheet closes: the selected track takes the fade and volume set on it. */
    fun applyFade() {
        val effect = selectedMusicEffect ?: return
        val data = fadeState.value ?: return
        updateEffectIfValid(effect.copy(fadeEffect = data.fadeEffect, volume = data.volume))
    }

    /** The music volume the sliders set, 0 to 1. */
    @JvmField val musicVolumeState = MutableLiveData(initialAudioVolume)

    /** Plays the video from where it stopped (the fragment's onStart, after the surface is back). */
    fun startPlayer() {
        player?.seekTo(currentPositionMs.toInt(), false)
    }

    /** The play button (PlaybackClickHandler kind 1). */
    fun togglePlayback() {
        togglePlayState()
    }

    /** Stops playback (the fragment's onStop). */
    fun stopPlayer() {
        setPlayState(false, false)
    }

    /** While a slider is dragged playback waits. */
    fun setAdjusting(adjusting: Boolean) {
        if (adjusting) setPlayState(false, false)
    }

    /** Sets the music tracks' volume (kept in speed until the screen is applied); the player plays the tracks at it. */
    fun setMusicVolume(value: Float) {
        speed = value
        musicVolumeState.value = value
        updatePlayerEffects(currentEffects().map { it.copy(volume = value) })
    }

    /** The selected track's preview player. */
    val trackPlayer: ZenteToPlayer
        get() = fadeEditor

    override fun onCleared() {
        updateJob?.cancel()
        trackPlayer.release()
        super.onCleared()
    }
}

/*
 * Ends a voice-over take. It stops the recorder, measures the take against the timeline and either
 * resets a too-short take or writes the PCM to a file. It then builds a voice music effect from
 * that file and passes it to the callback. Finally it adds the effect to the effects manager and
 * stops recording on the main dispatcher with the config that call returns.
 */
package app.captions5

import androidx.core.net.toUri
import audio.VoiceRecorderImpl
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import player.ConfigHolder
import kotlinx.coroutines.withContext
import app.media.SoundRawData
import timeline.sumAvailableDuration
import timeline.sumDuration

suspend fun start(
    helper: VoiceRecordHelper,
    playerState: VoiceRecord,
    startPosition: Long,
    callback: (EditorMusicEffect) -> Unit
) {
    val recorder = helper.recorder as VoiceRecorderImpl
    // This buffer is read before stopRecording, and is the one given to the effect; the file gets
    // pcmBuffer instead.
    val pcmData = recorder.audioBuffer
    recorder.stopRecording()

    val timelineMs = helper.effectsManager.timeline.current().segments
    val startPositionMs = playerState.startPositionMs
    val effectDuration = timelineMs.sumDuration(startPositionMs)
    // Example: an available duration of 9000 from startPosition, less 4000 summed up to
    // startPositionMs, gives 5000.
    val recordedDuration = timelineMs.sumAvailableDuration(startPosition, 0L) - effectDuration

    // Takes under 500 are reset and dropped: no file is written and the callback is not called.
    if (recordedDuration < 500L) {
        helper.resetRecording(true)
        return
    }

    val audioFile = recorder.createOutputFile()

    val buffer = recorder.pcmBuffer
    SoundRawData.write(2, 48000, audioFile, buffer)

    playerState.file = audioFile

    val fileUri = audioFile.toUri()
    val title = helper.context.getString(R.string.voiceover)
    // The effect reuses the record's uuid, start position and timeline index, and puts
    // recordedDuration in three places.
    val effect = EditorMusicEffect(
        playerState.uuid,
        fileUri,
        recordedDuration,
        0L,
        playerState.startPositionMs,
        false,
        1.0f,
        playerState.timelineIndex,
        fileUri,
        recordedDuration,
        null,
        FadeEffect.EMPTY,
        title,
        recordedDuration,
        pcmData,
        MusicEffectType.VOICE
    )

    helper.applyMute(false)
    // The callback gets the effect before the effects manager adds it.
    callback(effect)

    val config = helper.effectsManager.addMusicEffect(effect)
    withContext(ConfigHolder.config.mainDispatcher) {
        helper.stopRecording(config)
    }
}

/*
 * Turns a finished voice recording into a VOICE music effect on the timeline. It names the new
 * clip after the highest existing "vr-NN" title, checks that the recording file exists and decodes
 * its audio, then finds a free timeline slot at the recording's start. The clip is cut to the room
 * before the next effect, and it is stored only if it is at least minVoiceRecordingMs long.
 * AddVoiceRecordEffectSuspend wraps the function as a coroutine block.
 */
package app.zenteto

import android.os.ParcelUuid
import androidx.core.net.toUri
import app.editor7.EditorEffectsRepository
import app.editor7.VoiceRecord
import app.media.SoundRawData
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import audio.AudioSourceParser
import kotlinx.coroutines.withContext
import player.ConfigHolder
import java.io.File

suspend fun addVoiceRecordEffect(viewModel: ZenteToViewModel, voiceRecord: VoiceRecord) {
    // Titles are compared as strings among effects whose source path contains "voice_record"; the
    // two-digit padding below keeps "vr-09" ordered before "vr-10".
    val existEffect = viewModel.currentEffects()
        .filter { it.sourceUri.path?.contains("voice_record") ?: false }
        .maxByOrNull { it.sourceTitle }

    val existTitle = existEffect?.sourceTitle
    var endIndex = if (existTitle == null) {
        1
    } else {
        // For example, a highest title of "vr-03" gives 4, so the new title is "vr-04".
        existTitle.removePrefix("vr-").toInt() + 1
    }
    val chapterTemplate = "vr-" + String.format("%02d", endIndex)

    val userVoiceFile = File(voiceRecord.voiceRecordingFilepath)
    // A missing recording file adds nothing.
    if (!userVoiceFile.exists()) return

    val userVoiceUri = userVoiceFile.toUri()

    // If the decoded audio is null, the function stops here.
    val voiceData = viewModel.audioDecoder.getAudioData(userVoiceUri) as SoundRawData? ?: return
    val durationMs = viewModel.audioDecoder.getDuration(userVoiceUri)

    val startTimeMs = voiceRecord.startPositionMs
    val effectIndex = viewModel.findFreeTimelineIndex(
        viewModel.getEffects(),
        startTimeMs,
        viewModel.editorConfig.minVoiceRecordingMs
    ) ?: return

    // The clip length comes from timeToNextEffect, given the chosen slot, the start time and the
    // recording's full duration.
    val cutToMs = viewModel.timeToNextEffect(effectIndex, startTimeMs, durationMs)

    // Clips shorter than the minimum are not added, and no selection is made on this path.
    if (cutToMs >= viewModel.editorConfig.minVoiceRecordingMs) {
        val effect = EditorMusicEffect(
            voiceRecord.id,
            userVoiceUri,
            cutToMs,
            0L,
            startTimeMs,
            true,
            1.0f,
            effectIndex,
            userVoiceUri,
            cutToMs,
            null,
            FadeEffect.EMPTY,
            chapterTemplate,
            durationMs,
            voiceData,
            MusicEffectType.VOICE,
        ).let { AudioSourceParser.applySpeedStack(it, (viewModel.playbackSource as EditorEffectsRepository).effectsState.speedStack) }

        withContext(ConfigHolder.config.ioScope) { viewModel.setMusicEffectCoroutine(effect) }
    }
}

/** addVoiceRecordEffect as the block PlaybackClickHandler launches when a voice recording stops. */
class AddVoiceRecordEffectSuspend(
    completion: kotlin.coroutines.Continuation<*>?,
    private val viewModel: ZenteToViewModel,
    private val voiceRecord: VoiceRecord
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * Delegates to addVoiceRecordEffect with the view model and recording captured at
     * construction.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        addVoiceRecordEffect(viewModel, voiceRecord)
    }
}

/*
 * Ties a voice-over recording to playback: it mutes or restores video and music volume, stops and
 * resets the recorder, and deletes the recorded file when asked. recording holds the current take
 * and recordingJob the job for it; stopRecording and resetRecording both cancel that job, restore
 * sound, set isRecording to false and release the recorder's audio resources.
 */
package app.captions5

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.editor7.EffectsManager
import app.editor7.VoiceRecord
import app.effects4.TimelineEffect
import audio.VoiceRecorder
import java.io.File
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceRecorderHelper(
    @JvmField val context: Context,
    @JvmField val recorder: VoiceRecorder,
    @JvmField val playerState: PlayerStateHelper,
    @JvmField val effectsManager: EffectsManager
) {
    /**
     * Current take; while it is null, stopRecording only logs and does nothing else.
     */
    @JvmField
    var recording: VoiceRecord? = null
    @JvmField
    var recordingJob: Job? = null

    /**
     * Updated with postValue, so it can be changed from background threads; observers see the
     * change on the main thread.
     */
    @JvmField
    val isRecording = MutableLiveData(false)

    fun applyMute(mute: Boolean) {
        // Muting forces volume to 0; otherwise the volume comes from effectsManager.videoVolume().
        val volume = if (mute) 0f else effectsManager.getVideoVolume()
        Log.d(TAG, "muteAudioAndVideo = $mute, video volume = $volume")
        playerState.setVolume(volume)

        Log.d("VEV2EffectsManager", "muteAudio = $mute")
        // With mute false, the music effects are passed on unchanged.
        var effects: List<TimelineEffect> = effectsManager.musicEffects
        if (mute) {
            // Only music effects are kept, each with its volume set to zero
            effects = effects.mapNotNull {
                (it as? EditorMusicEffect)?.copy(volume = 0f)
            }
        }
        playerState.setMusicEffects(effects)
    }

    /**
     * The job is cancelled and sound restored before the recorder is stopped.
     */
    suspend fun resetRecording(deleteFile: Boolean) {
        Log.d(TAG, "Reset recording = $recording")
        isRecording.postValue(false)
        recordingJob?.cancel()
        applyMute(false)
        if (deleteFile) {
            // Playback is paused only when the take is being thrown away.
            playerState.setPlaying(false, false)
        }
        recorder.stopRecording()
        withContext(Dispatchers.Main) {
            recorder.stopRecording()
        }
        // Must run before anything else clears recording, because it reads the file path from it.
        resetRecord(deleteFile)
        releaseRecorder()
    }

    fun resetRecord(deleteFile: Boolean) {
        Log.d(TAG, "Reset record = $recording")
        if (deleteFile) {
            // A null recording or path skips deletion, and a file that no longer exists is left
            // alone.
            recording?.voiceRecordingFilepath?.let(::File)?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
        }
        recording = null
    }

    fun stopRecording(
        scope: CoroutineScope,
        playerPositionData: LiveData<Long>,
        onComplete: (duration: Long) -> Unit
    ) {
        Log.d(TAG, "stopRecording request = $recording")
        val record = recording
        if (record == null) {
            Log.d(TAG, "Cannot stop recording: already stopped!")
        } else {
            isRecording.postValue(false)
            playerState.setPlaying(false, false)
            applyMute(false)
            // The duration is the player position at this moment, or 0 if there is no value yet.
            val duration = playerPositionData.value ?: 0L
            // onComplete runs on Dispatchers.IO, not on the caller's thread.
            scope.launch(Dispatchers.IO) { onComplete(duration) }
            recordingJob?.cancel()
            releaseRecorder()
        }
    }

    // Releases the recorder's job and audio resources
    private fun releaseRecorder() {
        Log.d(TAG, "Release")
        val audioRecorder = recorder
        audioRecorder.readJob?.cancel()
        audioRecorder.audioRecord?.release()
        audioRecorder.audioRecord = null
        // Emptied, not nulled: the recorder's read loop may still be in a pass and appends to it.
        audioRecorder.pcmBuffer = ByteArray(0)
        audioRecorder.errorListener = null
    }

    companion object {
        private const val TAG = "VoiceRecorderHelper"
    }
}

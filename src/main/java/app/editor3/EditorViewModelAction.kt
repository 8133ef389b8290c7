package app.editor3

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.camera2.VideoRecordRange
import app.editor.model.VideoPlaylist
import app.editor7.EditorSnapshot
import app.captions5.VoiceRecorderHelper
import app.editor7.HistoryEntry
import app.effects4.TimelineEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The editor view model's undo and redo steps (the HistoryEntry references, invoked with the
 * entry's EditorSnapshot) and its playlist mapping, one per kind:
 * - 0, 17: undo an added or replaced effect: the snapshot's redoEffect is removed and its
 *   undoEffect, when there is one, put back; the transitions of an apply-to-all step come off.
 * - 1: redo an added effect: undoEffect is removed when there is one, redoEffect added again; the
 *   transitions of an apply-to-all step go back on.
 * - 8: redo a deletion: the deleted effect (undoEffect) is removed again.
 * - 18: remove the snapshot's redoEffect (a blank text).
 * - 9, 10: redo and undo the deletion of snapshot.selectedVideo at selectedVideoIndex.
 * - 21, 22: redo and undo a split: the original video (selectedVideo) and the two halves
 *   (redoVideos + undoVideos).
 * - 7: the videos of a VideoPlaylist, for the timeline.
 * - 23, 24: a voice-over recording ended (23 stop tapped, 24 the video's end reached), invoked with
 *   the player position: the voice effect takes the saved file (saveRecording) and its length.
 */
class EditorViewModelAction(private val viewModel: EditorViewModel, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        if (kind == 7) {
            return (arg as VideoPlaylist).videos
        }
        if (kind == 23 || kind == 24) {
            finishVoiceOver(arg as Long)
            return Unit
        }
        val snapshot = arg as EditorSnapshot
        Log.d("VEV2VM", "Apply history step $kind")
        val manager = viewModel.effectsManager
        when (kind) {
            0, 17 -> {
                snapshot.redoEffect?.let { manager.removeEffect(it) }
                snapshot.undoEffect?.let { restore(it) }
                transitionEffects(snapshot).forEach { manager.removeEffect(it) }
            }
            1 -> {
                snapshot.undoEffect?.let { manager.removeEffect(it) }
                snapshot.redoEffect?.let { restore(it) }
                transitionEffects(snapshot).takeIf { it.isNotEmpty() }?.let { manager.addEffects(it) }
            }
            8 -> snapshot.undoEffect?.let { manager.removeEffect(it) }
            18 -> snapshot.redoEffect?.let { manager.removeEffect(it) }
            9, 10, 21, 22 -> updateVideos(snapshot)
            else -> throw IllegalStateException("Unknown history step $kind")
        }
        viewModel.resetViewState()
        return Unit
    }

    private fun finishVoiceOver(stopPositionMs: Long) {
        val helper = viewModel.voiceRecorder
        val record = helper.recording ?: return
        Log.d("VEV2VM", "Voice-over recorded: $record, stop = $stopPositionMs")
        val file = File(record.voiceRecordingFilepath)
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            val manager = viewModel.effectsManager
            val placed = manager.musicEffects.find { it.uuid == record.id } ?: return@launch
            val durationMs = (stopPositionMs - record.startPositionMs).coerceAtLeast(0L)
            val uri = Uri.fromFile(file)
            val voice = placed.copy(
                sourceUri = uri,
                playUri = uri,
                initialUri = uri,
                effectDurationMs = durationMs,
                normalSpeedEffectDurationMs = durationMs,
                sourceDurationMs = durationMs
            )
            manager.replaceMusicEffect(voice)
            manager.notifyContent(manager.getEffectsWithAdditional(applyAddAudio = true), false, true, false)
            helper.applyMute(false)
            viewModel.pushToUndo(
                HistoryEntry(
                    EditorSnapshot(null, voice, null, null, null, null, null, null, null, null, null, 0x1FC),
                    EditorViewModelAction(viewModel, 0),
                    EditorViewModelAction(viewModel, 1)
                )
            )
            helper.resetRecord(false)
        }
    }

    /** The effects that an apply-to-all step put on the joins (the snapshot's transition/effect pairs). */
    private fun transitionEffects(snapshot: EditorSnapshot): List<TimelineEffect> =
        snapshot.transitions.mapNotNull { (it as? Pair<*, *>)?.second as? TimelineEffect }

    private fun restore(effect: TimelineEffect) {
        val manager = viewModel.effectsManager
        manager.addEffects(listOf(effect))
        manager.selectEffect(effect, true)
    }

    private fun updateVideos(snapshot: EditorSnapshot) {
        val manager = viewModel.timelineManager
        val videos = ArrayList(manager.getVideos())
        val video = snapshot.selectedVideo
        when (kind) {
            // Redo of a deletion takes the video out again; undo puts it back where it was.
            9 -> videos.removeAll { it.mediaId == video?.mediaId }
            10 -> if (video != null) {
                videos.add((snapshot.selectedVideoIndex ?: videos.size).coerceIn(0, videos.size), video)
            }
            // The second half keeps the original id: redo puts both halves in its place, undo
            // takes the first half out and the original back.
            21 -> {
                val halves = (snapshot.redoVideos + snapshot.undoVideos).filterIsInstance<VideoRecordRange>()
                val index = videos.indexOfFirst { it.mediaId == video?.mediaId }
                if (index >= 0) {
                    videos.removeAt(index)
                    videos.addAll(index, halves)
                }
            }
            22 -> {
                val firstIds = snapshot.redoVideos.filterIsInstance<VideoRecordRange>().map { it.mediaId }
                videos.removeAll { it.mediaId in firstIds }
                val index = videos.indexOfFirst { it.mediaId == video?.mediaId }
                if (index >= 0 && video != null) {
                    videos[index] = video
                }
            }
        }
        manager.updateVideos(snapshot.playerPositionMs ?: viewModel.playerPosition, videos, manager.getTransitions())
        viewModel.selectVideo(null)
        viewModel.notifyDurationChanges()
        viewModel.invalidateTimelineThumbnails()
    }

    companion object {
        /**
         * Writes what the recorder holds of the running voice-over to its file, as a WAV (48 kHz,
         * stereo, 16 bit): called when the recording stops, before the helper releases the recorder.
         */
        @JvmStatic
        fun saveRecording(helper: VoiceRecorderHelper) {
            val record = helper.recording ?: return
            val pcm: ByteArray = helper.recorder.pcmBuffer ?: return
            saveRecording(record, pcm)
        }

        /** Writes [pcm] (48 kHz, stereo, 16 bit) to the file of [record], as a WAV. */
        @JvmStatic
        fun saveRecording(record: app.editor7.VoiceRecord, pcm: ByteArray) {
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(2).putInt(48000).putInt(48000 * 4)
                .putShort(4).putShort(16)
            header.put("data".toByteArray()).putInt(pcm.size)
            File(record.voiceRecordingFilepath).outputStream().use {
                it.write(header.array())
                it.write(pcm)
            }
        }
    }
}

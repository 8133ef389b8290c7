/*
 * Ends a timed recording when AudioRecord reports that its notification marker was reached. It
 * stops the recorder, cuts the PCM buffer down to the requested number of frames, and then runs
 * the completion callback.
 */
package audio;

import android.media.AudioRecord;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class MarkerListener implements AudioRecord.OnRecordPositionUpdateListener {
    public final int chunkFrames;
    public final Function0 callback;
    public final VoiceRecorder recorder;

    public MarkerListener(VoiceRecorder recorder, int chunkFrames, Function0 callback) {
        this.recorder = recorder;
        this.chunkFrames = chunkFrames;
        this.callback = callback;
    }

    @Override
    public final void onMarkerReached(AudioRecord audioRecord) {
        VoiceRecorder voiceRecorder = this.recorder;
        // Stopping first ensures no chunk is appended after the trim below.
        voiceRecorder.stopRecording();
        // Keep only the bytes of the requested frames (16-bit stereo)
        IntRange indexRange = new IntRange(0, Math.min((this.chunkFrames * 2) * 2, voiceRecorder.pcmBuffer.length) - 1);
        byte[] buffer = voiceRecorder.pcmBuffer;
        voiceRecorder.pcmBuffer = indexRange.isEmpty() ? new byte[0] : ArraysKt.copyOfRange(buffer, Integer.valueOf(0).intValue(), Integer.valueOf(indexRange.getLast()).intValue() + 1);
        // The callback runs after the trim, so it sees only the requested frames.
        this.callback.invoke();
    }

    @Override
    public final void onPeriodicNotification(AudioRecord audioRecord) {
    }
}

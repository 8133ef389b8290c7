/*
 * Reacts to recording start and stop by driving the view model's background audio. On start it
 * posts the recording flag and works out where in the selected track playback should resume, based
 * on the length already recorded. It then sets the audio speed when the config ties audio rate to
 * video speed, and plays the track from that point. On stop it pauses the player.
 * CameraMessageHandler holds it weakly as its owner and reaches the SDK through its camera field.
 */
package recording;

import android.util.Log;

import app.camera3.CameraViewModel;
import app.capture.VideoRecordingTimeline;
import app.camera.ui.CameraConfig;
import app.draft.TrackData;
import app.editor.model.ExoAudioPlayer;
import app.editor.model.VolumeAction;
import app.effects.ui.OneTimeEvent;
import app.audio.mixer.MediaSource;
import app.effects.ui.ZoomScale;

import com.fenriro.android.sdk.camera.CameraSdkManager;

public final class RecordingStateListener implements FrameSource {
    /**
     * Read directly by CameraMessageHandler to reach imageProcessor and the render target.
     */
    public final CameraSdkManager camera;

    public RecordingStateListener(CameraSdkManager sdk) {
        this.camera = sdk;
    }

    public final void onRecordingStateChanged(boolean started) {
        String message = "Video recording status: ".concat(started ? "started" : "finished");
        Log.d("FenriroCameraSdkManager", message);
        // When `camera.imageProcessor` is null the whole call does nothing, including the pause on stop.
        if (camera.imageProcessor != null) {
            CameraViewModel viewModel = camera.imageProcessor.host;
            viewModel.isRecording().postValue(new OneTimeEvent<>(started));
            if (started) {
                // Start position inside the track; it stays null until computed, and any failure
                // leaves it null for the fallback below.
                Long duration = null;
                TrackData lastTrack = viewModel.getSelectedTrackData();
                CameraConfig config = viewModel.getConfig();
                VideoRecordingTimeline timeline = viewModel.recordingSession;
                if (lastTrack != null) {
                    try {
                        boolean hasEndTime = lastTrack.hasEndTime();
                        long from = lastTrack.fromMs;
                        // Track length comes from its from/to range when it has an end time,
                        // otherwise from the file at its local uri.
                        long videoDuration = hasEndTime ? lastTrack.toMs - from : viewModel.getDurationReader().getDurationMillisFromPath(androidx.core.net.UriKt.toFile(lastTrack.localUri).getPath());
                        long audioDuration;
                        // Recorded audio length is the timeline duration. When audio rate does not
                        // follow video speed, it is instead the sum of each segment's duration
                        // times its speed; for example, 2000000 at speed 0.5 plus 1000000 at speed
                        // 2 gives 3000000.
                        if (config.supportsAudioRateEqualsVideoSpeed) {
                            audioDuration = timeline.getDuration();
                        } else {
                            Iterable<MediaSource> segments = timeline.getSegments();
                            double sum = 0.0;
                            for (MediaSource segment : segments) {
                                sum += (double) segment.getDurationUs() * segment.getSpeed();
                            }
                            audioDuration = (long) sum;
                        }
                        // Wraps around the track once the recorded length exceeds it. With from
                        // 1000, track 30000 and audio 70000, the factor is 2 and the start is 1000
                        // + 10000 = 11000; with audio 20000, the factor is 0 and the start is
                        // 21000. A zero-length track throws ArithmeticException here, and the
                        // catch turns that into the fallback.
                        long factor = audioDuration / videoDuration;
                        duration = factor >= 1 ? from + Math.abs(audioDuration % videoDuration) : from + audioDuration;
                    } catch (Exception e) {
                        Log.w("CameraViewModel", "Cannot extract duration", e);
                        duration = null;
                    }
                }
                if (duration == null) {
                    // With no selected track, or after a failure, the start position is the
                    // timeline duration.
                    duration = timeline.getDuration();
                }
                if (config.supportsAudioRateEqualsVideoSpeed) {
                    // The audio speed is the inverse of the recording speed
                    int ordinal = viewModel.getVideoRecordSpeed().ordinal();
                    // By ordinal, 0 maps to X3, 1 to X2, 3 to X05, 4 to X03, and any other ordinal
                    // to X1.
                    ZoomScale speed = ordinal != 0
                            ? ordinal != 1 ? ordinal != 3 ? ordinal != 4 ? ZoomScale.X1 : ZoomScale.X03 : ZoomScale.X05 : ZoomScale.X2
                            : ZoomScale.X3;
                    ExoAudioPlayer player = (ExoAudioPlayer) viewModel.getAudioPlayer();
                    // The chosen scale reaches the player through a VolumeAction posted on that
                    // player.
                    player.post(new VolumeAction(player, speed.scale, 0));
                }
                TrackData lastTrack2 = viewModel.getSelectedTrackData();
                if (lastTrack2 != null) {
                    // A track with an end time plays only up to toMs; otherwise it plays from the
                    // start position with the flag set to true. With no selected track, nothing is
                    // played.
                    if (lastTrack2.hasEndTime()) {
                        ((ExoAudioPlayer) viewModel.getAudioPlayer()).playRange(duration, lastTrack2.toMs);
                    } else {
                        ((ExoAudioPlayer) viewModel.getAudioPlayer()).play(duration, true);
                    }
                }
            } else {
                ((ExoAudioPlayer) viewModel.getAudioPlayer()).pause();
            }
        }
    }
}

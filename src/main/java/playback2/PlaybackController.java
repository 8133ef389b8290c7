/*
 * Contract for a releasable playback source that can be prepared, produce texture frames on
 * update, report its PiP type and current audio track, and be positioned and controlled with play,
 * pause, stop and reset.
 */
package playback2;

import app.audio.encoder.AudioSink;
import app.audio.encoder.AudioSource;
import app.audio.mixer.Releasable;
import app.pip.PiPType;

public interface PlaybackController extends Releasable {

	boolean isPrepared();

	frames.TextureFrame update();

	PiPType getType();

	AudioSource getCurrentTrack();

	void setSource(AudioSink src, long fromUs);

	void seekTo(final long ns);

	void play();

	void pause();

	void stop();

	void reset();
}

package app.compat;

import com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputProvider;

/**
 * The audio output a multi-track player writes to, by the AudioOutputType setting's ordinal:
 * kind 0 AudioTrack, kind 1 Oboe (AudioController reads kind). The one role of the merged
 * DispatchAdapter that the program builds (PlaybackComponentFactory kinds 0/1).
 */
public final class AudioOutputKind implements AudioOutputProvider {
	public final int kind;

	public AudioOutputKind(int kind) {
		this.kind = kind;
	}
}

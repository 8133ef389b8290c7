/*
 * Lists the two audio output backends, AudioTrack and Oboe.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public enum AudioOutputType {
	AUDIO_TRACK,
	OBOE
}

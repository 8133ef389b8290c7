package com.fenriro.sdk.playback.internal.avplayer.audio;

/**
 * Marker type; AudioController casts it to AudioOutputChoice to choose an output.
 */
public interface AudioOutputProvider {}

package com.fenriro.sdk.playback.internal.avplayer.audio;

/**
 * Marker type; AudioController casts it to DispatchAdapter, whose kind chooses the output.
 */
public interface AudioOutputProvider {}

package com.fenriro.sdk.playback.internal.avplayer.audio;

/**
 * Marker type; AudioController casts it to AudioOutputKind, whose kind chooses the output.
 */
public interface AudioOutputProvider {}

/*
 * Shared command with no data; AudioController.flush cancels queued instances of this class.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public final class EmptyEvent extends PlayerCommand {
	public static final EmptyEvent INSTANCE = new EmptyEvent();
}

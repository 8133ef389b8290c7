/*
 * Pairs an AudioController with the shared PlaybackController; the controller hands one to its
 * AvPlayerMusicThread.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import app.playback2.PlaybackController;

public final class SyncBinding {

	public final AudioController controller;
	public final PlaybackController sync;

	public SyncBinding(AudioController controller, PlaybackController sync) {
		this.controller = controller;
		this.sync = sync;
	}
}

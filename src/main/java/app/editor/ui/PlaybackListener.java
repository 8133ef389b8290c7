/*
 * Callback for progress reports with two longs and a flag, and for seeks to a long.
 */
package app.editor.ui;

public interface PlaybackListener {
	void onProgress(long l, long l2, boolean bl);

	void onSeek(long l);
}

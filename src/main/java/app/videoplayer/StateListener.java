/*
 * Forwards player state changes from the controls or the mask renderer to the thread's current
 * EffectListener. On FINISHED it also redraws the current frame, swapping buffers and reporting
 * progress.
 */
package app.videoplayer;

import effects.status.EffectListener;
import effects.status.PlayerState;

public final class StateListener {
    public final VideoPlayerThread player;

    public StateListener(VideoPlayerThread videoPlayerThread) {
        this.player = videoPlayerThread;
    }

    public void onStateChanged(PlayerState state) {
        VideoPlayerThread videoPlayerThread = this.player;
        EffectListener effectListener = videoPlayerThread.effectListener;
        if (effectListener != null) {
            effectListener.onStateChanged(state);
        }
        if (state == PlayerState.FINISHED) {
            // Mask 1 forces delta to 0; notifyProgress stays true because bit 16 is clear.
            VideoPlayerThread.renderFrame$default(videoPlayerThread, 0, false, true, videoPlayerThread.viewport, true, 1);
        }
    }
}

/*
 * Worker thread for a video encoder and its muxer; its handler does the drain and stop work.
 */
package app.audio.encoder;

import android.os.Handler;

import app.worker.BaseWorkThread;

public final class VideoEncoderThread extends BaseWorkThread {
    public final VideoEncoder encoder;
    public final Muxer listener;

    public VideoEncoderThread(VideoEncoder videoEncoder, Muxer muxer) {
        super("EncoderThreadVideo");
        this.encoder = videoEncoder;
        this.listener = muxer;
    }

    @Override // BaseWorkThread
    public final Handler createHandler() {
        return new VideoEncoderHandler(this);
    }
}

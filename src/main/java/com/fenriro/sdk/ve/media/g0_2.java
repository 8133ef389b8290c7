package com.fenriro.sdk.ve.media;

/**
 * A decoder run through a range in one call, under its short name (the trimmer's VideoFrameSource
 * holds one): b seeks, c decodes until the end of the stream or until a() stops it, d hands a
 * frame's buffer back, clear releases the decoder.
 */
public final class g0_2 {
    public final AudioDecoderSession session;
    public volatile boolean stopped;

    public g0_2(AudioDecoderSession session) {
        this.session = session;
    }

    /** Stops decoding: c returns once the frame in hand is done. */
    public void a() {
        stopped = true;
        session.prepare();
    }

    /** Seeks to us. */
    public void b(long us) {
        session.seekTo(us);
    }

    /**
     * Decodes until the end or a(). FFmpeg's decoder gives a frame a call (1 while frames remain)
     * and is run until it ends, which is a success (1) as in VideoDecoderWorker; MediaCodec's runs
     * through its range in one call and gives 1 on success.
     */
    public int c() {
        if (session instanceof FFmpegVideoDecoder) {
            while (!stopped && session.getFrameCount() == 1) {
            }
            return 1;
        }
        return session.getFrameCount();
    }

    /** Hands the buffer at index back to the decoder. */
    public void d(int index) {
        session.releaseBuffer(index);
    }

    public void clear() {
        session.clear();
    }
}

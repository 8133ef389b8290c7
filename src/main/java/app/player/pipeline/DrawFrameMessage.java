/*
 * Immutable message asking for a decoded frame to be drawn. It carries the decoder worker, its
 * decode event and a presentation time in microseconds. All three fields take part in equality and
 * hashing.
 */
package app.player.pipeline;

import app.export.DecodeEvent;
import app.export.VideoDecoderWorker;

import text.StringFormat;

import app.editor4.EffectUtils;

public final class DrawFrameMessage extends WorkerMessage {
    public final DecodeEvent data;
    public final long presentationTimeUs;
    public final VideoDecoderWorker worker;

    public DrawFrameMessage(VideoDecoderWorker videoDecoderWorker, DecodeEvent decodeEvent, long j) {
        // Unlike the decoded-data message, both worker and data must be non-null here.
        EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
        EffectUtils.checkParameterNotNull(decodeEvent, "data");
        this.worker = videoDecoderWorker;
        this.data = decodeEvent;
        this.presentationTimeUs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawFrameMessage)) {
            return false;
        }
        DrawFrameMessage drawFrameMessage = (DrawFrameMessage) obj;
        VideoDecoderWorker videoDecoderWorker = drawFrameMessage.worker;
        if (!EffectUtils.areEqual(this.worker, videoDecoderWorker)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.data, drawFrameMessage.data)) {
            return false;
        }
        return this.presentationTimeUs == drawFrameMessage.presentationTimeUs;
    }

    @Override
    public final DecodeEvent getData() {
        return this.data;
    }

    @Override
    public final VideoDecoderWorker getWorker() {
        return this.worker;
    }

    @Override
    public final int hashCode() {
        // Combines as ((data hash + workerId * 31) * 31) + folded time. For data hash 7, workerId
        // 2 and time 1000, this is (7 + 62) * 31 + 1000 = 3139.
        int hashCode = (this.data.hashCode() + (this.worker.workerId * 31)) * 31;
        long j = this.presentationTimeUs;
        // XOR of the high and low 32 bits, the same folding that Long.hashCode uses.
        return hashCode + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SendDrawFrame(worker=");
        sb.append(this.worker);
        sb.append(", data=");
        sb.append(this.data);
        // The time is printed under the label initialPresentationTimeUs.
        sb.append(", initialPresentationTimeUs=");
        return StringFormat.appendAndBuild(sb, this.presentationTimeUs, ")");
    }
}

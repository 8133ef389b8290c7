/*
 * Immutable message that pairs a decoder worker with one decode event. Equality covers both
 * fields, which lets List.remove in the message handler find an equal message.
 */
package app.player.pipeline;

import app.export.DecodeEvent;
import app.export.VideoDecoderWorker;

import app.editor4.EffectUtils;

public final class DecodedDataMessage extends WorkerMessage {
    public final DecodeEvent data;
    public final VideoDecoderWorker worker;

    public DecodedDataMessage(DecodeEvent decodeEvent, VideoDecoderWorker videoDecoderWorker) {
        // Only worker is checked for null; data is stored as given.
        EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
        this.worker = videoDecoderWorker;
        this.data = decodeEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedDataMessage)) {
            return false;
        }
        DecodedDataMessage decodedDataMessage = (DecodedDataMessage) obj;
        VideoDecoderWorker videoDecoderWorker = decodedDataMessage.worker;
        // Workers are compared first, and data is compared only when the workers match.
        if (!EffectUtils.areEqual(this.worker, videoDecoderWorker)) {
            return false;
        }
        return EffectUtils.areEqual(this.data, decodedDataMessage.data);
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
        // Example: data hashing to 7 with workerId 2 gives 7 + 62 = 69.
        return this.data.hashCode() + (this.worker.workerId * 31);
    }

    @Override
    public final String toString() {
        return "SendDecodedData(worker=" + this.worker + ", data=" + this.data + ")";
    }
}

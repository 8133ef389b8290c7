/*
 * Decode event carrying one decoded video frame: its decode parameters, the decoder's buffer
 * index, the frame data, the presentation time in microseconds and the decoder flags.
 * DecodeFrameBridge creates it. It is compared and hashed by all five fields.
 */
package app.export;

import com.fenriro.sdk.ve.media.DecodeParams;

import java.nio.ByteBuffer;

import util.NullChecks;

public final class DecodedBuffer extends DecodeEvent {
    public final ByteBuffer data;
    public final int dataIndex;
    public final int flags;
    public final DecodeParams params;
    public final long presentationTimeUs;

    public DecodedBuffer(DecodeParams decodeParams, int i, ByteBuffer byteBuffer, long j, int i2) {
        super();
        NullChecks.checkParameterNotNull(decodeParams, "params");
        NullChecks.checkParameterNotNull(byteBuffer, "data");
        this.params = decodeParams;
        this.dataIndex = i;
        this.data = byteBuffer;
        this.presentationTimeUs = j;
        this.flags = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecodedBuffer) {
            DecodedBuffer decodedBuffer = (DecodedBuffer) obj;
            // The data check uses ByteBuffer.equals, which compares the remaining bytes by
            // content, so two distinct buffers holding the same bytes count as equal.
            if (!NullChecks.areEqual(this.params, decodedBuffer.params) || this.dataIndex != decodedBuffer.dataIndex || !NullChecks.areEqual(this.data, decodedBuffer.data) || this.presentationTimeUs != decodedBuffer.presentationTimeUs || this.flags != decodedBuffer.flags) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.params.hashCode();
        // ByteBuffer.hashCode depends on the remaining contents, so moving the buffer's position
        // or changing its bytes changes this hash. The long time is folded by XOR of its two
        // halves.
        int hashCode2 = (((((((hashCode * 31) + this.dataIndex) * 31) + this.data.hashCode()) * 31) + ((int) (this.presentationTimeUs ^ (this.presentationTimeUs >>> 32)))) * 31);
        return hashCode2 + this.flags;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Buffer(params=");
        stringBuilder.append(this.params);
        stringBuilder.append(", dataIndex=");
        stringBuilder.append(this.dataIndex);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", presentationTimeUs=");
        stringBuilder.append(this.presentationTimeUs);
        stringBuilder.append(", flags=");
        stringBuilder.append(this.flags);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}

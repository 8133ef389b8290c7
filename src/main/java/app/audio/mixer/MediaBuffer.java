/*
 * Pairs a pool slot index with the ByteBuffer handed out for that slot, so a holder knows which
 * slot of the issuing pool its buffer came from.
 */
package app.audio.mixer;

import java.nio.ByteBuffer;

import static app.editor4.EffectUtils.areEqual;

public final class MediaBuffer {

    public final int index;
    public final ByteBuffer data;

    public MediaBuffer(int index, ByteBuffer data) {
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof MediaBuffer)) {
            return false;
        }

        final MediaBuffer mediaBuffer = (MediaBuffer) o;

        return index == mediaBuffer.index && areEqual(data, mediaBuffer.data);
    }

    @Override
    public int hashCode() {
        int result = index;
        ByteBuffer bb = data;

        // ByteBuffer.hashCode covers only the remaining bytes, so this hash changes whenever the
        // buffer's position, limit or content changes.
        result = 31 * result + bb.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MediaBuffer(index=" + index + ", data=" + data + ")";
    }

}

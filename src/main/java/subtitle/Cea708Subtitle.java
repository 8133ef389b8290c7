/*
 * Subtitle that exposes one fixed cue list valid from time 0 onward, plus a decoder for
 * caption-service descriptors. decode walks tag-length-value descriptors in a byte buffer. For
 * each descriptor tagged 134, it rebuilds the list with one format entry per listed caption
 * service, choosing CEA-608 or CEA-708 from a flag bit.
 */
package subtitle;

import app.enumnames.EnumNameHelper;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.AnimatedPanel;
import media.EffectsAction;

import mediadata.AutoCutState;
import mediadata.DataHolder;

import support.Subtitle;

public final class Cea708Subtitle implements Subtitle {
    public final List cues;

    public Cea708Subtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int i) {
        d_2.j(i == 0);
        return 0L;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // Any time before 0 still has event 0 ahead; from 0 onward there is none, which is
        // signalled by -1.
        return j < 0 ? 0 : -1;
    }

    @Override
    public List getCues(long j) {
        return j >= 0 ? this.cues : Collections.emptyList();
    }

    /**
     * Returns the current cues when no tag-134 descriptor is present. Each such descriptor starts
     * a fresh list, so the last one wins. The result is only returned, never stored in cues.
     */
    public List decode(DataHolder dataHolder) {
        AutoCutState data = new AutoCutState((byte[]) dataHolder.data);
        List cues = this.cues;
        while (data.limit - data.position > 0) {
            int descriptorTag = data.readUnsignedByte();
            int descriptorLength = data.readUnsignedByte();
            // Computed before the body is read, so setPosition below lands on the next descriptor
            // whatever this one held.
            int nextPosition = data.position + descriptorLength;
            // Each descriptor with tag 134 lists the caption services it carries
            if (descriptorTag == 134) {
                cues = new ArrayList<>();
                // The low five bits give the service count, from 0 to 31.
                int serviceCount = data.readUnsignedByte() & 31;
                for (int service = 0; service < serviceCount; service++) {
                    String language = data.readString(3);
                    int flags = data.readUnsignedByte();
                    // A set high bit means CEA-708, with the channel in the low six bits; for
                    // example, flags 133 gives channel 5. Otherwise the service is CEA-608 on
                    // channel 1.
                    boolean isDigital = (flags & 128) != 0;
                    int accessibilityChannel = 1;
                    String mimeType = "application/cea-608";
                    if (isDigital) {
                        accessibilityChannel = flags & 63;
                        mimeType = "application/cea-708";
                    }
                    byte serviceFlags = (byte) data.readUnsignedByte();
                    data.skipBytes(1);
                    // A 708 service carries one byte: 1 when bit 64 of the following byte is set,
                    // otherwise 0. A 608 service carries none.
                    List initializationData = isDigital ? Collections.singletonList((serviceFlags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    AnimatedPanel builder = EnumNameHelper.newNamedValue(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = accessibilityChannel;
                    builder.initializationData = initializationData;
                    cues.add(new EffectsAction(builder));
                }
            }
            data.setPosition(nextPosition);
        }
        return cues;
    }
}

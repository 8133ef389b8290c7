package pcm;

import app.util.AppUtils;

/** Lengths of 16-bit stereo PCM at 48 kHz, the format the trimmer decodes audio to. */
public final class PcmMath {
    private PcmMath() {
    }

    /** The play time of byteCount bytes in ns (AppUtils.bytesToDurationNs). */
    public static long durationOfBytes(int byteCount) {
        return AppUtils.bytesToDurationNs(byteCount);
    }
}

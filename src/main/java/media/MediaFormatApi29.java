package media;

import android.media.MediaFormat;

/**
 * MediaFormat getters with a default value, which exist from API 29 on
 * (MediaFormatParams.describe calls them only there).
 */
public final class MediaFormatApi29 {

    private MediaFormatApi29() {
    }

    /** The bit rate; throws when the format has none. */
    public static Integer getBitrate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_BIT_RATE);
    }

    /** The codec profile, or -1 when the format has none. */
    public static int getProfile(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_PROFILE, -1);
    }

    /** The i-frame interval stored as a float, or -1; throws when it is stored as an integer. */
    public static Float getFloatIFrameInterval(MediaFormat format) {
        return format.getFloat(MediaFormat.KEY_I_FRAME_INTERVAL, -1.0f);
    }

    /** The i-frame interval stored as an integer, or -1; throws when it is stored as a float. */
    public static Integer getIntIFrameInterval(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL, -1);
    }
}

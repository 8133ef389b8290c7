package app.format;

import android.media.MediaFormat;
import android.util.Size;

import app.util.AppUtils;

/** The encoder formats under the name the trimmer calls them by. */
public final class FormatFactory {
    private FormatFactory() {
    }

    /** The video format of the first encoder that takes it (AppUtils.selectEncoderFormat). */
    public static MediaFormat createVideoFormat(Size size, boolean enableHevc, float speed, boolean exactBitrate, boolean isExport) {
        return AppUtils.selectEncoderFormat(size, enableHevc, speed, exactBitrate, isExport);
    }
}

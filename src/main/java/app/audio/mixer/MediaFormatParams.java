/*
 * Holds a MediaFormat with candidate codecs, picks the first encoder able to handle that format
 * and renders a one-line description of it. describe relies on findEncoder for the encoder name
 * and hardware flag, and reads profile, bitrate and I-frame interval through MediaFormatApi29 on
 * API 29 and later. Equality and hashing use both the format and the codec list.
 */
package app.audio.mixer;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build.VERSION;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static app.editor4.EffectUtils.areEqual;
import static app.editor4.EffectUtils.checkExpressionValueIsNotNull;

import media.MediaFormatApi29;

/**
 * MediaFormat with list available codecs
 */
public final class MediaFormatParams {

    public final MediaFormat mediaFormat;
    public final List<MediaCodecInfo> codecs;

    /**
     * Create new [MediaFormatParams] instance
     */
    public MediaFormatParams(MediaFormat mediaFormat, List codecs) {
        this.mediaFormat = mediaFormat;
        this.codecs = codecs;
    }

    /**
     * Walks the codecs in list order and returns the first encoder whose capabilities for the
     * format's MIME type report the format as supported, or null when none does.
     */
    public MediaCodecInfo findEncoder() {
        final MediaFormat mediaFormat = this.mediaFormat;

        final List<MediaCodecInfo> encoders = codecs;
        Iterator<MediaCodecInfo> it = encoders.iterator();
        while (true) {
            if (!it.hasNext())
                return null;
            MediaCodecInfo codec = it.next();

            if (!codec.isEncoder()) continue;
            // Any exception while querying a codec, such as getCapabilitiesForType rejecting the
            // MIME type, only skips that codec.
            try {
                String mime = mediaFormat.getString("mime");
                MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(mime);

                boolean isSupport = false;
                if (capabilities != null && capabilities.isFormatSupported(mediaFormat)) {
                    isSupport = true;
                }

                if (isSupport) {
                    return codec;
                }
            }
            catch (Throwable e) {
                continue;
            }
        }
    }

    /**
     * Get description for current media format
     */
    public String describe() {
        // Produces one line of the form mime = M; profile = P; name = N; i-frame-interval = I;
        // bitrate = B, followed by hardwareAccelerated = H on API 29 and later.
        final MediaFormat format = this.mediaFormat;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mime = ");
        MediaCodecInfo encoder = findEncoder();
        if (encoder != null) {
            encoder.getCapabilitiesForType(format.getString("mime"));
        }

        encoder = findEncoder();
        Integer bitrate = null;

        // Bitrate is read only on API 29 and later; a failure there leaves it null, which prints
        // as unknown.
        if (VERSION.SDK_INT >= 29) {
            try {
                bitrate = MediaFormatApi29.getBitrate(format);
            }
            catch (Throwable throwable2) {
                bitrate = null;
            }

        }

        stringBuilder.append(format.getString("mime"));
        stringBuilder.append("; profile = ");

        String profileValue = "unknown";
        // A profile of -1, like any API level below 29, prints as unknown.
        if (VERSION.SDK_INT >= 29) {
            int profile = MediaFormatApi29.getProfile(format);
            if (profile != -1)
                profileValue = String.valueOf(profile);
        }

        stringBuilder.append(profileValue);
        stringBuilder.append("; name = ");

        // With no supporting encoder the name prints as the text null.
        stringBuilder.append(encoder != null ? encoder.getName() : null);
        stringBuilder.append("; i-frame-interval = ");
        String intervalStr = null;
        // Below API 29 intervalStr stays null and prints as null; otherwise the float interval is
        // tried first, then the integer one when the float is missing or -1, leaving unknown only
        // when both are absent.
        if (VERSION.SDK_INT >= 29) {
            Float interval = null;

            // Nullable value
            try {
                interval = MediaFormatApi29.getFloatIFrameInterval(format);
            }
            catch (Throwable throwable2) {
                interval = null;
            }
            if (interval != null && !(interval.floatValue() == -1.0F)) {
                intervalStr = interval.toString();
            }
            else {
                intervalStr = "unknown";
            }
            if (areEqual(intervalStr, "unknown")) {
                Integer ii = null;

                // Nullable value
                try {
                    ii = MediaFormatApi29.getIntIFrameInterval(format);
                }
                catch (Throwable throwable2) {
                    ii = null;
                }
                if (ii != null && ii.intValue() != -1) {
                    intervalStr = ii.toString();
                }
            }
        }

        stringBuilder.append(intervalStr);
        stringBuilder.append("; bitrate = ");
        String bitrateValue = "unknown";
        if (bitrate != null) {
            // The cast applies to the int before dividing, so the division is in float: 5000000
            // gives 4.768, printed as 4.77 Mbs; String.format uses the default locale, so the
            // decimal separator may differ.
            final Object[] arrayOfObject = {(float) bitrate.intValue() / (1024 * 1024)};
            String str2 = "%.2f Mbs";
            bitrateValue = String.format(str2, Arrays.copyOf(arrayOfObject, 1));
            checkExpressionValueIsNotNull(bitrateValue, "format(format, *args)");
        }

        stringBuilder.append(bitrateValue);

        if (VERSION.SDK_INT >= 29) {
            // MediaCodecInfo.isHardwareAccelerated exists only from API 29, hence the guard around
            // this field.
            stringBuilder.append("; hardwareAccelerated = ");
            stringBuilder.append(encoder != null ? encoder.isHardwareAccelerated() : null);
        }

        String str3 = stringBuilder.toString();
        checkExpressionValueIsNotNull(str3, "StringBuilder().apply {\n\u2026   }\n        }.toString()");
        return str3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof MediaFormatParams)) {
            return false;
        }

        final MediaFormatParams mediaFormatParams = (MediaFormatParams) o;

        return areEqual(mediaFormat, mediaFormatParams.mediaFormat) && areEqual(codecs, mediaFormatParams.codecs);
    }

    @Override
    public int hashCode() {
        int result = mediaFormat.hashCode();

        result = 31 * result + codecs.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MediaFormatParams(mediaFormat=" + mediaFormat + ", codecs=" + codecs + ")";
    }

}

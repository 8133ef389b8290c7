package app.audio.mixer;

import android.media.MediaCodecInfo;

/**
 * Video encoder configurations, in the order that the recording and export formats try them: the mime type, and the
 * profile and level that the format asks for (both null for the fallback, which leaves them to the encoder).
 */
public enum VideoCodec {
    H265_MAIN("video/hevc", MediaCodecInfo.CodecProfileLevel.HEVCProfileMain,
            MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41),
    H264_BASELINE("video/avc", MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline,
            MediaCodecInfo.CodecProfileLevel.AVCLevel41),
    H264_BASELINE_FALLBACK("video/avc", null, null);

    public final String mimeType;
    public final Integer profile;
    public final Integer level;

    VideoCodec(String mimeType, Integer profile, Integer level) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.level = level;
    }
}

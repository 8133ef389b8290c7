/*
 * Video encoder that reads frames from an input Surface and sends the encoded output through the
 * shared Muxer. The constructor fixes the MediaFormat, building one when none is given. prepare
 * finds a codec for it, first by name from the full codec list and then by MIME type, configures
 * surface input and starts it; a recoverable codec error gets one reconfigure and restart.
 * drainEncoder tells the callback after each drain, and close releases the surface before the
 * codec.
 */
package app.audio.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.util.Arrays;

import app.util.AppUtils;
import encoder.sync.EncoderListener;
import kotlinx.coroutines.a0_2;

public final class VideoEncoder extends BaseEncoder {

    /**
     * When no format is given, AppUtils.selectEncoderFormat builds one from the texture size,
     * frame rate and HDR flag.
     */
    public final MediaFormat format;
    /**
     * Created after configure; released in close and when recovery recreates it.
     */
    public Surface inputSurface;

    public VideoEncoder(Muxer muxer, EncoderListener callback, MediaFormat format, Size textureSize, float frameRate, boolean useHighDynamicRange) {
        super(muxer, callback);
        if (format == null) format = AppUtils.selectEncoderFormat(textureSize, useHighDynamicRange, frameRate, false, false);
        this.format = format;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    /**
     * Throws IllegalStateException when neither lookup yields a codec.
     */
    public void prepare() {
        Log.d("MediaEncoder", "Video. prepare");
        Log.d("MediaEncoder", "Video. Create encoder with format = " + this.format);

        MediaCodec codec = null;
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        try {
            @SuppressWarnings("deprecation") String encoderName = mediaCodecList.findEncoderForFormat(format);
            codec = MediaCodec.createByCodecName(encoderName);
            Log.d("MediaEncoder", "Created encoder with format = " + codec.getName());

        } catch (MediaCodec.CodecException | IOException | NullPointerException e) {
            // Each known codec is logged with its supported types, and codec stays null so that
            // creation by MIME type is tried next.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mediaCodecList.getCodecInfos().length; i++) {
                MediaCodecInfo mediaCodecInfo = mediaCodecList.getCodecInfos()[i];
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                sb.append("\n").append(i).append(" - ").append(mediaCodecInfo.getName()).append("; ").append(Arrays.toString(supportedTypes));
            }
            Log.w("MediaEncoder", "Error while creating encoder by codecName and format = " + format + "." +
                    "\n Supported media codecs = [" + sb + "\n]", e);
        }

        if (codec == null) {
            String mime = format.getString(MediaFormat.KEY_MIME);
            try {
                Log.d("MediaEncoder", "Trying to create encoder by mime type = " + mime);
                codec = MediaCodec.createEncoderByType(mime);
                // When this check fails, only a warning is logged and the codec is still used.
                if (!a0_2.t(codec, format)) {
                    Log.w("MediaEncoder", "Video Encoding might cause issues: encoder " + codec.getName() +
                            " does not support MediaFormat = " + format, null);
                }
            } catch (MediaCodec.CodecException | IOException e) {
                Log.e("MediaEncoder", "Cannot create encoder by type = " + mime, e);
            }
        }

        this.codec = codec;
        if (codec == null) {
            throw new IllegalStateException("Failed to create encoder");
        }

        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();

            Log.d("MediaEncoder", "Video. prepare -> start");
            codec.start();
        } catch (MediaCodec.CodecException e) {
            // A non-recoverable error is logged with its diagnostics and rethrown. A recoverable
            // one stops the codec, configures it again and replaces the input surface before
            // restarting.
            if (!e.isRecoverable()) {
                Log.e("MediaEncoder", "Cannot prepare = " + "MediaCodec exception:\n" +
                        "Diagnostic info: " + e.getDiagnosticInfo() + "\n" +
                        "Error code: " + e.getErrorCode(), e);
                throw e;
            }
            codec.stop();
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE); // don't reset
            if (inputSurface != null) {
                inputSurface.release();
            }
            inputSurface = codec.createInputSurface();
            Log.w("MediaEncoder", "Video. recovery -> start");
            codec.start();
        }
    }

    @Override
    public boolean drainEncoder(int mode) {
        // The callback fires after every drain, whatever the result.
        boolean b = super.drainEncoder(mode);
        if (callback != null) {
            callback.setVideoEncoded();
        }
        return b;
    }

    @Override
    public void close() {
        // The surface is released before super.close stops and releases the codec.
        if (inputSurface != null) {
            inputSurface.release();
        }
        super.close();
    }

}

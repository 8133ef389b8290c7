/*
 * Stand-in for the surfaces of MediaCodec, which Robolectric's ShadowMediaCodec leaves out.
 * A decoder configured with an output Surface over a SurfaceTexture makes each buffer released
 * with render = true a frame available on that SurfaceTexture (its OnFrameAvailableListener runs on
 * its handler, as the native side posts it), with the buffer's presentation time as the texture's
 * time stamp (SurfaceTextureTimeShadow).
 * A video encoder's input surface (createInputSurface and signalEndOfInputStream): the surface is a
 * Surface over a SurfaceTexture; each eglSwapBuffers on an EGL window surface made over it
 * (EncoderEglShadow) queues one input buffer into the codec, stamped with the time set by
 * eglPresentationTimeANDROID, and waits for a free buffer as a full BufferQueue makes the producer
 * wait; the end of stream queues an empty buffer flagged END_OF_STREAM. Robolectric's codec then
 * turns each input into an output buffer, as it does for byte-buffer input.
 * An AAC encoder's buffers hold a real encoder's input (64 KiB; the export's encoder asks for 48000 bytes
 * a buffer), where Robolectric's hold 512 bytes and would cut each chunk of PCM queued to them.
 */
package standins.media;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(MediaCodec.class)
public class CodecSurfaceShadow extends ShadowMediaCodec {

    /** The codec that each input surface feeds. */
    static final Map<Surface, MediaCodec> CODECS = new ConcurrentHashMap<>();

    /** The last presentation time of each codec, in microseconds. */
    static final Map<MediaCodec, Long> LAST_TIME_US = new ConcurrentHashMap<>();

    @RealObject
    private MediaCodec codec;

    /** The Surface a decoder draws its frames to, if it was configured with one. */
    private Surface outputSurface;

    /** The presentation time of each output buffer handed out, by index, in microseconds. */
    private final Map<Integer, Long> outputTimesUs = new ConcurrentHashMap<>();

    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        if (encoder && MediaFormat.MIMETYPE_AUDIO_AAC.equals(name)) {
            addEncoder(name, new CodecConfig(64 << 10, 64 << 10, (input, output) -> output.put(input)));
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        int index = super.native_dequeueOutputBuffer(info, timeoutUs);
        if (index >= 0) {
            outputTimesUs.put(index, info.presentationTimeUs);
        }
        return index;
    }

    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
            @ClassName("android.os.IHwBinder") Object descrambler, int flags) {
        super.native_configure(keys, values, surface, crypto, descrambler, flags);
        outputSurface = surface;
    }

    @Implementation
    protected void releaseOutputBuffer(int index, boolean render) {
        super.releaseOutputBuffer(index, render);
        if (render && outputSurface != null) {
            SurfaceTexture texture = ((ShadowSurface) Shadow.extract(outputSurface)).getSurfaceTexture();
            if (texture != null) {
                SurfaceTextureTimeShadow.TIMES_NS.put(texture, outputTimesUs.getOrDefault(index, 0L) * 1000L);
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
            }
        }
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        CODECS.put(surface, codec);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        queueFrame(codec, LAST_TIME_US.getOrDefault(codec, 0L), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /** Queues one frame (its 8-byte time stamp as the picture) or, with END_OF_STREAM, an empty buffer. */
    static void queueFrame(MediaCodec codec, long timeUs, int flags) {
        int index = codec.dequeueInputBuffer(5_000_000L);
        if (index < 0) {
            throw new IllegalStateException("the encoder took no frame for 5 s");
        }
        int size = 0;
        if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            buffer.putLong(timeUs);
            size = 8;
        }
        LAST_TIME_US.put(codec, timeUs);
        codec.queueInputBuffer(index, 0, size, timeUs, flags);
    }
}

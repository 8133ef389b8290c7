/*
 * Extracts single frames of a video as Bitmaps by GL rendering in the current context. The
 * constructor builds the mask renderer and effects drawer at the given size and creates a decoder
 * whose video task is a FrameBitmapRenderer pointing back to this object. It also registers the
 * file as one VideoRecordRange in the SegmentIndex the drawer uses. getBitmapAt sets targetTimeNs
 * and seeks, and the renderer fills frameBitmap during decoding. release frees the decoder, the GL
 * objects and the textures.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.ParcelUuid;
import android.util.Size;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.media.AudioDecoderSession;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;
import com.fenriro.sdk.ve.media.VideoFrameTask;

import app.videoexport.VideoDrawParams;
import app.gl.effects.GlEffectsDrawer;
import app.gl.effects.MaskOnVideoRenderer;
import app.gl.effects.MaskRendererFactory;
import gl.GlUtils;
import gl.OffscreenSurface;
import lambdas.IndexedCallback;
import app.audio.mixer.MediaDurationReader;
import app.audio.mixer.Releasable;
import app.timeline2.SegmentIndex;
import app.effects4.EffectStacks;
import app.camera2.VideoRecordRange;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class FrameExporter implements Releasable {
    public static final int ZERO = 0;
    /**
     * Integer division gives 1,000,000,000 / 30 = 33,333,333 ns, one frame at 30 fps.
     * FrameBitmapRenderer uses it as its match tolerance.
     */
    public static final long frameDurationNs = (TimeUnit.SECONDS.toNanos(1) / ((long) 30));
    public long targetTimeNs;
    public Bitmap frameBitmap;
    /**
     * Three texture names, passed to TextureUploader on each match and deleted in release.
     */
    public final int[] textureIds = new int[3];
    public final Size size;
    public final MaskOnVideoRenderer glContext;
    public final GlEffectsDrawer glRenderer;
    public final AudioDecoderSession player;

    public FrameExporter(Context context, MaskRendererFactory maskRendererFactory, AudioDecoderFactory decoderFactory, Uri uri, EffectStacks effectStacks, OffscreenSurface offscreenSurface, Size size, VideoDrawParams videoDrawParams) {
        this.size = size;
        GlUtils.checkGlError("Prepare GL in Export Thread");
        SegmentIndex segmentIndex = new SegmentIndex();
        this.glContext = maskRendererFactory.create(size.getWidth(), size.getHeight());
        this.glRenderer = GlEffectsDrawer.create(size.getWidth(), size.getHeight(), segmentIndex, this.glContext, effectStacks.visualStack, effectStacks.autocutStack);
        IndexedCallback callback = new IndexedCallback(this, 0, videoDrawParams);
        FrameBitmapRenderer renderer = new FrameBitmapRenderer(this, offscreenSurface);
        this.player = decoderFactory.createDecoder(context, uri, new VideoFrameTask(renderer), callback);
        MediaDurationReader mediaDurationReader = new MediaDurationReader(true);
        long durationMillis = mediaDurationReader.getDurationMillis(context, uri, null);
        // The SegmentIndex gets a single VideoRecordRange built from a random id, the file's
        // measured duration in milliseconds and the same draw parameters.
        segmentIndex.updateDurations(Collections.singletonList(new VideoRecordRange(new ParcelUuid(UUID.randomUUID()), durationMillis, 1.0f, uri, "video/mp4", 0L, durationMillis, Rotation.ROTATION_0, videoDrawParams, 2, null, false, Uri.EMPTY, 1.0f, true)));
    }

    /**
     * j is in nanoseconds and becomes microseconds for seekTo, for example 2,000,000,000 ns →
     * 2,000,000 µs. A frame count other than 1 throws IOException. Otherwise the decoder is
     * cleared and the stored frameBitmap is returned.
     */
    public final Bitmap getBitmapAt(long j) throws IOException {
        this.targetTimeNs = j;
        AudioDecoderSession frameSource = this.player;
        frameSource.seekTo(j / 1000);
        if (frameSource.getFrameCount() != 1) {
            throw new IOException();
        }
        frameSource.clear();
        return this.frameBitmap;
    }

    @Override
    public final void release() {
        this.player.clear();
        this.glContext.release();
        this.glRenderer.release();
        GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, ZERO);
    }
}

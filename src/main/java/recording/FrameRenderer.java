/*
 * Composites the video frames of several sources into one output image following a
 * picture-in-picture layout. Each TextureSource slot pairs a PlaybackController with its last
 * frame, a pixel-space quad and an optional alpha mask texture. render pulls a frame from every
 * slot and rebuilds quads and masks through updateTextures when a frame appears, vanishes or
 * changes size. It then draws each layout item in order with blending. The default layout skips
 * all this and draws only the camera source across the whole target.
 */
package recording;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.shapes.Shape;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Objects;

import app.audio.mixer.Releasable;
import frames.TextureFrame;
import gl.GlUtils;
import app.audio.encoder.AudioSource;
import app.pip.PiPParamsComposition;
import app.pip.PiPParamsItem;
import app.pip.PiPParamsSourceDrawData;
import app.pip.PiPType;
import render.blur.ProgramSet;

/**
 * Draws the frames of all sources in the current picture-in-picture layout.
 */
public final class FrameRenderer implements Releasable {

    /**
     * Four corners of a full-target quad in clip space, three floats (x, y, z) each: bottom-left,
     * bottom-right, top-left, top-right. Its 12 floats fill the 48-byte buffer of a new
     * TextureSource, and updateTextures writes rect corners in the same order.
     */
    public static final float[] quadVertices = new float[]{
            -1.0f, -1.0f,
            0.0f,
            1.0f, -1.0f,
            0.0f,

            -1.0f, 1.0f,
            0.0f,
            1.0f, 1.0f,
            0.0f
    };

    /**
     * Maps pixel coordinates to clip space: x from 0 to width and y from 0 to height become -1 to
     * 1, so quads can hold layout rects in pixels. For a 720-pixel width, x = 360 lands at 0.
     */
    public final float[] orthoMatrix = new float[16];
    public final Size outputSize;

    /**
     * Looked up by source type through findSlot, which returns the first match.
     */
    public final ArrayList<TextureSource> sourceSlots = new ArrayList<>();
    public final ProgramSet shaderPrograms;

    /**
     * Compared with DEFAULT on every render to choose between the camera-only path and the layout
     * path.
     */
    public PiPParamsComposition layout = PiPParamsComposition.DEFAULT;

    public FrameRenderer(Size outputSize) {
        this.outputSize = outputSize;

        shaderPrograms = new ProgramSet();
        Matrix.orthoM(orthoMatrix, 0, 0f, (float) outputSize.getWidth(), 0f,
                (float) outputSize.getHeight(), -1f, 1f);
    }

    public boolean running = false;

    /**
     * Renders the source frames with the PiP layout, masked by their shapes.
     */
    public void render(long timestamp) {
        TextureFrame frame;

        if (layout.equals(PiPParamsComposition.DEFAULT)) {
            // findSlot throws if no slot has the camera type, and requireNonNull throws when the
            // camera has no frame yet, so this path needs a camera frame on every call.
            TextureSource source = findSlot(PiPType.CAMERA);
            frame = source.source.update();
            Objects.requireNonNull(frame);

            final int tex = source.textureId;

            // The identity serves as both texture and MVP matrix, so the frame is drawn without
            // any layout transform.
            final float texRot[] = shaderPrograms.identityMatrix;
            final float matrixMVP[] = texRot;

            // frame.external picks between the external and regular program pairs, and a mask
            // texture id above zero, left by an earlier layout, picks the masked one.
            if (frame.external) {
                if (tex > 0) {
                    shaderPrograms.maskedExternalProgram.drawMasked(false, new int[]{frame.textureId, tex}, matrixMVP, texRot);
                } else {
                    shaderPrograms.externalProgram.draw(false, frame.textureId, matrixMVP, texRot);
                }
            } else {
                if (tex > 0) {
                    shaderPrograms.maskedTextureProgram.drawMasked(false, new int[]{frame.textureId, tex}, matrixMVP, texRot);
                } else {
                    shaderPrograms.textureProgram.draw(false, frame.textureId, matrixMVP, texRot);
                }
            }

            source.source.reset();

            return;
        }

        // mark sources whose frames changed
        boolean updateNeeded = false;
        // A slot is flagged when it has no frame, gets its first frame, or its frame size changes.
        // A missing frame flags it on every call, so layout data is rebuilt each frame until that
        // source delivers.
        for (TextureSource source : sourceSlots) {
            frame = source.source.update();
            if (frame == null) {
                // no frames were received
                source.changed = true;
            } else if (source.lastFrame == null) {
                // first time frame received
                source.changed = true;
            } else if (frame.width != source.lastFrame.width ||
                    frame.height != source.lastFrame.height) {
                // frame size changed
                source.changed = true;
            }

            // Stored even when null, so a source that stops delivering is skipped in the draw loop
            // and is flagged again as a first frame when it resumes.
            source.lastFrame = frame;
        }
        // Flags are cleared before updateTextures runs, so a slot it flags for lacking draw data
        // forces another rebuild on the next render.
        for (TextureSource source : sourceSlots) {
            updateNeeded |= source.changed;
            source.changed = false;
        }

        // check updates
        if (updateNeeded) {
            updateTextures(layout);
        }

        GlUtils.clear();
        // Blending lets masked quads mix with what is already drawn. With depth test and culling
        // off, items draw in layout order and later items cover earlier ones.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // Each layout item draws its source's latest frame into that source's pixel quad, using
        // the ortho matrix and the frame's own texture matrix. A source with no frame is skipped
        // but still reset.
        for (int i = 0; i < layout.params.size(); ++i) {
            PiPParamsItem param = (PiPParamsItem) layout.params.get(i);
            TextureSource source = findSlot(param.type);
            frame = source.lastFrame;

            if (frame != null) {
                final FloatBuffer vertexBuffer = source.vertexBuffer;
                final float[] matrixMVP = orthoMatrix;
                final float[] texRot = frame.textureMatrix;

                if (frame.external) {
                    if (source.textureId > 0) {
                        shaderPrograms.maskedExternalProgram.drawMaskedQuad(vertexBuffer,
                                frame.textureId, source.textureId, frame.flip, matrixMVP, texRot);
                    } else {
                        shaderPrograms.externalProgram.drawQuad(vertexBuffer,
                                frame.textureId, frame.flip, matrixMVP, texRot);
                    }
                } else {
                    if (source.textureId > 0) {
                        shaderPrograms.maskedTextureProgram.drawMaskedQuad(vertexBuffer,
                                frame.textureId, source.textureId, frame.flip, matrixMVP, texRot);
                    } else {
                        shaderPrograms.textureProgram.drawQuad(vertexBuffer,
                                frame.textureId, frame.flip, matrixMVP, texRot);
                    }
                }
            }

            source.source.reset();
        }

        GLES20.glDisable(GLES20.GL_BLEND);
    }


    /**
     * Gathers the current audio track of the sources named by the first count layout items, count
     * being the smaller of the slot and item counts; sources with no track are left out. With 3
     * slots and 2 items, only the first 2 items are read.
     */
    public ArrayList<AudioSource> collectFrames() {
        ArrayList<AudioSource> frames = new ArrayList<>();
        final int count = Math.min(sourceSlots.size(), layout.params.size());

        for (int i = 0; i < count; ++i) {
            final PiPParamsItem param = (PiPParamsItem) layout.params.get(i);
            final TextureSource source = findSlot(param.type);
            AudioSource frame = source.source.getCurrentTrack();

            if (frame != null) {
                frames.add(frame);
            }
        }

        return frames;
    }

    /**
     * Linear scan by type that throws RuntimeException when no slot matches, so every type named
     * in the layout needs a slot.
     */
    public TextureSource findSlot(PiPType type) {
        for (TextureSource source : sourceSlots) {
            if (source.source.getType() == type)
                return source;
        }

        throw new RuntimeException(" Source not found ");
    }

    /**
     * Rebuilds the mask texture and pixel quad of each source used by the first count layout
     * items. Draw data comes from the item's factory, given the output and frame sizes, and only
     * exists once the source has a frame.
     */
    public void updateTextures(PiPParamsComposition params) {
        final int count = Math.min(sourceSlots.size(), params.params.size());

        for (int i = 0; i < count; ++i) {
            final PiPParamsItem param = (PiPParamsItem) params.params.get(i);
            final TextureSource source = findSlot(param.type);

            PiPParamsSourceDrawData drawData = null;

            if (source.lastFrame != null) {
                final Size size = new Size(source.lastFrame.width, source.lastFrame.height);
                drawData = (PiPParamsSourceDrawData) param.factory.invoke(
                        outputSize, size);

            }

            // No draw data keeps the slot flagged, so the next render retries once a frame
            // arrives.
            if (drawData == null) {
                source.changed = true;
            }

            Shape shape = null;
            Rect rect = null;

            if (drawData != null) {
                shape = drawData.shape;
                rect = drawData.rect;
            }

            int w, h;

            // update mask texture
            if (rect != null && shape != null &&
                    rect.width() > 0 && rect.height() > 0) {
                // ALPHA_8 rows hold one byte per pixel, and OpenGL's default unpack alignment
                // expects rows on 4-byte boundaries, so both sides are rounded to the nearest
                // multiple of 4. For width 302, 302 / 4 = 75.5 rounds to 76, giving 304; 301 gives
                // 300.
                w = rect.width() % 4 == 0 ? rect.width()
                        : (int) Math.round(rect.width() / 4f) * 4;
                h = rect.height() % 4 == 0 ? rect.height()
                        : (int) Math.round(rect.height() / 4f) * 4;

                final Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                final Canvas canvas = new Canvas(bmp);
                final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shapePaint.setStyle(Paint.Style.FILL);
                // Opaque white on an empty ALPHA_8 bitmap leaves 255 inside the shape, 0 outside
                // and partial values at anti-aliased edges. Uploaded as luminance, these bytes
                // become the mask values.
                shapePaint.setColor(0xffffffff);

                shape.resize(w, h);
                shape.draw(canvas, shapePaint);

                // One byte per pixel; the copy moves the buffer position to the end, hence the
                // rewind at upload.
                final ByteBuffer buffer = ByteBuffer.allocateDirect(w * h);
                bmp.copyPixelsToBuffer(buffer);
                bmp.recycle();

                // The mask texture is created once per slot and then reused, while glTexImage2D
                // reallocates its storage at the new size.
                if (source.textureId == 0) {
                    source.textureId = GlUtils.createTexture();
                }

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, source.textureId);

                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ((Buffer) buffer).rewind());

                // Unbinds so later texture calls do not touch the mask.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            } else {
                // delete texture
                if (source.textureId > 0) {
                    // A zero id switches render back to the unmasked programs for this source.
                    GlUtils.deleteTexture(source.textureId);
                    source.textureId = 0;
                }
            }

            // update vertices
            final FloatBuffer vertexBuffer = source.vertexBuffer;
            if (drawData != null) {
                ((Buffer) vertexBuffer).rewind();

                // Rect corners in pixels, written in the order of quadVertices with z 0; the ortho
                // matrix maps them to clip space.
                vertexBuffer.put(drawData.rect.left).put(drawData.rect.bottom).put(0.0f);
                vertexBuffer.put(drawData.rect.right).put(drawData.rect.bottom).put(0.0f);
                vertexBuffer.put(drawData.rect.left).put(drawData.rect.top).put(0.0f);
                vertexBuffer.put(drawData.rect.right).put(drawData.rect.top).put(0.0f);

                ((Buffer) vertexBuffer).rewind();
            } else {
                ((Buffer) vertexBuffer).rewind();

                // Zeroing all 12 floats collapses the quad to one point, so nothing shows for this
                // source until draw data exists.
                for (int v = 0; v < 12; ++v) {
                    vertexBuffer.put(0.0f);
                }

                ((Buffer) vertexBuffer).rewind();
            }
        }
    }

    @Override
    public void release() {
        // Releases the programs, each source and its mask texture, then empties the slot list,
        // after which findSlot throws for every type.
        shaderPrograms.release();

        for (TextureSource source : sourceSlots) {
            source.source.release();
            GlUtils.deleteTexture(source.textureId);
        }

        sourceSlots.clear();
    }


    public void stop() {
        // Unlike release, this keeps the slots and GL objects and only stops the sources.
        running = false;

        for (TextureSource source : sourceSlots) {
            source.source.stop();
        }
    }
}

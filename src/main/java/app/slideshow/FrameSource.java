/*
 * Supplies one slideshow frame to OpenGL, from either an in-memory Bitmap or an open file
 * descriptor, selected by sourceKind. uploadToTexture binds the given texture and fills it. A
 * bitmap that already matches videoSize goes up as is; any other bitmap, and every file image, is
 * first fitted by PositionState.scaleAndCrop. File images are decoded, turned upright with
 * rotateByOrientation using their EXIF orientation, and the descriptor is released after the
 * upload, whether it succeeds or fails.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;

import java.io.FileDescriptor;

import common.MathUtils;

import exif.ExifReader;

import gl.GlUtils;

import app.editor4.EffectUtils;

public final class FrameSource implements FrameInput {
    // 0: source is a Bitmap, 1: source is a ParcelFileDescriptor
    public final int sourceKind;
    /**
     * Holds either a Bitmap or a ParcelFileDescriptor; uploadToTexture casts it according to
     * sourceKind.
     */
    public final Parcelable source;
    /**
     * Target frame size that images are scaled and cropped to.
     */
    public final Size videoSize;

    public FrameSource(ParcelFileDescriptor file, Size videoSize) {
        this.sourceKind = 1;
        EffectUtils.checkParameterNotNull(videoSize, "videoSize");
        this.source = file;
        this.videoSize = videoSize;
    }

    public FrameSource(Bitmap bitmap, Size videoSize) {
        this.sourceKind = 0;
        EffectUtils.checkParameterNotNull(videoSize, "videoSize");
        this.source = bitmap;
        this.videoSize = videoSize;
    }

    // Applies an EXIF orientation value; the original bitmap is recycled when a new one is created.
    public static Bitmap rotateByOrientation(int orientation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Cases follow the standard EXIF orientation codes 2 to 8. Any other value, including 1,
        // returns the input bitmap untouched with no copy made.
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        try {
            // Passing true filters the pixels while transforming.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            EffectUtils.requireNonNullMsg(rotated, "createBitmap(bitmap, 0, \u2026map.height, matrix, true)");
            bitmap.recycle();
            bitmap = rotated;
        } catch (OutOfMemoryError e) {
            String message = "Create Bitmap: " + e.getMessage();
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("SlideShowTask", message, null);
        }
        return bitmap;
    }

    /**
     * Returns the dimensions of the source image as decoded or given, before any scaling, rotation
     * or cropping.
     */
    public final Size uploadToTexture(int textureId, PositionState positionState) {
        switch (this.sourceKind) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.source;
                // When the bitmap already matches the video size, it is uploaded directly and left
                // for its owner; it is not recycled.
                if (bitmap.getWidth() == this.videoSize.getWidth() && bitmap.getHeight() == this.videoSize.getHeight()) {
                    // Reading this field makes sure GlUtils is loaded before the GL calls.
                    float[] glMatrix = GlUtils.IDENTITY_MATRIX;
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                } else {
                    // The bitmap from scaleAndCrop is recycled after texImage2D has copied its
                    // pixels into the bound texture.
                    Bitmap scaled = positionState.scaleAndCrop(this.videoSize, bitmap, false);
                    float[] glMatrix = GlUtils.IDENTITY_MATRIX;
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, scaled, 0);
                    scaled.recycle();
                }
                return new Size(bitmap.getWidth(), bitmap.getHeight());
            }
            // Any sourceKind other than 0 is treated as a file descriptor.
            default: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.source;
                // A null descriptor fails at once, before any decoding.
                if (descriptor == null) {
                    throw new RuntimeException("Error load image");
                }
                Size size;
                try {
                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    // The size is taken before rotation. A 4000x3000 file with orientation 6 still
                    // reports 4000x3000, even though the uploaded image is turned upright.
                    size = new Size(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap scaled = positionState.scaleAndCrop(this.videoSize,
                            rotateByOrientation(new ExifReader(fileDescriptor).getOrientation(1), bitmap), true);
                    float[] glMatrix = GlUtils.IDENTITY_MATRIX;
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, scaled, 0);
                    scaled.recycle();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        MathUtils.closeFinally(descriptor, e);
                    }
                }
                // The success path releases the descriptor too, so a file-backed FrameSource is
                // meant for one upload.
                MathUtils.closeFinally(descriptor, null);
                return size;
            }
        }
    }
}

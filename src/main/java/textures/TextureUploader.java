package textures;

import android.media.MediaCodecInfo;
import android.opengl.GLES20;

import com.fenriro.sdk.ve.media.DecodeParams;

import java.nio.ByteBuffer;

import gl.GlUtils;

/**
 * Uploads a decoded YUV 4:2:0 buffer into plane textures for render.blur.PlaneUploader: the luma
 * plane into textureIds[0], then either U and V (planar format) into textureIds[1] and [2], or the
 * interleaved UV plane (semi-planar) into textureIds[1] as luminance-alpha. Rows are taken at the
 * decoder's stride and slice height. Missing textures (id 0) are created.
 */
public final class TextureUploader {
    private TextureUploader() {
    }

    public static void upload(DecodeParams params, ByteBuffer buffer, int[] textureIds) {
        int stride = params.stride;
        int sliceHeight = params.sliceHeight;
        int lumaSize = stride * sliceHeight;
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] == 0) {
                textureIds[i] = GlUtils.createTexture();
            }
        }
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        uploadPlane(textureIds[0], GLES20.GL_LUMINANCE, stride, params.height, buffer, 0);
        if (params.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            int chromaSize = lumaSize / 4;
            uploadPlane(textureIds[1], GLES20.GL_LUMINANCE, stride / 2, params.height / 2, buffer, lumaSize);
            uploadPlane(textureIds[2], GLES20.GL_LUMINANCE, stride / 2, params.height / 2, buffer, lumaSize + chromaSize);
        } else {
            uploadPlane(textureIds[1], GLES20.GL_LUMINANCE_ALPHA, stride / 2, params.height / 2, buffer, lumaSize);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        buffer.rewind();
    }

    private static void uploadPlane(int texture, int format, int width, int height, ByteBuffer buffer, int offset) {
        buffer.position(offset);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, buffer.slice());
    }
}

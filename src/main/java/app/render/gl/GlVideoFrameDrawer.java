/*
 * Draws a video texture into a framebuffer of fixed width and height. When the crop scale type is
 * center-inside with a blur background, it first paints a blurred copy of the frame behind it. The
 * blur uses a lazily created BlurChain: a Gaussian kernel derived from the background's percent is
 * cached by size in BlurChain.cache and applied in alternating horizontal and vertical passes.
 * blurFilter then draws the frame on top on every path. release frees blurFilter and, only if it
 * was created, the chain.
 */
package app.render.gl;

import android.opengl.GLES20;
import android.util.Log;

import androidx.lifecycle.i_2;

import com.fenriro.sdk.ve.media.DecodeParams;

import app.audio.mixer.Releasable;
import app.files.Logger2;

import app.videoexport.Background;
import app.videoexport.BlurBackground;
import app.videoexport.CenterInsideScaleType;
import app.videoexport.ScaleType;

import views.ViewFinder;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import gl.Framebuffer;
import gl.GlUtils;

import kotlin.Lazy;

import collections.ListUtils;

import math.MathUtils;

import render.blur.BlurChain;
import render.blur.BlurKernel;
import render.blur.BlurProgram;
import render.blur.FrameRenderer;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GlVideoFrameDrawer implements Releasable {

    public final boolean hasAlpha;

    public final int width;

    public final int height;

    /**
     * Despite its name, this renderer draws the unblurred frame last in drawFrame, using the
     * params' input and output matrices.
     */
    public final FrameRenderer blurFilter;

    /**
     * Resolves to a BlurChain on first getValue and stays uninitialized until a blur background is
     * drawn, which release checks.
     */
    public final Lazy kernelCache;

    public GlVideoFrameDrawer(int width, int height, boolean hasAlpha) {
        this.hasAlpha = hasAlpha;
        this.width = width;
        this.height = height;

        blurFilter = new FrameRenderer(this.hasAlpha);
        kernelCache = ViewFinder.lazy(3, new i_2(26, this));
    }

    /**
     * params must carry both crop matrices when a blur background is used. isLandscape reaches
     * only the first blur pass and the final frame draw.
     */
    public final void drawFrame(int texture, int fbo, boolean isLandscape, DecodeParams params) {
        EffectUtils.checkParameterNotNull(params, "params");

        GlUtils.bindFramebufferWithSize(fbo, width, height);

        ScaleType type = params.cropParams.scaleType;

        // Center-inside with a non-blur background skips straight to the frame draw, without a
        // warning.
        if (type instanceof CenterInsideScaleType) {
            Background background = ((CenterInsideScaleType) type).backgroundType;
            if (background instanceof BlurBackground) {
                BlurChain blurChain = (BlurChain) kernelCache.getValue();
                float radius = ((BlurBackground) background).percent;

                float[] centeredVertexMatrix = params.cropInputMatrix;
                EffectUtils.requireNonNullMsg(centeredVertexMatrix, "params.centeredVertexMatrix");
                float[] centeredTextureMatrix = params.cropOutputMatrix;
                EffectUtils.requireNonNullMsg(centeredTextureMatrix, "params.centeredTextureMatrix");

                // one blur pass per 0.2 of radius, capped by the chain
                float remaining = radius;
                // Worked numbers: percent 0.5 leaves 0.3 and 0.1 above 0.01, giving 3 passes,
                // while 0.4 gives 2 and 0.2 gives 1. The 0.01 margin keeps float error from adding
                // a pass.
                int passes = 1;
                while (true) {
                    remaining -= 0.2F;
                    if (!(remaining > 0.01)) {
                        break;
                    }
                    passes++;
                }
                int maxPasses = BlurChain.LEVEL_COUNT;
                if (passes > maxPasses) {
                    passes = maxPasses;
                }
                // Size is 4n−1 with n = round(16·percent), at least 1: percent 0.5 gives 31, and
                // 0.01 gives 3. This keeps the size odd and half + 1 even, as the two checks below
                // require.
                int rounded = MathUtils.roundToInt(16 * radius);
                int kernelSize = (rounded < 1 ? 1 : rounded) * 4 - 1;
                // Read through the class, so kernels are shared by every drawer.
                LinkedHashMap kernels = BlurChain.cache;
                BlurKernel kernel;
                if (!kernels.containsKey(kernelSize)) {
                    BlurKernel created;
                    if (kernelSize % 2 == 1) {
                        int half = kernelSize / 2;
                        int taps = half + 1;
                        if (taps % 2 == 0) {
                            // For size 31 the threshold is about 0.000645.
                            double threshold = 0.02 / kernelSize;
                            double sigma = 1.0;
                            double step = 1.0;
                            float[] weights;
                            // searches the sigma whose outermost Gaussian weight just exceeds the threshold
                            while (true) {
                                if (!(sigma < 1000.0)) {
                                    weights = new float[0];
                                    break;
                                }
                                double sigmaSquared = sigma * sigma;
                                int halfSquared = half * half;
                                // 2π·sigma² is the 2D Gaussian normaliser. Each weight is the
                                // square root of that Gaussian at (offset, half), and dividing by
                                // the sum below makes the weights total 1.
                                double norm = 6.283185307179586 * sigmaSquared;
                                weights = new float[kernelSize];
                                for (int k = 0; k < kernelSize; k++) {
                                    int offset = k - half;
                                    weights[k] = (float) Math.sqrt(Math.exp((offset * offset + halfSquared) * -0.5 / sigmaSquared) / norm);
                                }
                                float sum = 0.0F;
                                for (int k = 0; k < kernelSize; k++) {
                                    sum += weights[k];
                                }
                                for (int k = 0; k < kernelSize; k++) {
                                    weights[k] /= sum;
                                }
                                // weights[0] is the outermost tap. Sigma grows by step until that
                                // tap passes the threshold; then it backs off one step and the
                                // step shrinks tenfold, from 1 to 0.1 to 0.01. The first crossing
                                // at step 0.01 ends the search.
                                if (weights[0] > threshold) {
                                    if (!(step > 0.02)) {
                                        break;
                                    }
                                    sigma -= step;
                                    step *= 0.1;
                                }
                                sigma += step;
                            }
                            // The kernel is symmetric, so only the weights from the outermost tap
                            // to the centre are kept.
                            float[] halfWeights = new float[taps];
                            for (int k = 0; k < taps; k++) {
                                halfWeights[k] = weights[k];
                            }
                            int last = taps - 1;
                            // The centre weight is halved, then the copy is reversed so index 0 is
                            // the centre and indices grow outward.
                            halfWeights[last] /= 2.0F;
                            if (taps != 0) {
                                float[] reversed = new float[taps];
                                IntIterator iterator = new IntRange(0, last).iterator();
                                while (iterator.hasNext()) {
                                    int k = iterator.nextInt();
                                    reversed[last - k] = halfWeights[k];
                                }
                                halfWeights = reversed;
                            }
                            // neighbouring taps are merged into one linearly sampled tap
                            int pairCount = halfWeights.length / 2;
                            float[] pairWeights = new float[pairCount];
                            for (int k = 0; k < pairCount; k++) {
                                int index = k * 2;
                                pairWeights[k] = halfWeights[index] + halfWeights[index + 1];
                            }
                            int offsetCount = halfWeights.length / 2;
                            float[] pairOffsets = new float[offsetCount];
                            for (int k = 0; k < offsetCount; k++) {
                                // Each offset is the weighted position between texels 2k and 2k+1;
                                // equal weights of 0.1 give weight 0.2 at offset 2k + 0.5. Size 31
                                // has 16 taps, which merge into 8 samples.
                                pairOffsets[k] = halfWeights[k * 2 + 1] / pairWeights[k] + k * 2.0F;
                            }
                            created = new BlurKernel(pairWeights, pairOffsets);
                        } else {
                            created = null;
                        }
                    } else {
                        created = null;
                    }
                    if (created == null) {
                        kernel = null;
                    } else {
                        kernels.put(kernelSize, created);
                        kernel = (BlurKernel) kernels.get(kernelSize);
                    }
                } else {
                    kernel = (BlurKernel) kernels.get(kernelSize);
                }
                if (kernel != null) {
                    // Each pass draws twice, horizontally then vertically, so 3 passes render into
                    // chain levels 0 to 5.
                    int passCount = passes * 2;
                    for (int pass = 0; pass < passCount; pass++) {
                        Framebuffer target = blurChain.getLevelTexture(pass);
                        int framebufferId = target.framebufferId;
                        int targetWidth = target.width;
                        int targetHeight = target.height;
                        GlUtils.bindFramebufferWithSize(framebufferId, targetWidth, targetHeight);
                        // Even passes step one texel horizontally and odd passes one texel
                        // vertically; the shared scratch array is overwritten on each pass.
                        boolean vertical = pass % 2 != 0;
                        float horizontalStep = vertical ? 0.0F : 1.0F / targetWidth;
                        float[] texelStep = blurChain.scratch;
                        texelStep[0] = horizontalStep;
                        texelStep[1] = vertical ? 1.0F / targetHeight : 0.0F;
                        ArrayList programs = blurChain.passes;
                        // Pass 0 samples the source texture with the crop matrices through the
                        // first program; later passes sample the previous level through the last
                        // program with identity matrices.
                        if (pass == 0) {
                            ((BlurProgram) ListUtils.first(programs)).draw(texture, blurChain.scratch, kernel.weights, kernel.offsets, isLandscape, centeredVertexMatrix, centeredTextureMatrix);
                        } else {
                            BlurProgram program = (BlurProgram) ListUtils.last(programs);
                            int sourceTexture = blurChain.getLevelTexture(pass - 1).textureId;
                            float[] step = blurChain.scratch;
                            float[] weights = kernel.weights;
                            float[] offsets = kernel.offsets;
                            float[] defaultMatrix = GlUtils.IDENTITY_MATRIX;
                            program.draw(sourceTexture, step, weights, offsets, false, defaultMatrix, defaultMatrix);
                        }
                    }
                    // The viewport uses the chain's size rather than width and height, then the
                    // last level is drawn as the backdrop.
                    GLES20.glBindFramebuffer(36160, fbo);
                    GLES20.glViewport(0, 0, blurChain.width, blurChain.height);
                    Framebuffer result = blurChain.getLevelTexture(passCount - 1);
                    FrameRenderer renderer = blurChain.input;
                    float[] matrix = renderer.identityMatrix;
                    renderer.draw(false, result.textureId, matrix, matrix);
                }
            }
        } else {
            String msg = "Unhandled scale type - " + type;
            EffectUtils.checkParameterNotNull(msg, "message");
            Log.w("GlDrawVideoFrame", msg, null);
            Logger2 logger = AppLogs.d;
        }
        // Runs on every path, so the frame always lands on top of any backdrop.
        float[] inputMatrix = params.inputMatrix;
        float[] outputMatrix = params.outputMatrix;
        blurFilter.draw(isLandscape, texture, inputMatrix, outputMatrix);
    }

    @Override
    public final void release() {
        blurFilter.release();
        Lazy lazy = kernelCache;
        // Avoids creating a BlurChain only to release it.
        if (lazy.isInitialized()) {
            ((BlurChain) lazy.getValue()).release();
        }
    }
}

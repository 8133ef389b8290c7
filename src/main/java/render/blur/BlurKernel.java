package render.blur;

/**
 * Weights and texel offsets of one symmetric blur, as BlurProgram samples them in pairs.
 */
public final class BlurKernel {
    public final float[] weights;
    public final float[] offsets;

    public BlurKernel(float[] weights, float[] offsets) {
        this.weights = weights;
        this.offsets = offsets;
    }
}

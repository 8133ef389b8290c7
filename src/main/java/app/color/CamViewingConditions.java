/*
 * Computes, once at class load, the viewing-condition constants a CAM16-style color model needs
 * and keeps them in DEFAULT. The inputs are a fixed white point, a mid-gray luminance and an
 * XYZ-to-CAM16 RGB matrix, all taken from EffectUtils. The static block does all the arithmetic
 * and passes the results to the constructor, which only stores them. The fields are final, but the
 * constructor stores the rgbD array reference as given rather than copying it.
 */
package app.color;

import app.editor4.EffectUtils;

public final class CamViewingConditions {
    // Conditions derived from the white point and the mid-gray background luminance.
    public static final CamViewingConditions DEFAULT;

    public final float n;
    public final float awWhite;
    public final float c;
    public final float nc;
    public final float z;
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;
    public final float nbb;
    public final float ncb;

    static {
        float[] whitePoint = EffectUtils.D65_WHITE_POINT;
        float adaptingLuminance = (float) (EffectUtils.getMidGrayLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = EffectUtils.XYZ_TO_CAM16RGB;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        float redX = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = row0[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        // rW, gW and bW are the white point multiplied through each row of the matrix, giving the
        // white's response in each channel.
        float rW = row0[2] * whiteZ + redXY;
        float[] row1 = matrix[1];
        float greenX = row1[0] * whiteX;
        float greenXY = row1[1] * whiteY + greenX;
        float gW = row1[2] * whiteZ + greenXY;
        float[] row2 = matrix[2];
        float blueX = whiteX * row2[0];
        float blueXY = whiteY * row2[1] + blueX;
        float bW = whiteZ * row2[2] + blueXY;
        float cOffset;
        float cBase;
        if (1.0F >= 0.9) {
            cOffset = 0.100000046F;
            cBase = 0.59F;
        } else {
            cOffset = 0.12999998F;
            cBase = 0.525F;
        }
        float c = cOffset + cBase;
        // Degree of adaptation is 1 minus 0.2777778 times exp((-LA - 42) / 92), clamped to [0, 1];
        // for example, with LA = 0 this is about 1 - 0.278 * 0.634, roughly 0.824.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each channel factor blends 100 divided by the white's response (full adaptation) with 1
        // (no adaptation) by degree, so at degree 1 the white point maps to exactly 100 in every
        // channel.
        float[] rgbD = {100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // Luminance adaptation uses k = 1 / (5 * LA + 1): at high LA k^4 vanishes and the
        // cube-root term dominates, while at LA = 0 k is 1, so fl is 0.
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float n = EffectUtils.getMidGrayLuminance() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] rgbAFactors = new float[3];
        rgbAFactors[0] = (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42);
        rgbAFactors[1] = (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42);
        float factorB = (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42);
        rgbAFactors[2] = factorB;
        float factorR = rgbAFactors[0];
        float factorG = rgbAFactors[1];
        // awWhite is 2R + G + 0.05B of the compressed white responses 400f / (f + 27.13), scaled
        // by nbb. The same nbb is passed for both the nbb and ncb arguments, and nc is 1.
        DEFAULT = new CamViewingConditions(n,
                (400.0F * factorB / (factorB + 27.13F) * 0.05F
                + (factorR * 400.0F / (factorR + 27.13F) * 2.0F + factorG * 400.0F / (factorG + 27.13F))) * nbb, nbb, nbb, c, 1.0F,
                rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public CamViewingConditions(float n, float awWhite, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.awWhite = awWhite;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}

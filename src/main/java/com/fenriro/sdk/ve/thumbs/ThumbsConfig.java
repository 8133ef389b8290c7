/*
 * Immutable settings for thumbnail generation: pixel size, how many thumbs fit across the screen,
 * a duration cap and whether the strip fills the screen. Every constructor funnels into the
 * five-argument one, and the shorter ones set fillEntireScreen to true. equals and hashCode cover
 * all five fields consistently, so instances work as map keys.
 */
package com.fenriro.sdk.ve.thumbs;

public final class ThumbsConfig {
    public final int width;
    public final int height;
    public final double numPerScreen;
    public final long maxTotalDurationMs;
    public final boolean fillEntireScreen;

    public ThumbsConfig(int width, int height, double numPerScreen, long maxTotalDurationMs) {
        this(width, height, numPerScreen, maxTotalDurationMs, true);
    }

    /**
     * A whole number of thumbs across the view (the trimmer's strip), with fillEntireScreen = true.
     */
    public ThumbsConfig(int width, int height, int numPerScreen, long maxTotalDurationMs) {
        // With an int argument Java picks this overload over the double one, but both yield the
        // same fields.
        this(width, height, (double) numPerScreen, maxTotalDurationMs, true);
    }

    @Override
    public final String toString() {
        return "ThumbsConfig(width=" + width + ", height=" + height + ", numPerScreen=" + numPerScreen +
                ", maxTotalDurationMs=" + maxTotalDurationMs + ", fillEntireScreen=" + fillEntireScreen + ")";
    }

    public ThumbsConfig(int width, int height, double numPerScreen, long maxTotalDurationMs, boolean fillEntireScreen) {
        this.width = width;
        this.height = height;
        this.numPerScreen = numPerScreen;
        this.maxTotalDurationMs = maxTotalDurationMs;
        this.fillEntireScreen = fillEntireScreen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThumbsConfig)) return false;
        ThumbsConfig config = (ThumbsConfig) obj;

        if (this.width != config.width) return false;
        if (this.height != config.height) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // bit-based hash below.
        if (Double.compare(this.numPerScreen, config.numPerScreen) != 0) return false;
        if (this.maxTotalDurationMs != config.maxTotalDurationMs) return false;
        return this.fillEntireScreen == config.fillEntireScreen;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        result = width;
        result = 31 * result + height;
        temp = Double.doubleToLongBits(numPerScreen);
        // Folds the 64-bit pattern into an int by XORing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Same fold for the long: 5000L has a zero high half, so it contributes 5000 unchanged.
        result = 31 * result + (int) (maxTotalDurationMs ^ (maxTotalDurationMs >>> 32));
        result = 31 * result + (fillEntireScreen ? 1 : 0);
        return result;
    }
}

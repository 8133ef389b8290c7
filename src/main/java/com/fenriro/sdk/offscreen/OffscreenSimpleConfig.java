/*
 * Immutable settings without frame dimensions: the buffer allocator, debug frame saving, the
 * realtime processor mode and the future-frame-filter flag. Instances come only from newBuilder,
 * whose Builder starts from the same defaults as OffscreenEffectPlayerConfig.Builder. isSaveFrame
 * combines the two debug fields into a per-frame decision.
 */
package com.fenriro.sdk.offscreen;

import androidx.annotation.Keep;

import com.fenriro.sdk.effect_player.RealtimeProcessorMode;

@Deprecated
@Keep
public final class OffscreenSimpleConfig {

    /**
     * Its constructor is private, so newBuilder is the only way to get one. The allocator is fixed
     * there, and the other fields keep their defaults unless a setter is called.
     */
    @Keep
    public static class Builder {

        private final BufferAllocator bufferAllocator;
        private boolean debugSaveFrames = false;
        private int debugSaveFramesDivider = 100;
        private RealtimeProcessorMode realtimeProcessorMode =
                RealtimeProcessorMode.SYNC_WHEN_EFFECT_LOADED;
        private boolean useFutureFrameFilter = false;

        private Builder(BufferAllocator bufferAllocator) {
            this.bufferAllocator = bufferAllocator;
        }

        public OffscreenSimpleConfig build() {
            return new OffscreenSimpleConfig(this);
        }

        /**
         * Enables debug frame saving.
         */
        public Builder setDebugSaveFrames(boolean debugSaveFrames) {
            this.debugSaveFrames = debugSaveFrames;
            return this;
        }

        /**
         * The coefficient to control how many frames will be saved.
         * Set debugSaveFrames to true.
         * Frames matching `frameIndex % debugSaveFramesDivider == 0` are saved.
         * <p>
         * Default value is `100`
         */
        public Builder setDebugSaveFramesDivider(int debugSaveFramesDivider) {
            this.debugSaveFramesDivider = debugSaveFramesDivider;
            return this;
        }

        /**
         * Set realtime processor working mode. See {@link RealtimeProcessorMode} for more info.
         * Default
         * {@link RealtimeProcessorMode#SYNC_WHEN_EFFECT_LOADED}
         */
        public Builder setRealtimeProcessorMode(RealtimeProcessorMode realtimeProcessorMode) {
            this.realtimeProcessorMode = realtimeProcessorMode;
            return this;
        }

        /**
         * Set to false by default.
         */
        public Builder setUseFutureFrameFilter(boolean useFutureFrameFilter) {
            this.useFutureFrameFilter = useFutureFrameFilter;
            return this;
        }
    }

    private final BufferAllocator bufferAllocator;
    private final boolean debugSaveFrames;
    private final int debugSaveFramesDivider;
    private final boolean useFutureFrameFilter;
    private final RealtimeProcessorMode realtimeProcessorMode;

    /**
     * Copies the builder's values, so changing the builder after build does not affect this
     * instance.
     */
    private OffscreenSimpleConfig(Builder b) {
        this.bufferAllocator = b.bufferAllocator;

        this.debugSaveFrames = b.debugSaveFrames;
        this.debugSaveFramesDivider = b.debugSaveFramesDivider;

        this.realtimeProcessorMode = b.realtimeProcessorMode;
        this.useFutureFrameFilter = b.useFutureFrameFilter;
    }

    public static Builder newBuilder(BufferAllocator allocator) {
        return new Builder(allocator);
    }

    public BufferAllocator getBufferAllocator() {
        return bufferAllocator;
    }

    public RealtimeProcessorMode getRealtimeProcessorMode() {
        return realtimeProcessorMode;
    }

    public boolean getUseFutureFrameFilter() {
        return useFutureFrameFilter;
    }

    /**
     * When saving is off, the remainder is never computed, so a zero divider only matters when
     * saving is on; there, % by zero throws ArithmeticException. With the default divider of 100,
     * frames 0, 100 and 200 are saved and 150 is not. Java's remainder rules also make frame -100
     * a saved frame.
     */
    public boolean isSaveFrame(int frameNumber) {
        return debugSaveFrames && (frameNumber % debugSaveFramesDivider) == 0;
    }
}

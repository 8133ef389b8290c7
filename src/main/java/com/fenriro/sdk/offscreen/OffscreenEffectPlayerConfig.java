/*
 * Immutable settings for offscreen effect processing, built through the nested Builder from an
 * effect size, a BufferAllocator and optional debug, realtime-mode and future-frame-filter flags.
 * The size is turned into a portrait frame: the shorter side becomes the width, the longer side
 * the height, and that pair is passed to EffectPlayerConfigs.create. getSimpleConfig copies every
 * setting except the size into an OffscreenSimpleConfig, so both configs share the same allocator
 * and flags.
 */
package com.fenriro.sdk.offscreen;

import android.util.Size;

import androidx.annotation.Keep;

import com.fenriro.sdk.effect_player.EffectPlayerConfigs;
import com.fenriro.sdk.effect_player.EffectPlayerConfiguration;
import com.fenriro.sdk.effect_player.RealtimeProcessorMode;

@Deprecated
@Keep
public class OffscreenEffectPlayerConfig {

	/**
	 * Width and height are stored in the order the caller gave them, but readers only see them
	 * through min and max, so swapping them changes no result.
	 */
	private final int fxWidth;
	private final int fxHeight;
	private final BufferAllocator bufferAllocator;
	private final boolean debugSaveFrames;
	private final int debugSaveFramesDivider;
	private final RealtimeProcessorMode realtimeProcessorMode;
	private final boolean useFutureFrameFilter;

	/**
	 * Width, height and allocator are fixed by the constructor. The setters change the optional
	 * fields and return this for chaining, and each build call yields a separate config.
	 */
	@Keep
	public static class Builder {

		private final int fxWidth;
		private final int fxHeight;
		private final BufferAllocator bufferAllocator;
		private boolean debugSaveFrames = false;
		/**
		 * Used only when debugSaveFrames is enabled; OffscreenSimpleConfig saves the frames whose
		 * number is a multiple of it.
		 */
		private int debugSaveFramesDivider = 100;
		private RealtimeProcessorMode realtimeProcessorMode =
				RealtimeProcessorMode.SYNC_WHEN_EFFECT_LOADED;
		private boolean useFutureFrameFilter = false;

		/**
		 * No checks are made, so zero or negative sizes and a null allocator pass straight into
		 * the built config.
		 */
		public Builder(int fxWidth, int fxHeight, BufferAllocator bufferAllocator) {
			this.fxWidth = fxWidth;
			this.fxHeight = fxHeight;
			this.bufferAllocator = bufferAllocator;
		}

		public OffscreenEffectPlayerConfig build() {
			return new OffscreenEffectPlayerConfig(this);
		}

		/**
		 * Enables debug frame saving.
		 */
		public Builder setDebugSaveFrames(boolean debugSaveFrames) {
			this.debugSaveFrames = debugSaveFrames;
			return this;
		}

		/**
		 * Only every n-th frame is saved when debug frame saving is enabled.
		 */
		public Builder setDebugSaveFramesDivider(int debugSaveFramesDivider) {
			this.debugSaveFramesDivider = debugSaveFramesDivider;
			return this;
		}

		/**
		 * Realtime processor mode. Default
		 * {@link RealtimeProcessorMode#SYNC_WHEN_EFFECT_LOADED}
		 */
		public Builder setRealtimeProcessorMode(RealtimeProcessorMode realtimeProcessorMode) {
			this.realtimeProcessorMode = realtimeProcessorMode;
			return this;
		}

		public Builder setUseFutureFrameFilter(boolean value) {
			this.useFutureFrameFilter = value;
			return this;
		}
	}

	private OffscreenEffectPlayerConfig(Builder b) {
		this.fxWidth = b.fxWidth;
		this.fxHeight = b.fxHeight;
		this.bufferAllocator = b.bufferAllocator;
		this.debugSaveFrames = b.debugSaveFrames;
		this.debugSaveFramesDivider = b.debugSaveFramesDivider;
		this.realtimeProcessorMode = b.realtimeProcessorMode;
		this.useFutureFrameFilter = b.useFutureFrameFilter;
	}

	public int getMaxDimension() {
		return Math.max(fxWidth, fxHeight);
	}

	public int getMinDimension() {
		return Math.min(fxWidth, fxHeight);
	}

	public RealtimeProcessorMode getRealtimeProcessorMode() {
		return realtimeProcessorMode;
	}

	public boolean getUseFutureFrameFilter() {
		return useFutureFrameFilter;
	}

	/**
	 * Method to get effect player construction configuration
	 */
	public EffectPlayerConfiguration getEffectPlayerConfig() {
		// A 1920x1080 input and a 1080x1920 input both yield a player configured 1080 wide by 1920
		// high.
		return EffectPlayerConfigs.create(getVerticalPictureWidth(),
				getVerticalPictureHeight());
	}

	/**
	 * Method to get current effect player vertical picture width
	 */
	public int getVerticalPictureWidth() {
		return Math.min(fxWidth, fxHeight);
	}

	/**
	 * Method to get current effect player vertical picture height
	 */
	public int getVerticalPictureHeight() {
		return Math.max(fxWidth, fxHeight);
	}

	/**
	 * Builds a new OffscreenSimpleConfig from the current field values on every call.
	 */
	public OffscreenSimpleConfig getSimpleConfig() {
		return OffscreenSimpleConfig.newBuilder(bufferAllocator)
				.setDebugSaveFrames(debugSaveFrames)
				.setDebugSaveFramesDivider(debugSaveFramesDivider)
				.setRealtimeProcessorMode(realtimeProcessorMode)
				.setUseFutureFrameFilter(useFutureFrameFilter)
				.build();
	}

	/**
	 * Reads width and height from the Size, which must be non-null.
	 */
	public static Builder newBuilder(
			Size size,
			BufferAllocator allocator
	) {
		return new Builder(size.getWidth(), size.getHeight(), allocator);
	}
}

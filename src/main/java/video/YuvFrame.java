/*
 * Describes one frame stored in a ByteBuffer as per-plane offsets, strides, widths and heights.
 * Strides and offsets are kept as given. Widths and heights are derived from the frame size: one
 * plane for packed layouts, three for planar ones.
 */
package video;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class YuvFrame {
	@NonNull
	public final ByteBuffer buffer;

	@NonNull
	public final PixelLayout format;

	@NonNull
	public final int[] offsets;

	@NonNull
	public final int[] strides;

	@NonNull
	public final int[] widths;

	@NonNull
	public final int[] heights;

	public YuvFrame(
			@NonNull ByteBuffer buffer,
			// not used by this class
			@NonNull int[] planeData,
			@NonNull int[] strides,
			@NonNull int[] offsets,
			int width,
			int height,
			@NonNull PixelLayout pixelLayout
	) {
		this.buffer = buffer;
		this.format = pixelLayout;

		if (!pixelLayout.planar) {
			this.strides = strides;
			this.offsets = offsets;
			this.widths = new int[]{width};
			this.heights = new int[]{height};
		} else if (pixelLayout.planar) {
			this.strides = strides;
			this.offsets = offsets;
			// Planar layouts get one full-size plane and two planes halved in each dimension by
			// integer division. For example, 1921x1081 gives 960x540 for the second and third
			// planes.
			this.widths = new int[]{width, width / 2, width / 2};
			this.heights = new int[]{height, height / 2, height / 2};
		} else {
			throw new RuntimeException("Unknown format: " + pixelLayout);
		}
	}
}

/*
 * Pixel layouts whose format details are all derived from each constant's own name inside the
 * constructor. Renaming a constant therefore changes its colour standard, colour range or RGBA
 * detection.
 */
package video;

import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;
import com.fenriro.sdk.types.PixelFormat;

public enum PixelLayout {
	BPC8_RGBA(
			false
	),

	I420_BT601_FULL(
			true
	),

	I420_BT601_VIDEO(
			true
	),

	I420_BT709_FULL(true),

	I420_BT709_VIDEO(true);

	public final PixelFormat pixelFormat;

	public final ColorStd colorStd;
	public final ColorRange colorRange;
	public final int bytesPerPixel;
	public final boolean planar;

	PixelLayout(boolean planar) {
		this.planar = planar;
		if (!planar) {
			// Only a non-planar name containing RGBA gets the RGBA format and 4 bytes per pixel;
			// any other non-planar name would get null and 0.
			this.pixelFormat = this.toString().contains("RGBA") ? PixelFormat.RGBA : null;
			this.bytesPerPixel = this.pixelFormat == PixelFormat.RGBA ? 4 : 0;
			this.colorStd = null;
			this.colorRange = null;
		} else {
			this.bytesPerPixel = 0;
			this.pixelFormat = null;
			// For example, I420_BT709_VIDEO gives BT709 with VIDEO range, and I420_BT601_FULL
			// gives BT601 with FULL range. A planar name lacking BT601 falls to BT709 and one
			// lacking VIDEO falls to FULL.
			this.colorStd = this.toString().contains("BT601") ? ColorStd.BT601 : ColorStd.BT709;
			this.colorRange = this.toString().contains("VIDEO") ? ColorRange.VIDEO : ColorRange.FULL;
		}
	}
}

/*
 * Immutable value holding the width and height of a generated thumb image and how many thumbs fit
 * per screen, with equality based on all three fields.
 */
package app.compat;

/**
 * Parameters for generating thumbs.
 */
public final class ThumbParams {

	/**
	 * Width of a generated image.
	 */
	public final int imageWidth;
	/**
	 * Height of a generated image.
	 */
	public final int imageHeight;
	/**
	 * Number of thumbs per screen.
	 */
	public final double numPerScreen;

	public ThumbParams(int imageWidth, int imageHeight, double numPerScreen) {
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.numPerScreen = numPerScreen;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ThumbParams)) {
			return false;
		}

		final ThumbParams that = (ThumbParams) o;

		if (this.imageWidth != that.imageWidth) {
			return false;
		}
		if (this.imageHeight != that.imageHeight) {
			return false;
		}
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
		// equals consistent with the doubleToLongBits hash.
		return Double.compare(this.numPerScreen, that.numPerScreen) == 0;
	}

	@Override
	public final int hashCode() {
		int result = imageWidth;
		result = 31 * result + imageHeight;
		final long temp = Double.doubleToLongBits(this.numPerScreen);
		// Folds the 64-bit pattern of numPerScreen into an int by XORing its high and low halves.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public final String toString() {
		return "ThumbParams(" +
				"imageWidth=" + this.imageWidth +
				", imageHeight=" + this.imageHeight +
				", numPerScreen=" + this.numPerScreen +
				')';
	}
}

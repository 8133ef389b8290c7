/*
 * Describes one GIF export. The constructor decodes it from a destination file, a width and a bit
 * mask, and equals, hashCode and toString cover all six fields.
 */
package app.export;

import java.io.File;

import checks.NullChecks;
import kotlin.ranges.LongRange;

public final class GifParams {
  public final File destFile;
  public final LongRange sourceVideoRangeMs;
  public final int fps;
  public final int width;
  public final boolean useDithering;
  public final boolean reverse;

  /**
   * Bit 2 gives the range 0 to 1000 ms and bit 4 a rate of 15 fps (otherwise 0). Bit 8 forces
   * width 240 over the argument, bit 16 turns on dithering and bit 32 turns on reversal. For mask
   * 30 and width 480 the result is range 0..1000, fps 15, width 240, dithering on and reverse off.
   */
  public GifParams(File destFile, int width, int mask) {
    super();
    LongRange range;
    if ((mask & 2) != 0) {
      range = new LongRange(0L, 1000L);
    } else {
      range = null;
    }
    NullChecks.checkNotNullParameter(destFile, "destFile");
    // With bit 2 clear, the range is still null when it reaches this check.
    NullChecks.checkNotNullParameter(range, "sourceVideoRangeMs");
    int frameRate = (mask & 4) != 0 ? 15 : 0;
    int scaledWidth = (mask & 8) != 0 ? 240 : width;
    boolean dithering = (mask & 16) != 0;
    boolean reversed = (mask & 32) != 0;
    this.destFile = destFile;
    this.sourceVideoRangeMs = range;
    this.fps = frameRate;
    this.width = scaledWidth;
    this.useDithering = dithering;
    this.reverse = reversed;
  }

  @Override
  public final String toString() {
    return "Params(destFile=" + this.destFile + ", sourceVideoRangeMs=" + this.sourceVideoRangeMs + ", fps=" + this.fps + ", width=" + this.width + ", useDithering=" + this.useDithering + ", reverse=" + this.reverse + ')';
  }

  @Override
  public final int hashCode() {
    int result = this.destFile.hashCode() * 31;
    result = (((this.sourceVideoRangeMs.hashCode() + result) * 31 + this.fps) * 31 + this.width) * 31;
    int dithering = this.useDithering ? 1 : 0;
    // The conditional yields the flag's own 0 or 1, so each boolean adds 0 or 1 before the next
    // multiply by 31.
    result = (result + (dithering != 0 ? 1 : dithering)) * 31;
    int reversed = this.reverse ? 1 : 0;
    return result + (reversed == 0 ? reversed : 1);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof GifParams)) {
      return false;
    } else {
      GifParams that = (GifParams) other;
      if (!NullChecks.areEqual(this.destFile, that.destFile)) {
        return false;
      } else if (!NullChecks.areEqual(this.sourceVideoRangeMs, that.sourceVideoRangeMs)) {
        return false;
      } else if (this.fps != that.fps) {
        return false;
      } else if (this.width != that.width) {
        return false;
      } else if (this.useDithering != that.useDithering) {
        return false;
      } else {
        return this.reverse == that.reverse;
      }
    }
  }
}

/*
 * Pairs an AudioSource with playing and downloading flags as an AudioItem, the per-track entry
 * that sits beside AudioCategory items. copy builds a new instance from an existing one, and
 * equals and hashCode cover all three fields.
 */
package app.audio2;

import app.enumnames.EnumNameHelper;
import app.editor4.EffectUtils;

public final class TrackState extends AudioItem {

  public final AudioSource source;
  public final boolean isPlaying;
  public final boolean isDownloading;

  public TrackState(AudioSource source, boolean isPlaying, boolean isDownloading) {
    super();
    EffectUtils.checkParameterNotNull(source, "source");

    this.source = source;
    this.isPlaying = isPlaying;
    this.isDownloading = isDownloading;
  }

  // Set bits of mask take the value from state instead of the argument.
  public static TrackState copy(TrackState state, boolean isPlaying, boolean isDownloading, int mask) {
    AudioSource source;
    if ((mask & 1) != 0) {
      source = state.source;
    } else {
      source = null;
    }
    // Bit 2 keeps state.isPlaying and bit 4 keeps state.isDownloading instead of the arguments;
    // with mask 3, for example, the source and isPlaying come from state and isDownloading comes
    // from the argument.
    boolean playing = (mask & 2) != 0 ? state.isPlaying : isPlaying;
    boolean downloading = (mask & 4) != 0 ? state.isDownloading : isDownloading;

    EffectUtils.checkParameterNotNull(source, "source");

    return new TrackState(source, playing, downloading);
  }

  @Override
  public String toString() {
    return EnumNameHelper.appendAndClose(
      new StringBuilder("TrackState(source=").append(this.source).append(", isPlaying=").append(this.isPlaying)
        .append(", isDownloading="),
      this.isDownloading,
      ")"
    );
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier chain: the source hash, then isPlaying, then isDownloading, each
    // flag adding 1 or 0.
    int result = this.source.hashCode() * 31;
    int playing = this.isPlaying ? 1 : 0;
    result = (result + playing) * 31;
    int downloading = this.isDownloading ? 1 : 0;
    return result + downloading;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TrackState)) {
      return false;
    }
    TrackState that = (TrackState) other;
    if (!EffectUtils.areEqual(this.source, that.source)) {
      return false;
    }
    if (this.isPlaying != that.isPlaying) {
      return false;
    }
    return this.isDownloading == that.isDownloading;
  }
}

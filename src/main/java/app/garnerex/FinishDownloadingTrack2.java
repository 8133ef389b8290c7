/*
 * Event carrying a finished track. Equality and the hash depend only on the track, and toString
 * prints the name without the trailing 2.
 */
package app.garnerex;

import app.audio2.DurationTrackData;

import common.EqualizerBottomSheet;

import app.editor4.EffectUtils;

public final class FinishDownloadingTrack2 extends EqualizerBottomSheet {
   public final DurationTrackData track;

   public FinishDownloadingTrack2(DurationTrackData track) {
      super();
      EffectUtils.checkParameterNotNull(track, "track");
      this.track = track;
   }

   @Override
   public final String toString() {
      return "FinishDownloadingTrack(track=" + this.track + ")";
   }

   @Override
   public final int hashCode() {
      return this.track.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FinishDownloadingTrack2)) {
         return false;
      } else {
         FinishDownloadingTrack2 event = (FinishDownloadingTrack2) other;
         return EffectUtils.areEqual(this.track, event.track);
      }
   }
}

/*
 * Event to start downloading a track, with an optional category title. Equality checks both
 * fields, and a null title adds 0 to the hash.
 */
package app.garnerex;

import app.audio2.DurationTrackData;

import app.editor4.EffectUtils;

public final class StartDownloadingTrack2 extends PlayerEvent {
   public final DurationTrackData track;
   public final String categoryTitle;

   public StartDownloadingTrack2(DurationTrackData track, String categoryTitle) {
      super();
      EffectUtils.checkParameterNotNull(track, "track");
      this.track = track;
      this.categoryTitle = categoryTitle;
   }

   @Override
   public final String toString() {
      return "StartDownloadingTrack(track=" + this.track + ", categoryTitle=" + this.categoryTitle + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.track.hashCode();
      // A null title contributes 0 so that hashing never dereferences it.
      result = result * 31 + (this.categoryTitle == null ? 0 : this.categoryTitle.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StartDownloadingTrack2)) {
         return false;
      } else {
         StartDownloadingTrack2 event = (StartDownloadingTrack2) other;
         if (!EffectUtils.areEqual(this.track, event.track)) {
            return false;
         } else {
            return EffectUtils.areEqual(this.categoryTitle, event.categoryTitle);
         }
      }
   }
}

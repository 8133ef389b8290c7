/*
 * Event that toggles playback of one track; equality and the hash depend only on the track.
 */
package app.garnerex;

import app.audio2.DurationTrackData;

import app.editor4.EffectUtils;

public final class TogglePlayback extends PlayerEvent {
   public final DurationTrackData track;

   public TogglePlayback(DurationTrackData track) {
      super();
      EffectUtils.checkParameterNotNull(track, "track");
      this.track = track;
   }

   @Override
   public final String toString() {
      return "TogglePlayback(track=" + this.track + ")";
   }

   @Override
   public final int hashCode() {
      return this.track.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TogglePlayback)) {
         return false;
      } else {
         TogglePlayback event = (TogglePlayback) other;
         return EffectUtils.areEqual(this.track, event.track);
      }
   }
}

/*
 * Holds a track's data together with three millisecond values, with value semantics: toString,
 * hashCode and equals all use the four fields, so two instances with equal fields are equal and
 * hash alike.
 */
package app.session2;

import app.draft.TrackData;

import format.StringFormat;

import app.editor4.EffectUtils;

public final class TrackEffectInfo {
   public final TrackData trackData;
   public final long startOffsetMs;
   public final long startOffsetMsOnSource;
   public final long durationMs;

   public TrackEffectInfo(TrackData trackData, long startOffsetMs, long startOffsetMsOnSource, long durationMs) {
      this.trackData = trackData;
      this.startOffsetMs = startOffsetMs;
      this.startOffsetMsOnSource = startOffsetMsOnSource;
      this.durationMs = durationMs;
   }

   @Override
   public final String toString() {
      return StringFormat.appendAndBuild(new StringBuilder("TrackEffectInfo(trackData=").append(this.trackData).append(", startOffsetMs=").append(this.startOffsetMs)
              .append(", startOffsetMsOnSource=").append(this.startOffsetMsOnSource).append(", durationMs="), this.durationMs, ")");
   }

   @Override
   public final int hashCode() {
      // trackData must not be null here, since its hashCode is called directly, whereas equals
      // compares it through areEqual.
      int result = this.trackData.hashCode();
      // Each field is folded in as result * 31 plus its hash, and Long.hashCode XORs the high and
      // low 32 bits, so values that differ only in their high half still change the hash.
      result = result * 31 + Long.hashCode(this.startOffsetMs);
      result = result * 31 + Long.hashCode(this.startOffsetMsOnSource);
      result = result * 31 + Long.hashCode(this.durationMs);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrackEffectInfo)) {
         return false;
      } else {
         TrackEffectInfo info = (TrackEffectInfo)other;
         if (!EffectUtils.areEqual(this.trackData, info.trackData)) {
            return false;
         } else if (this.startOffsetMs != info.startOffsetMs) {
            return false;
         } else if (this.startOffsetMsOnSource != info.startOffsetMsOnSource) {
            return false;
         } else {
            return this.durationMs == info.durationMs;
         }
      }
   }
}

/*
 * Describes one mix input: its UUID, its start on the mix timeline, its duration and its volume.
 * Equality and hashing cover all four fields. The two-argument constructor makes a source that
 * starts at zero and is open-ended.
 */
package app.audio.mixer;

import android.os.ParcelUuid;

import app.media.Rational;

import app.editor4.EffectUtils;

public final class AudioSource {
   public final ParcelUuid uuid;
   public final Rational startSec;
   public final Rational durationSec;
   /**
    * AudioMixer multiplies this by 256 to get the mixing gain, and a single source at exactly 1.0
    * enables pass-through.
    */
   public final float volume;

   public AudioSource(ParcelUuid uuid, Rational startSec, Rational durationSec, float volume) {
      super();
      EffectUtils.checkParameterNotNull(uuid, "uuid");
      EffectUtils.checkParameterNotNull(startSec, "startSec");
      EffectUtils.checkParameterNotNull(durationSec, "durationSec");
      this.uuid = uuid;
      this.startSec = startSec;
      this.durationSec = durationSec;
      this.volume = volume;
   }

   @Override
   public final String toString() {
      return "Source(uuid=" + this.uuid + ", startSec=" + this.startSec + ", durationSec=" + this.durationSec + ", volume=" + this.volume + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.uuid.hashCode();
      result = result * 31 + this.startSec.hashCode();
      result = result * 31 + this.durationSec.hashCode();
      // Uses floatToIntBits so that the hash agrees with the Float.compare test in equals.
      result = result * 31 + Float.floatToIntBits(this.volume);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioSource)) {
         return false;
      } else {
         AudioSource source = (AudioSource) other;
         if (!EffectUtils.areEqual(this.uuid, source.uuid)) {
            return false;
         } else if (!EffectUtils.areEqual(this.startSec, source.startSec)) {
            return false;
         } else if (!EffectUtils.areEqual(this.durationSec, source.durationSec)) {
            return false;
         } else {
            // Float.compare treats NaN as equal to itself and 0.0 as differing from -0.0, unlike
            // the == operator.
            return Float.compare(this.volume, source.volume) == 0;
         }
      }
   }

   public AudioSource(ParcelUuid uuid, float volume) {
      // NO_TIME as the duration keeps the source active at every position from zero on.
      this(uuid, new Rational(0L, 3), AudioMixer.NO_TIME, volume);
   }
}

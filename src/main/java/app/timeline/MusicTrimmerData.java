/*
 * An immutable snapshot of a music track's fade effect, playback duration in milliseconds and
 * volume. It has value equality and a copy that uses a mask.
 */
package app.timeline;

import com.fenriro.sdk.core.effects.FadeEffect;

import app.editor4.EffectUtils;

/**
 * Trimmer state: fade effect, playback duration and volume.
 */
public final class MusicTrimmerData {

   public final FadeEffect fadeEffect;
   public final long playbackDuration;
   public final float volume;

   public MusicTrimmerData(FadeEffect fadeEffect, long playbackDuration, float volume) {
      this.fadeEffect = fadeEffect;
      this.playbackDuration = playbackDuration;
      this.volume = volume;
   }

   /**
    * Each set bit in mask keeps the original's value in place of the argument. Bit 1 keeps the
    * fade, bit 2 keeps the duration and bit 4 keeps the volume. For example, mask 5 keeps the fade
    * and volume and takes the new playbackDuration.
    */
   public static MusicTrimmerData copy(MusicTrimmerData musicTrimmerData, FadeEffect fadeEffect, long playbackDuration, float volume, int mask) {
      if ((mask & 1) != 0) {
         fadeEffect = musicTrimmerData.fadeEffect;
      }
      if ((mask & 2) != 0) {
         playbackDuration = musicTrimmerData.playbackDuration;
      }
      if ((mask & 4) != 0) {
         volume = musicTrimmerData.volume;
      }
      return new MusicTrimmerData(fadeEffect, playbackDuration, volume);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MusicTrimmerData)) {
         return false;
      } else {
         MusicTrimmerData that = (MusicTrimmerData) other;
         if (!EffectUtils.areEqual(this.fadeEffect, that.fadeEffect)) {
            return false;
         } else if (this.playbackDuration != that.playbackDuration) {
            return false;
         } else {
            // Float.compare makes NaN equal to itself and 0.0f differ from -0.0f. This agrees with
            // the floatToIntBits hashing below.
            return Float.compare(this.volume, that.volume) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      int fadeHash = this.fadeEffect.hashCode();
      long duration = this.playbackDuration;
      // Combines the fade hash, the long duration folded to an int by high-XOR-low, and the raw
      // volume bits, using multiplier 31.
      return (fadeHash * 31 + (int) (duration ^ duration >>> 32)) * 31 + Float.floatToIntBits(this.volume);
   }

   @Override
   public String toString() {
      FadeEffect fadeEffect = this.fadeEffect;
      long duration = this.playbackDuration;
      float volume = this.volume;
      return "MusicTrimmerData(fadeEffect=" + fadeEffect + ", playbackDuration=" + duration + ", volume=" + volume + ")";
   }
}

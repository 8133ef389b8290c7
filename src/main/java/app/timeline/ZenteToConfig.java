/*
 * Music-editor limits and settings, fixed to defaults by the constructor, with value equality over
 * all six fields. Only supportsExternalMusic can change after construction.
 */
package app.timeline;

/**
 * Music editor settings with their default values.
 */
public final class ZenteToConfig {
   /**
    * Defaults to 100 ms.
    */
   public final long minAudioDurationMs;
   /**
    * Defaults to 100 ms.
    */
   public final long minVoiceRecordingMs;
   /**
    * Defaults to 4.
    */
   public final int musicTimelineCount;
   /**
    * Defaults to 10.
    */
   public final int maxTracks;
   /**
    * Defaults to 2 ms.
    */
   public final long vibrateActionDurationMs;
   /**
    * This is the only non-final field, so it can be switched after construction and changes
    * equality and hash.
    */
   public boolean supportsExternalMusic;

   public ZenteToConfig() {
      this.minAudioDurationMs = 100L;
      this.minVoiceRecordingMs = 100L;
      this.musicTimelineCount = 4;
      this.maxTracks = 10;
      this.vibrateActionDurationMs = 2L;
      this.supportsExternalMusic = true;
   }

   /**
    * The fields are compared in declaration order, and the first mismatch returns false. Anything
    * that is not a ZenteToConfig, including null, is unequal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ZenteToConfig) {
            ZenteToConfig that = (ZenteToConfig)other;
            if (this.minAudioDurationMs != that.minAudioDurationMs) {
               return false;
            }

            if (this.minVoiceRecordingMs != that.minVoiceRecordingMs) {
               return false;
            }

            if (this.musicTimelineCount != that.musicTimelineCount) {
               return false;
            }

            if (this.maxTracks != that.maxTracks) {
               return false;
            }

            if (this.vibrateActionDurationMs != that.vibrateActionDurationMs) {
               return false;
            }

            if (this.supportsExternalMusic != that.supportsExternalMusic) {
               return false;
            }
         } else {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      long minAudio = this.minAudioDurationMs;
      long minVoice = this.minVoiceRecordingMs;
      // Each long is folded to an int as high XOR low, then all fields are combined with
      // multiplier 31. For the defaults, the partial result here is 95335354.
      int result = ((((int) (minAudio ^ minAudio >>> 32) * 31 + (int) (minVoice ^ minVoice >>> 32)) * 31 + this.musicTimelineCount) * 31 + this.maxTracks) * 31;
      long vibrate = this.vibrateActionDurationMs;
      // Continuing the default example, 95335354 plus 2 is multiplied by 31 and overflows to
      // -1339571260, and adding 1 for true gives -1339571259.
      return (result + (int) (vibrate >>> 32 ^ vibrate)) * 31 + (this.supportsExternalMusic ? 1 : 0);
   }

   @Override
   public String toString() {
      long minAudio = this.minAudioDurationMs;
      long minVoice = this.minVoiceRecordingMs;
      int timelineCount = this.musicTimelineCount;
      int tracks = this.maxTracks;
      long vibrate = this.vibrateActionDurationMs;
      boolean externalMusic = this.supportsExternalMusic;
      // vibrateActionDurationMs is printed under the key zenteToVibrateActionDurationMs.
      return "ZenteToConfig(minAudioDurationMs=" + minAudio + ", minVoiceRecordingMs=" + minVoice + ", musicTimelineCount=" + timelineCount + ", maxTracks=" + tracks + ", zenteToVibrateActionDurationMs=" + vibrate + ", supportsExternalMusic=" + externalMusic + ")";
   }
}

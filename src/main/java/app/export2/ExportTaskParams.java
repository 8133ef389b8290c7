/*
 * Holds everything one export run needs: video ranges, effect stacks, music effects, volume, cover
 * frame size, aspect and an optional resolution, plus mutable slots for the cover URI, extra
 * parcelable data and a start callback. The constructor fills defaults from a bit mask. equals,
 * hashCode and toString cover all eleven fields, so two params are equal only when the mutable
 * slots also agree.
 */
package app.export2;

import kotlin.jvm.functions.Function0;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;

import java.util.List;

import app.camera2.VideoRangeList;
import app.effects4.EffectStacks;
import player.Resolution;
import app.editor4.EffectUtils;

public final class ExportTaskParams {
   public final AspectRatio aspect;
   /**
    * This slot and the other mutable ones, coverUri and doOnStart, take part in equals and
    * hashCode, so changing one after the object is placed in a hash set or map changes its hash.
    */
   public Parcelable additionalExportData;
   public final VideoRangeList videoRanges;
   public Uri coverUri;
   public final float videoVolume;
   public final List musicEffects;
   public final Size coverFrameSize;
   public Function0 doOnStart;
   public final Resolution videoResolution;
   public final boolean releasePlayerOnStart;
   public final EffectStacks effects;

   // Bits of defaultsMask select default values for the cover URI, resolution and player release flag.
   public ExportTaskParams(VideoRangeList videoRanges, EffectStacks effects, List musicEffects, float videoVolume, Size coverFrameSize, AspectRatio aspect, Resolution videoResolution, boolean releasePlayerOnStart, int defaultsMask) {
      Uri coverUri;
      // Bit 16 sets the cover to Uri.EMPTY; without that bit the cover starts null.
      if((defaultsMask & 16) != 0) {
         coverUri = Uri.EMPTY;
         EffectUtils.requireNonNullMsg(coverUri, "EMPTY");
      } else {
         coverUri = null;
      }

      // Required inputs are checked before any field is assigned, and the check includes the
      // defaulted cover URI.
      EffectUtils.checkParameterNotNull(videoRanges, "videoRanges");
      EffectUtils.checkParameterNotNull(effects, "effects");
      EffectUtils.checkParameterNotNull(musicEffects, "musicEffects");
      EffectUtils.checkParameterNotNull(coverUri, "coverUri");
      EffectUtils.checkParameterNotNull(coverFrameSize, "coverFrameSize");
      EffectUtils.checkParameterNotNull(aspect, "aspect");
      Resolution resolution = null;
      // Bit 128 discards the passed resolution and leaves it null; bit 1024 forces
      // releasePlayerOnStart to true whatever was passed. Example: a mask of 16 | 1024 = 1040
      // gives an empty cover, keeps the given resolution and releases the player.
      if((defaultsMask & 128) == 0) {
         resolution = videoResolution;
      }

      if((defaultsMask & 1024) != 0) {
         releasePlayerOnStart = true;
      }

      this.videoRanges = videoRanges;
      this.effects = effects;
      this.musicEffects = musicEffects;
      this.videoVolume = videoVolume;
      this.coverUri = coverUri;
      this.coverFrameSize = coverFrameSize;
      this.aspect = aspect;
      this.videoResolution = resolution;
      // The extra export data and the start callback are not constructor inputs, so callers set
      // them afterwards.
      this.additionalExportData = null;
      this.doOnStart = null;
      this.releasePlayerOnStart = releasePlayerOnStart;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ExportTaskParams)) {
         return false;
      } else {
         ExportTaskParams that = (ExportTaskParams)other;
         VideoRangeList otherRanges = that.videoRanges;
         if(!EffectUtils.areEqual(this.videoRanges, otherRanges)) {
            return false;
         } else if(!EffectUtils.areEqual(this.effects, that.effects)) {
            return false;
         } else if(!EffectUtils.areEqual(this.musicEffects, that.musicEffects)) {
            return false;
         } else if(Float.compare(this.videoVolume, that.videoVolume) != 0) {
            return false;
         } else if(!EffectUtils.areEqual(this.coverUri, that.coverUri)) {
            return false;
         } else if(!EffectUtils.areEqual(this.coverFrameSize, that.coverFrameSize)) {
            return false;
         } else if(!EffectUtils.areEqual(this.aspect, that.aspect)) {
            return false;
         } else if(this.videoResolution != that.videoResolution) {
            return false;
         } else if(!EffectUtils.areEqual(this.additionalExportData, that.additionalExportData)) {
            return false;
         } else if(!EffectUtils.areEqual(this.doOnStart, that.doOnStart)) {
            return false;
         } else {
            return this.releasePlayerOnStart == that.releasePlayerOnStart;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A 31-based fold over the fields in the order equals checks them. A null resolution, export
      // data or callback contributes 0, and the volume is hashed by its float bit pattern, so 0.0f
      // and -0.0f hash differently, which matches Float.compare in equals.
      int rangesHash = this.videoRanges.hashCode();
      int effectsHash = this.effects.hashCode();
      int musicHash = this.musicEffects.hashCode();
      int volumeHash = Float.floatToIntBits(this.videoVolume);
      int coverHash = this.coverUri.hashCode();
      int sizeHash = this.coverFrameSize.hashCode();
      int aspectHash = this.aspect.hashCode();
      Resolution resolution = this.videoResolution;
      int resolutionHash;
      if(resolution == null) {
         resolutionHash = 0;
      } else {
         resolutionHash = resolution.hashCode();
      }

      Parcelable exportData = this.additionalExportData;
      int exportDataHash;
      if(exportData == null) {
         exportDataHash = 0;
      } else {
         exportDataHash = exportData.hashCode();
      }

      Function0 onStart = this.doOnStart;
      int onStartHash = 0;
      if(onStart != null) {
         onStartHash = onStart.hashCode();
      }

      // true contributes 1 and false 0 as the last term.
      int releaseHash = this.releasePlayerOnStart ? 1 : 0;

      return (((((((((rangesHash * 31 + effectsHash) * 31 + musicHash) * 31 + volumeHash) * 31 + coverHash) * 31 + sizeHash) * 31 + aspectHash) * 31 + resolutionHash) * 31 + exportDataHash) * 31 + onStartHash) * 31 + releaseHash;
   }

   @Override
   public final String toString() {
      Uri cover = this.coverUri;
      Parcelable exportData = this.additionalExportData;
      Function0 onStart = this.doOnStart;
      // Prints every field in the same order that equals checks them.
      return new StringBuilder("ExportTaskParams(videoRanges=").append(this.videoRanges).append(", effects=").append(this.effects).
         append(", musicEffects=").append(this.musicEffects).append(", videoVolume=").
         append(this.videoVolume).append(", coverUri=").append(cover).
         append(", coverFrameSize=").append(this.coverFrameSize).append(", aspect=").
         append(this.aspect).append(", videoResolution=").append(this.videoResolution).
         append(", additionalExportData=").append(exportData).
         append(", doOnStart=").append(onStart).
         append(", releasePlayerOnStart=").append(this.releasePlayerOnStart).append(')').toString();
   }
}

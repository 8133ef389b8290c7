/*
 * Describes a finished exported video by its source, size, sound track, interactive preview and
 * duration in milliseconds, and can travel in a Parcel. Equality and the hash cover all six
 * fields. writeToParcel writes them in a fixed order that any reader through CREATOR must follow.
 */
package app.export2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.EffectUtils;

public final class ExportedVideo implements Parcelable {
   /**
    * The Parcelable.Creator that the platform looks up by the name CREATOR when it unparcels this
    * class.
    */
   public static final Parcelable.Creator<ExportedVideo> CREATOR = new ParcelableCreator(21);
   public final Uri interactivePreviewUri;
   public final long durationMs;
   public final int height;
   public final Uri soundTrackUri;
   public final Uri sourceUri;
   public final int width;

   public ExportedVideo(Uri sourceUri, int width, int height, Uri soundTrackUri, Uri interactivePreviewUri, long durationMs) {
      // The three URIs are checked non-null; width, height and duration are taken as given.
      EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
      EffectUtils.checkParameterNotNull(soundTrackUri, "soundTrackUri");
      EffectUtils.checkParameterNotNull(interactivePreviewUri, "interactivePreviewUri");
      this.sourceUri = sourceUri;
      this.width = width;
      this.height = height;
      this.soundTrackUri = soundTrackUri;
      this.interactivePreviewUri = interactivePreviewUri;
      this.durationMs = durationMs;
   }

   @Override
   public final int describeContents() {
      // 0 declares that the parcel holds no special objects such as file descriptors.
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ExportedVideo)) {
         return false;
      } else {
         ExportedVideo that = (ExportedVideo)other;
         Uri otherSource = that.sourceUri;
         if(!EffectUtils.areEqual(this.sourceUri, otherSource)) {
            return false;
         } else if(this.width != that.width) {
            return false;
         } else if(this.height != that.height) {
            return false;
         } else if(!EffectUtils.areEqual(this.soundTrackUri, that.soundTrackUri)) {
            return false;
         } else if(!EffectUtils.areEqual(this.interactivePreviewUri, that.interactivePreviewUri)) {
            return false;
         } else {
            return this.durationMs == that.durationMs;
         }
      }
   }

   @Override
   public final int hashCode() {
      int sourceHash = this.sourceUri.hashCode();
      int widthValue = this.width;
      int heightValue = this.height;
      int soundTrackHash = this.soundTrackUri.hashCode();
      int previewHash = this.interactivePreviewUri.hashCode();
      long duration = this.durationMs;
      // A fold with multiplier 31, in which the long duration enters as its high and low halves
      // XORed. Example: durationMs = 4294967301 (2^32 + 5) gives 4294967301 ^ 1 = 4294967300, and
      // the int cast keeps 4.
      return (((((sourceHash * 31 + widthValue) * 31 + heightValue) * 31 + soundTrackHash) * 31 + previewHash) * 31) + (int)(duration ^ duration >>> 32);
   }

   @Override
   public final String toString() {
      return "ExportedVideo(sourceUri=" + this.sourceUri + ", width=" + this.width + ", height=" + this.height + ", soundTrackUri=" + this.soundTrackUri
            + ", interactivePreviewUri=" + this.interactivePreviewUri + ", durationMs=" + this.durationMs + ")";
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      EffectUtils.checkParameterNotNull(out, "out");
      // The order is source, width, height, sound track, preview, duration; reading back must use
      // the same order, or values land in the wrong fields.
      out.writeParcelable(this.sourceUri, flags);
      out.writeInt(this.width);
      out.writeInt(this.height);
      out.writeParcelable(this.soundTrackUri, flags);
      out.writeParcelable(this.interactivePreviewUri, flags);
      out.writeLong(this.durationMs);
   }
}

/*
 * Value key pairing a Uri with a flag that marks video use. Keys with the same Uri but different
 * flags are unequal and hash differently.
 */
package app.audio.mixer;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class CacheKey {
   public final Uri uri;
   public final boolean isForVideo;

   public CacheKey(boolean isForVideo, Uri uri) {
      super();
      EffectUtils.checkParameterNotNull(uri, "uri");
      this.uri = uri;
      this.isForVideo = isForVideo;
   }

   @Override
   public final String toString() {
      return "CacheKey(uri=" + this.uri + ", isForVideo=" + this.isForVideo + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.uri.hashCode();
      int flag = this.isForVideo ? 1 : 0;
      // The flag adds 1 or 0 after the Uri hash is multiplied by 31.
      result = result * 31 + flag;
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CacheKey)) {
         return false;
      } else {
         CacheKey key = (CacheKey) other;
         if (!EffectUtils.areEqual(this.uri, key.uri)) {
            return false;
         } else {
            return this.isForVideo == key.isForVideo;
         }
      }
   }
}

/*
 * Wraps the image URI of an export preview as a value that is compared and hashed by that URI
 * alone.
 */
package app.export2;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class ExportedPreview {
   public final Uri imageUri;

   public ExportedPreview(Uri imageUri) {
      // The URI is checked non-null at construction, and hashCode relies on it being set.
      EffectUtils.checkParameterNotNull(imageUri, "imageUri");
      this.imageUri = imageUri;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ExportedPreview)) {
         return false;
      } else {
         ExportedPreview that = (ExportedPreview)other;
         return EffectUtils.areEqual(this.imageUri, that.imageUri);
      }
   }

   @Override
   public final int hashCode() {
      return this.imageUri.hashCode();
   }

   @Override
   public final String toString() {
      return "ExportedPreview(imageUri=" + this.imageUri + ")";
   }
}

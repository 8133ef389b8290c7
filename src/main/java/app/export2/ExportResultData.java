/*
 * Pairs an export result object with its VideoInfo as a value type compared field by field.
 */
package app.export2;

import app.videoexport.VideoInfo;

import app.editor4.EffectUtils;

public final class ExportResultData {
   public final Object result;
   public final VideoInfo info;

   public ExportResultData(Object result, VideoInfo info) {
      this.result = result;
      this.info = info;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; otherwise the other object must be an ExportResultData
      // whose result and info both match.
      if(this == other) {
         return true;
      } else if(!(other instanceof ExportResultData)) {
         return false;
      } else {
         ExportResultData that = (ExportResultData)other;
         Object otherResult = that.result;
         if(!EffectUtils.areEqual(this.result, otherResult)) {
            return false;
         } else if(!EffectUtils.areEqual(this.info, that.info)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null result hashes as 0, while info is used directly. Example: result hash 2 and info
      // hash 5 give 5 + 2 * 31 = 67.
      Object value = this.result;
      int resultHash;
      if(value != null) {
         resultHash = value.hashCode();
      } else {
         resultHash = 0;
      }

      return this.info.hashCode() + resultHash * 31;
   }

   @Override
   public final String toString() {
      return "ExportResultData(result=" + mf.i_2.b(this.result) + ", info=" + this.info + ")";
   }
}

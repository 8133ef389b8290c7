/*
 * Immutable pair of top and bottom colour ints with value equality, a matching hash and a readable
 * text form.
 */
package app.editor2;

import text.ArgChecks;

public final class GradientColor {
   public final int bottomColor;
   public final int topColor;

   /**
    * Arguments come top first, then bottom, the reverse of the field declaration order.
    */
   public GradientColor(int topColor, int bottomColor) {
      this.topColor = topColor;
      this.bottomColor = bottomColor;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise both colours must match exactly.
      if (this != other) {
         if (!(other instanceof GradientColor)) {
            return false;
         }

         GradientColor color = (GradientColor)other;
         boolean sameTop;
         if (this.topColor == color.topColor) {
            sameTop = true;
         } else {
            sameTop = false;
         }

         if (!sameTop) {
            return false;
         }

         boolean sameBottom;
         if (this.bottomColor == color.bottomColor) {
            sameBottom = true;
         } else {
            sameBottom = false;
         }

         if (!sameBottom) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Swapped colours usually hash differently: top 1 and bottom 2 give 33, while top 2 and
      // bottom 1 give 63.
      return this.topColor * 31 + this.bottomColor;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("GradientColor(topColor=");
      builder.append(this.topColor);
      builder.append(", bottomColor=");
      return ArgChecks.appendAndBuild(builder, this.bottomColor, ")");
   }
}

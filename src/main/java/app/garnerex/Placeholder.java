/*
 * ResultUtils singleton built with 0; INSTANCE and instance point to the same object.
 */
package app.garnerex;

import common.ResultUtils;

public final class Placeholder extends ResultUtils {
   public static final Placeholder INSTANCE = new Placeholder();
   public static final Placeholder instance = INSTANCE;

   protected Placeholder() {
      super(0);
   }
}

/*
 * Shared ResultUtils instance built with 0, reached through INSTANCE.
 */
package app.garnerex;

import common.ResultUtils;

public final class EndPlaceholder extends ResultUtils {
   public static final EndPlaceholder INSTANCE = new EndPlaceholder();

   protected EndPlaceholder() {
      super(0);
   }
}

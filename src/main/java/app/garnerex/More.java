/*
 * Stateless LoadState singleton; toString returns its fixed name.
 */
package app.garnerex;

public final class More extends LoadState {
   public static final More INSTANCE = new More();

   @Override
   public final String toString() {
      return "More";
   }
}

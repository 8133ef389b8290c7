/*
 * Stateless LoadState singleton; toString returns its fixed name.
 */
package app.garnerex;

public final class InProgress extends LoadState {
   public static final InProgress INSTANCE = new InProgress();

   @Override
   public final String toString() {
      return "InProgress";
   }
}

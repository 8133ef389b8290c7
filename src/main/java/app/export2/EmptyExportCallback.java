/*
 * A ProjectEditor whose onDone callback does nothing, for callers that need no completion work.
 */
package app.export2;

public final class EmptyExportCallback implements ProjectEditor {
   @Override
   public final void onDone() {
   }
}

/*
 * A field-less PlayerEvent used through its single shared INSTANCE.
 */
package app.garnerex;

public final class ResetState extends PlayerEvent {
  public static final ResetState INSTANCE = new ResetState();
}

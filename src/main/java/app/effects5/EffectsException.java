/*
 * Checked exception with no message or fields, carrying only its type.
 */
package app.effects5;

public final class EffectsException extends Exception {
}

/*
 * Marker IllegalStateException subtype with no members of its own, told apart by catch type.
 */
package app.captions6;

public final class CaptionsNotInitializedException
        extends IllegalStateException {
}

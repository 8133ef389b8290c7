/*
 * Abstract IllegalArgumentException subtype that adds no members of its own.
 */
package app.capture;

public abstract class CaptureArgumentException extends IllegalArgumentException {
}

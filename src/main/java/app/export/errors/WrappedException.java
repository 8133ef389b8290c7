/*
 * Checked exception that wraps another exception and returns it as the cause from its own field.
 */
package app.export.errors;

public final class WrappedException extends Exception {

    public final Throwable cause;

    public WrappedException(Exception exception) {
        super(exception);
        this.cause = exception;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}

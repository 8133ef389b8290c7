/*
 * Unchecked exception for a stopped export; the no-argument constructor uses the message "Export
 * was stopped".
 */
package app.export.errors;

public final class ExportStoppedException extends RuntimeException {

    // Selects how getMessage() answers; 0 returns the stored message.
    public int kind;

    public final Object message;

    public ExportStoppedException() {
        this("Export was stopped");
    }

    @Override
    public final String getMessage() {
        // Both constructors set kind to 0, so callers get the stored message unless kind is
        // changed afterwards.
        switch (this.kind) {
            case 0:
                return (String) this.message;
            default:
                return super.getMessage();
        }
    }

    public ExportStoppedException(String str) {
        super(str);
        this.kind = 0;
        this.message = str;
    }
}

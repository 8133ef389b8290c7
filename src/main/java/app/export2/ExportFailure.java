/*
 * Flow route for a failed export, wrapping the exception that ended it.
 */
package app.export2;

import app.editor4.EffectUtils;

public final class ExportFailure extends ExportFlowRoute {
    public final Throwable exception;

    /**
     * The exception is not null-checked; equals and hashCode both accept null, which hashes to 0.
     */
    public ExportFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportFailure)) {
            return false;
        }
        ExportFailure exportFailure = (ExportFailure) obj;
        // Compared with areEqual, so two failures with equal exceptions, or with both exceptions
        // null, are equal.
        return EffectUtils.areEqual(this.exception, exportFailure.exception);
    }

    @Override
    public int hashCode() {
        Throwable exception = this.exception;
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(exportedTaskException=" + this.exception + ")";
    }
}

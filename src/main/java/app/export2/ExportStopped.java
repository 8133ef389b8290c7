/*
 * Export state posted when the controller cancels an export; its reason is always CANCEL.
 */
package app.export2;

public final class ExportStopped extends ExportOutcome {
    public final CancelMode reason;

    public ExportStopped() {
        super();
        this.reason = CancelMode.CANCEL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With the reason fixed, any two instances are equal and share the same hash.
        return (obj instanceof ExportStopped) && this.reason == ((ExportStopped) obj).reason;
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "Stopped(reason=" + this.reason + ")";
    }
}

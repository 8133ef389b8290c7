/*
 * Failed transcription result holding a throwable; equals and hashCode both rest only on that
 * error.
 */
package app.captions6;

public final class TranscribeFailureResult extends TranscribeResult {
    public final Throwable error;
    public TranscribeFailureResult(Throwable throwable) {

        pe.p0_2.x(throwable, "throwable");

        this.error = throwable;
    }
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;
        }

        // Other TranscribeResult kinds, such as the marker results, are never equal to a failure.
        if (!(obj instanceof TranscribeFailureResult)) {

            return false;
        }

        TranscribeFailureResult failed = (TranscribeFailureResult) obj;

        if (!pe.p0_2.e(this.error, failed.error)) {

            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {

        return this.error.hashCode();
    }
    @Override
    public String toString() {

        // The text labels the value throwable, although the field that holds it is named error.
        return "Failure(throwable=" + this.error + ")";
    }
}

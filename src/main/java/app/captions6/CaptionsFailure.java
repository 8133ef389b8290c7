/*
 * Failed captions result wrapping the caught exception; equality, hashing and text all come from
 * that one error.
 */
package app.captions6;

public final class CaptionsFailure extends CaptionsResult {

    public final Throwable error;

    public CaptionsFailure(Exception exc) {

        this.error = exc;

    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        // Rejects every other type, including sibling results such as CaptionsSuccess.
        if (!(obj instanceof CaptionsFailure)) {

            return false;

        }

        CaptionsFailure other = (CaptionsFailure) obj;

        return pe.p0_2.e(this.error, other.error);


    }

    @Override
    public final int hashCode() {

        // Hashes only the error, the single field equals looks at, so equal failures hash alike.
        return this.error.hashCode();

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Failure(error=");

        sb.append(this.error);

        sb.append(")");

        return sb.toString();

    }

}

/*
 * Successful upload result holding a location string; equality and hashing depend on that string
 * alone.
 */
package app.captions6;

public final class UploadSuccessResult extends UploadResult {
    public final String location;

    public UploadSuccessResult(String str) {
        super();
        pe.p0_2.x(str, "location");
        this.location = str;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        // Only another UploadSuccessResult can match, so an UploadSuccessState with the same
        // location is not equal.
        if (!(obj instanceof UploadSuccessResult)) {

            return false;

        }

        UploadSuccessResult succeeded = (UploadSuccessResult) obj;

        return pe.p0_2.e(this.location, succeeded.location);

    }

    @Override
    public final int hashCode() {

        // Hash of the location alone, agreeing with equals.
        return this.location.hashCode();

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Success(location=");

        return a1.p_2.l(sb, this.location, ")");

    }

}

/*
 * Upload state that carries a location string; equals and hashCode both use only that location.
 */
package app.captions6;

public final class UploadSuccessState extends UploadState {
    public final String location;

    public UploadSuccessState(String str) {
        super();
        pe.p0_2.x(str, "location");
        this.location = str;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        // An UploadSuccessResult with the same location does not match, since the type check comes
        // first.
        if (!(obj instanceof UploadSuccessState)) {

            return false;

        }

        UploadSuccessState succeeded = (UploadSuccessState) obj;
        return pe.p0_2.e(this.location, succeeded.location);

    }

    @Override
    public final int hashCode() {

        return this.location.hashCode();

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        // This prefix differs from UploadSuccessResult's, so log lines tell the state from the
        // result.
        sb.append("UploadState.Success(");

        return a1.p_2.l(sb, this.location, ")");

    }

}

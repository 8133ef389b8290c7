/*
 * Successful captions result carrying the API response; equality and hashing come only from that
 * response.
 */
package app.captions6;

import com.fenriro.sdk.veui.data.captions.CaptionsApiResponse;

public final class CaptionsSuccess extends CaptionsResult {
    public final CaptionsApiResponse response;
    public CaptionsSuccess(CaptionsApiResponse captionsApiResponse) {

        this.response = captionsApiResponse;

    }
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        // Any other type, CaptionsFailure included, is never equal to a success.
        if (!(obj instanceof CaptionsSuccess)) {

            return false;

        }

        CaptionsSuccess other = (CaptionsSuccess) obj;

        return pe.p0_2.e(this.response, other.response);

    }

    @Override
    public final int hashCode() {

        // Hashes only the response, the one field equals uses, so equal successes hash alike.
        return this.response.hashCode();

    }

    @Override
    public String toString() {

        return "Success(response=" + this.response + ")";

    }
}

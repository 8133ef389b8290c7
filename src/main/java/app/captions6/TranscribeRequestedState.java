/*
 * State carrying one flag, forced; two requested states are equal exactly when their flags match.
 */
package app.captions6;

public final class TranscribeRequestedState extends TranscribeState {
    public final boolean forced;

    public TranscribeRequestedState(boolean forced) {

        this.forced = forced;

    }
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        if (!(obj instanceof TranscribeRequestedState)) {

            return false;

        }

        TranscribeRequestedState requested = (TranscribeRequestedState) obj;

        return this.forced == requested.forced;

    }

    /**
     * Returns 1 when forced and 0 otherwise; both returns agree, so hashing stays consistent with
     * equals.
     */
    @Override
    public final int hashCode() {

        boolean forced = this.forced;

        if (forced) {

            return 1;

        }
        return forced ? 1 : 0;

    }

    /**
     * The text leaves out the flag, so forced and unforced states print the same.
     */
    @Override
    public String toString() {

        return "TranscribeState.Requested";

    }

}

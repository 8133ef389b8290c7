/*
 * State holding the transcription result list; equality and hash come from the list, while
 * toString prints only a fixed name.
 */
package app.captions6;

import java.util.List;

public final class TranscribeSuccessState extends TranscribeState {
    public final List resultList;

    public TranscribeSuccessState(List list) {
        super();

        pe.p0_2.x(list, "resultList");

        // Kept by reference, so changes to the caller's list alter equality and hash afterwards.
        this.resultList = list;
    }
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;
        }

        if (!(obj instanceof TranscribeSuccessState)) {

            return false;
        }

        TranscribeSuccessState succeeded = (TranscribeSuccessState) obj;

        if (!pe.p0_2.e(this.resultList, succeeded.resultList)) {

            return false;
        }

        return true;
    }
    @Override
    public final int hashCode() {

        List list = this.resultList;

        return list.hashCode();
    }
    @Override
    public String toString() {

        // The printed text leaves the list out, so different successes log the same.
        return "TranscribeState.Success";

    }
}

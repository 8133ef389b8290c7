/*
 * Successful transcription result wrapping a list; equality and hash both defer to that list.
 */
package app.captions6;

import java.util.List;

public final class TranscribeSuccessResult extends TranscribeResult {
    public final List resultList;
    public TranscribeSuccessResult(List list) {

        // The list is stored as given, so later changes to it also change this result's equality
        // and hash.
        this.resultList = list;

    }
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;
        }

        if (!(obj instanceof TranscribeSuccessResult)) {

            return false;
        }

        TranscribeSuccessResult succeeded = (TranscribeSuccessResult) obj;

        if (!pe.p0_2.e(this.resultList, succeeded.resultList)) {

            return false;
        }

        return true;
    }
    /**
     * Matches equals by using the list's own hashCode.
     */
    @Override
    public final int hashCode() {
        List list = this.resultList;

        return list.hashCode();
    }
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Success(resultList=");
        return p2.k_2.s(sb, this.resultList, ")");

    }
}

/*
 * An event carrying a search query, compared and hashed by the query string; toString labels it
 * PerformSearch.
 */
package app.garnerex;

import lang.NullChecks;
import text.TextBuilders;

public final class PerformSearch2 extends BrowserEvent {

    public final String query;

    public PerformSearch2(String str) {
        // A null query is rejected here; an empty string passes.
        NullChecks.checkArgumentNotNull(str, "query");
        this.query = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerformSearch2)) {
            return false;
        }
        PerformSearch2 other = (PerformSearch2) obj;
        if (!NullChecks.areEqual(this.query, other.query)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.query.hashCode();
    }

    @Override
    public final String toString() {
        return TextBuilders.appendAndClose(new StringBuilder("PerformSearch(query="), this.query, ")");
    }
}

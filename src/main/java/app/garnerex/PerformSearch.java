/*
 * An action that carries a search query, with value equality on that query, so two searches for
 * the same text are equal and hash alike.
 */
package app.garnerex;

import app.action.BaseAction;
import format.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class PerformSearch extends BaseAction {
    public final String query;

    public PerformSearch(String query) {
        super();
        this.query = query;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerformSearch)) {
            return false;
        }
        PerformSearch performSearch = (PerformSearch) obj;
        // Intrinsics.areEqual treats two null queries as equal and otherwise compares them with
        // String.equals.
        return Intrinsics.areEqual(this.query, performSearch.query);
    }

    @Override
    public final int hashCode() {
        // A null query hashes to 0, as equals tolerates null.
        return this.query == null ? 0 : this.query.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.join(new StringBuilder("PerformSearch(query="), this.query, ")");
    }
}

/*
 * A state that holds a list of interests. equals (through p0_2.e), hashCode and toString all
 * depend only on that list. The only constructor stores Kotlin's EmptyList.INSTANCE, so every
 * instance holds the same list object.
 */
package app.editor.interactions;

import kotlin.collections.EmptyList;
import java.util.List;

import app.editor4.p0_2;
import util.ArgChecks;

public final class InterestsSuccess extends AutoCutState {
    public final List interests;

    public InterestsSuccess() {
        super();
        // Every instance starts from the shared EmptyList.INSTANCE list, since no constructor takes interests.
        EmptyList interests = EmptyList.INSTANCE;
        this.interests = interests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterestsSuccess)) {
            return false;
        }
        // Only another InterestsSuccess can compare equal; any other type returns false before the
        // lists are compared.
        return p0_2.e(this.interests, ((InterestsSuccess) obj).interests);
    }

    @Override
    public final int hashCode() {
        return this.interests.hashCode();
    }

    @Override
    public final String toString() {
        // The result is "Success(interests=" followed by the list's text and ")".
        return ArgChecks.appendAndClose(new StringBuilder("Success(interests="), this.interests, ")");
    }
}

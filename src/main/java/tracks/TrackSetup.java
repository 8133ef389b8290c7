package tracks;

import java.util.Comparator;

/**
 * Comparators chosen by kind. Kind 19 is the editor module's unqualified Comparator: it orders the
 * items by their own natural order, nulls first.
 */
public final class TrackSetup implements Comparator<Object> {
    public final int kind;

    public TrackSetup(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }
}

package results;

import java.util.Comparator;

/**
 * Comparators chosen by kind. Kind 22 is the core module's "maskDirEffectsComparator": it orders the
 * items by their own natural order (names, files), nulls first.
 */
public final class ResultHolder implements Comparator<Object> {
    public final int kind;

    public ResultHolder(int kind) {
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

package bounds;

/** Index checks of list ranges (as the Kotlin collections' sublists check them). */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** A range [fromIndex, toIndex) must lie within a list of size items and not run backwards. */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}

package enums;

/**
 * Helpers for enum values held as their ordinal plus one (0 standing for null): the values of an
 * enum with a given number of entries, and the ordinal of a value.
 */
public abstract class IntHashes {

    // The values 1..count of an enum with count entries, in declaration order.
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] allTypes(int count) {
        return values(count);
    }

    public static int[] ordinals(int count) {
        return values(count);
    }

    // The ordinal of a value; the null value (0) has none and is refused.
    public static int typeOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int hashOf(int value) {
        return typeOf(value);
    }
}

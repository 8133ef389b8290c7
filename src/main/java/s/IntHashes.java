package s;

/**
 * The title position of an effect item (CheckableArEffectView) held as an int: the value is the position's ordinal + 1,
 * its code is the ordinal (0 title inside, 1 title below the icon, 2 no title), as the styleable attribute gives it.
 */
public final class IntHashes {

    private IntHashes() {
    }

    /** The first count values, 1..count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int codeOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}

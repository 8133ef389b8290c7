package hashing;

/**
 * The hash of an enum value held as its ordinal plus one (0 standing for null), as Kotlin's
 * generated hashCode folds it in.
 */
public abstract class IntHashes {

    public static int hash(int value) {
        return value;
    }

    public static int hashInt(int value) {
        return value;
    }

    public static int hashOf(int value) {
        return value;
    }

    public static int enumHash(int value) {
        return value;
    }
}

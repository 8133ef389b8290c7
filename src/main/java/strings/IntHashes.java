package strings;

/** A builder started with two texts, under this name. */
public abstract class IntHashes {

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}

package s;

/** The string-concatenation helper that the compiler's code calls under this name: a builder holding a then b. */
public final class i_2 {
    private i_2() {
    }

    public static StringBuilder c(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}

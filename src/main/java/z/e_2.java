package z;

/** ContextCompat's lock object, under the name the callers read before asking for a colour. */
public final class e_2 {
    public static final Object a = new Object();

    private e_2() {
    }
}

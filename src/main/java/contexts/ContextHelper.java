package contexts;

/** The lock that resource lookups through a context share. */
public final class ContextHelper {
    public static final Object LOCK = new Object();

    private ContextHelper() {
    }
}

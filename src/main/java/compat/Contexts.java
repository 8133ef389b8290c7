package compat;

/**
 * Static members that the code reads under this name: the lock that ContextCompat's resource reads share.
 */
public final class Contexts {

    public static final Object lock = new Object();

    private Contexts() {
    }
}

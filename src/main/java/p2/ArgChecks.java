package p2;

/** Static helper: the null check of an enum held as an int (as checks.ArgChecks does it). */
public final class ArgChecks {

    private ArgChecks() {
    }

    public static void checkParameterNotNull(int value, String paramName) {
        checks.ArgChecks.checkNotNull(value, paramName);
    }

    public static void checkNotNull(int value, String paramName) {
        checks.ArgChecks.checkNotNull(value, paramName);
    }
}

package math;

/** Argument checks of integer math under this name. */
public abstract class MathPreconditions {

    // Refuses a negative value with IllegalArgumentException naming it; returns the value.
    public static int checkNonNegative(int value, String role) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
        return value;
    }

    public static long checkNonNegative(long value, String role) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
        return value;
    }
}

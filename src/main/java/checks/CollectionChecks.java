package checks;

/** A capacity check under this name. */
public abstract class CollectionChecks {

    // Refuses a negative value with IllegalArgumentException naming it; returns the value.
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}

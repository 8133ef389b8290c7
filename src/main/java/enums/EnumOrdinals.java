package enums;

/** The ordinal of an enum value, held either as an enum or as its ordinal plus one. */
public abstract class EnumOrdinals {

    public static int ordinal(Enum value) {
        return value.ordinal();
    }

    public static int ordinal(int value) {
        return IntHashes.typeOf(value);
    }
}

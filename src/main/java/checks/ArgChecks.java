package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter checks for enum values held as their ordinal plus one (0 standing for null),
 * with the string steps of format.StringFormat.
 */
public abstract class ArgChecks extends format.StringFormat {

    // Refuses the null enum value (0) like a Kotlin non-null parameter.
    public static void checkParameter(int value, String paramName) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, paramName);
        }
    }

    public static void checkArgument(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void checkEnumParameter(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void checkEnumNotNull(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void checkNotNull(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void checkType(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void checkValidValue(int value, String paramName) {
        checkParameter(value, paramName);
    }

    public static void requireValid(int value, String paramName) {
        checkParameter(value, paramName);
    }

    // The last steps of a data class's toString for an int field: the value, then the closing text.
    public static String appendField(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    // The name of a text direction code (EnumNameHelper's table).
    public static String toDirectionName(int direction) {
        return app.enumnames.EnumNameHelper.toDirectionName(direction);
    }
}

package format;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * The string and hash steps that Kotlin's generated toString, hashCode and string templates
 * compile to, gathered under this name: appending a value and a closing text to a builder,
 * joining texts, and folding one field into a 31-based hash.
 */
public abstract class StringFormat {

    // Appends value and then tail, and returns the text built so far.
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendIntAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendLongAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendStringAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendBooleanAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendIntAndBuild(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendObjectAndBuild(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendList(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendListAndClose(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendTail(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String appendValue(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String buildString(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String build(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finish(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finishString(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finishWithInt(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finishWithLong(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String finishWithObject(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String join(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String concat(StringBuilder builder, Object value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String join(String first, Object second) {
        return first + second;
    }

    public static String join(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }

    // A builder holding head, value and tail, to be continued by the caller.
    public static StringBuilder startBuilder(String head, Object value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }

    public static StringBuilder builderOf(String head, Object first, String middle, Object second, String tail) {
        return new StringBuilder(head).append(first).append(middle).append(second).append(tail);
    }

    public static String joinPath(String parent, String child) {
        return parent + "/" + child;
    }

    public static void requireNonNullItem(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // Logs text followed by the flag under tag, checking the message like a Kotlin parameter.
    public static void logFlag(String text, boolean flag, String paramName, String tag) {
        String message = text + flag;
        Intrinsics.checkNotNullParameter(message, paramName);
        Log.d(tag, message);
    }

    // One step of a 31-based hash: the field's hash (0 for null) added to result, times multiplier.
    public static int hashString(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashFloat(float value, int result, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static int hashStep(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int hashWith(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int addStringHash(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int combine(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int combineHash(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int mixHash(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int combineHash(float value, int result, int multiplier) {
        return hashFloat(value, result, multiplier);
    }

    public static int combineStringHash(Object value, int result, int multiplier) {
        return hashString(value, result, multiplier);
    }

    public static int combineFloatHash(float value, int result, int multiplier) {
        return hashFloat(value, result, multiplier);
    }

    public static int mixFloatHash(float value, int result, int multiplier) {
        return hashFloat(value, result, multiplier);
    }

    public static int mixFloat(float value, int result, int multiplier) {
        return hashFloat(value, result, multiplier);
    }

    /**
     * The name of a track's validation result (0 none, 6 valid, other codes a failed check); the program holds
     * no names for the codes, so the name carries the code. It goes into toString and, as a string, into parcels.
     */
    public static String validationResultName(int code) {
        return code == 0 ? "null" : "RESULT_" + code;
    }

    /** As validationResultName; 0 (no result) throws, as the checked enum names do. */
    public static String validationResultNameChecked(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return validationResultName(code);
    }

    /** The validation result's name, as BrokenOrUnsupported writes it into a parcel. */
    public static String toName(int code) {
        return validationResultNameChecked(code);
    }

    /** The validation result's name in BrokenOrUnsupported's toString. */
    public static String toDisplayString(int code) {
        return validationResultName(code);
    }

    /** The name of a session's type: 1 the editor's session, 2 the camera's, 3 the first editor version's. */
    public static String nameOf(int type) {
        return type == 1 ? "EDITOR" : type == 2 ? "CAMERA" : type == 3 ? "EDITOR_V1" : "null";
    }
}

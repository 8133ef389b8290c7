/*
 * Converts integer-coded enum values to their constant names and back, and maps export error codes
 * to user-facing string resources. It also supplies small helpers for data classes: hash-code
 * steps, toString endings, list item view inflation and fixed coroutine service providers. There
 * are two kinds of name lookup. The lenient ones return the four-letter text "null" for an unknown
 * code, while the "Checked" ones throw a NullPointerException. The parse methods reverse the
 * checked lookups. Every member is static and holds no state, so calls can come in any order, and
 * many one-line wrappers delegate to a shared core method whose behaviour they inherit.
 */
package app.enumnames;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import androidx.media3.common.Format;
import app.editor4.EffectUtils;

public abstract class EnumNameHelper {
    /** The name of a recording codec configuration: 1 all codecs, 2 all but HEVC, 3 the baseline fallback only. */
    public static String nameOf(int configuration) {
        // An unknown code, 0 and negatives included, yields the literal text "null" and not a null
        // reference, so the result can always be printed but cannot be told apart from a failed
        // lookup by a null check.
        return configuration != 1 ? (configuration != 2 ? (configuration != 3 ? "null" : "BASELINE_FALLBACK")
                : "WITHOUT_HEVC") : "ALL";
    }

    /**
     * Codes 1 to 3 give CATEGORY, GROUPS and TRACKS. parseCategoryType reverses this, and
     * toCategoryTypeNameChecked is the twin that throws instead of returning "null".
     */
    public static String toCategoryTypeName(int type) {
        return type != 1 ? (type != 2 ? (type != 3 ? "null" : "TRACKS") : "GROUPS") : "CATEGORY";
    }

    public static String toTrackSourceName(int source) {
        String result;
        if (source != 1) {
            if (source != 2) {
                result = "null";
            } else {
                result = "REMOTE";
            }
        } else {
            result = "LOCAL";
        }
        return result;
    }

    /**
     * Code 9 gives upper-case "NULL" for the JSON null token, while 0 and any code outside 1 to 10
     * give lower-case "null". A case-insensitive comparison would confuse the JSON null token with
     * an unknown code.
     */
    public static String toJsonTokenName(int token) {
        String result;
        switch (token) {
            case 0x0:
                result = "null";
                break;
            case 0xa:
                result = "END_DOCUMENT";
                break;
            case 0x9:
                result = "NULL";
                break;
            case 0x8:
                result = "BOOLEAN";
                break;
            case 0x7:
                result = "NUMBER";
                break;
            case 0x6:
                result = "STRING";
                break;
            case 0x5:
                result = "NAME";
                break;
            case 0x4:
                result = "END_OBJECT";
                break;
            case 0x3:
                result = "BEGIN_OBJECT";
                break;
            case 0x2:
                result = "END_ARRAY";
                break;
            case 0x1:
                result = "BEGIN_ARRAY";
                break;
            default:
                result = "null";
        }
        return result;
    }

    /**
     * The cases run from 6 down to 1, and 0 shares the default branch. The same numbers drive
     * parseExportError, isNonRecoverableError and getErrorStringRes, so renumbering here means
     * changing all of them together.
     */
    public static String toExportErrorName(int error) {
        switch (error) {
            case 0x6:
                return "INVALID_LICENSE";
            case 0x5:
                return "FFMPEG_ERROR";
            case 0x4:
                return "UNKNOWN";
            case 0x3:
                return "CODEC_ERROR";
            case 0x2:
                return "EXPORT_RESULT_ERROR";
            case 0x1:
                return "PREVIEW_ERROR";
            case 0x0:
            default:
                return "null";
        }
    }

    /**
     * These codes are not those of nameOf. Here 1 is HEVC, while nameOf gives ALL for 1, so
     * callers must know which enum a code belongs to.
     */
    public static String toCodecProfileName(int profile) {
        String result;
        switch (profile) {
            case 0x1:
                result = "HEVC";
                break;
            case 0x2:
                result = "AVC_PROFILES";
                break;
            case 0x3:
                result = "BASELINE";
                break;
            default:
                result = "null";
        }
        return result;
    }

    /**
     * Codes 1 to 5 give CAMERA, GALLERY, SLIDESHOW, CAMERA_SLIDESHOW and PIP. parseVideoSourceType
     * is the inverse, and toVideoSourceTypeNameChecked throws for unknown codes.
     */
    public static String toVideoSourceTypeName(int sourceType) {
        String result;
        switch (sourceType) {
            case 0x0:
                result = "null";
                break;
            case 0x5:
                result = "PIP";
                break;
            case 0x4:
                result = "CAMERA_SLIDESHOW";
                break;
            case 0x3:
                result = "SLIDESHOW";
                break;
            case 0x2:
                result = "GALLERY";
                break;
            case 0x1:
                result = "CAMERA";
                break;
            default:
                result = "null";
        }
        return result;
    }

    public static String toFrameStateName(int frameState) {
        String result;
        switch (frameState) {
            case 0x1:
                result = "END_OF_STREAM";
                break;
            case 0x2:
                result = "SINGLE_FRAME";
                break;
            case 0x3:
                result = "MULTIPLE_FRAMES";
                break;
            default:
                result = "null";
        }
        return result;
    }

    public static String toDirectionName(int direction) {
        String result;
        if (direction != 1) {
            if (direction != 2) {
                if (direction != 3) {
                    result = "null";
                } else {
                    result = "OUT";
                }
            } else {
                result = "IN";
            }
        } else {
            result = "INVARIANT";
        }
        return result;
    }

    public static String toSourceKindName(int kind) {
        String result;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    result = "null";
                } else {
                    result = "NONE";
                }
            } else {
                result = "TRANSFORMED";
            }
        } else {
            result = "SOURCE";
        }
        return result;
    }

    /**
     * Only codes 1 and 2 are named, so 3 already falls to "null".
     */
    public static String toProgressStateName(int state) {
        String result;
        if (state != 1) {
            if (state != 2) {
                result = "null";
            } else {
                result = "DONE";
            }
        } else {
            result = "IN_PROGRESS";
        }
        return result;
    }

    public static String toResultStatusName(int status) {
        String result;
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    result = "null";
                } else {
                    result = "FATAL_ERROR";
                }
            } else {
                result = "TRANSIENT_ERROR";
            }
        } else {
            result = "OK";
        }
        return result;
    }

    /**
     * INITIALIZE also names code 1 in toLoadStageName, so that name alone does not tell which enum
     * a code came from.
     */
    public static String toWorkerStepName(int step) {
        String result;
        if (step != 1) {
            if (step != 2) {
                if (step != 3) {
                    result = "null";
                } else {
                    result = "DECODE_DATA";
                }
            } else {
                result = "SWITCH_TO_SOURCE_SERVICE";
            }
        } else {
            result = "INITIALIZE";
        }
        return result;
    }

    /**
     * The stages are numbered in order, from 1 INITIALIZE through RESOURCE_CACHE, DATA_CACHE,
     * SOURCE and ENCODE to 6 FINISHED. For example, 4 passes the first three tests and stops at
     * SOURCE.
     */
    public static String toLoadStageName(int stage) {
        String result;
        if (stage != 1) {
            if (stage != 2) {
                if (stage != 3) {
                    if (stage != 4) {
                        if (stage != 5) {
                            if (stage != 6) {
                                result = "null";
                            } else {
                                result = "FINISHED";
                            }
                        } else {
                            result = "ENCODE";
                        }
                    } else {
                        result = "SOURCE";
                    }
                } else {
                    result = "DATA_CACHE";
                }
            } else {
                result = "RESOURCE_CACHE";
            }
        } else {
            result = "INITIALIZE";
        }
        return result;
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive. "GROUPS" gives 2, while "groups"
     * throws an IllegalArgumentException whose message is the fixed prefix followed by the name.
     */
    public static int parseCategoryType(String name) {
        if (name != null) {
            int result;
            if (name.equals("CATEGORY")) {
                result = 0x1;
            } else if (name.equals("GROUPS")) {
                result = 0x2;
            } else {
                if (!name.equals("TRACKS")) {
                    String prefix = "No enum constant com.fenriro.sdk.garnerex.domain.TrackCategory.Type.";
                    // Reassigning name only builds the exception message, and the throw right
                    // after means no caller sees the changed value.
                    name = prefix.concat(name);
                    throw new IllegalArgumentException(name);
                }
                result = 0x3;
            }
            return result;
        } else {
            // The null check comes first so a null name gets a NullPointerException with an
            // explicit message rather than failing inside equals.
            throw new NullPointerException("Name is null");
        }
    }

    /**
     * result starts at 1 for LOCAL and becomes 2 before REMOTE is tested, so a name matching
     * neither throws. For example, "REMOTE" gives 2.
     */
    public static int parseTrackSource(String name) {
        if (name != null) {
            int result = 0x1;
            if (!name.equals("LOCAL")) {
                result = 0x2;
                if (!name.equals("REMOTE")) {
                    String prefix = "No enum constant com.fenriro.sdk.garnerex.domain.TrackSource.";
                    name = prefix.concat(name);
                    throw new IllegalArgumentException(name);
                }
            }
            return result;
        } else {
            throw new NullPointerException("Name is null");
        }
    }

    /**
     * result is set just before each comparison and returned as soon as a name matches, so each
     * name returns its own code. For example, "PIP" passes four misses and returns 5.
     */
    public static int parseVideoSourceType(String name) {
        if (name != null) {
            int result = 0x1;
            if (name.equals("CAMERA")) {
                return result;
            }
            result = 0x2;
            if (name.equals("GALLERY")) {
                return result;
            }
            result = 0x3;
            if (name.equals("SLIDESHOW")) {
                return result;
            }
            result = 0x4;
            if (name.equals("CAMERA_SLIDESHOW")) {
                return result;
            }
            result = 0x5;
            if (!name.equals("PIP")) {
                String prefix = "No enum constant com.fenriro.sdk.core.domain.VideoSourceType.";
                name = prefix.concat(name);
                throw new IllegalArgumentException(name);
            }
            return result;
        } else {
            throw new NullPointerException("Name is null");
        }
    }

    /**
     * The text "null" that the lenient lookups return for unknown codes is not accepted here and
     * throws an IllegalArgumentException, so those results cannot round-trip.
     */
    public static int parseExportError(String name) {
        if (name != null) {
            int result;
            if (name.equals("PREVIEW_ERROR")) {
                result = 0x1;
            } else if (name.equals("EXPORT_RESULT_ERROR")) {
                result = 0x2;
            } else if (name.equals("CODEC_ERROR")) {
                result = 0x3;
            } else if (name.equals("UNKNOWN")) {
                result = 0x4;
            } else if (name.equals("FFMPEG_ERROR")) {
                result = 0x5;
            } else {
                if (!name.equals("INVALID_LICENSE")) {
                    String prefix = "No enum constant com.fenriro.sdk.export.data.ExportError.";
                    name = prefix.concat(name);
                    throw new IllegalArgumentException(name);
                }
                result = 0x6;
            }
            return result;
        } else {
            throw new NullPointerException("Name is null");
        }
    }

    public static final boolean isNonRecoverableError(int error) {
        // Only codes 6 and 4, which the lookups name INVALID_LICENSE and UNKNOWN, return true.
        // FFMPEG_ERROR (5), codes 1 to 3 and unknown codes all return false.
        return error == 0x6 || error == 0x4;
    }

    public static int combineFlags(int first, int second, int third, int fourth) {
        // Bit 0x80 is always set, and the literal 0 term changes nothing. Because OR does not add,
        // combineFlags(1, 2, 4, 8) gives 0x8F and combineFlags(1, 1, 1, 1) gives 0x81.
        return first | second | third | 0 | 0x80 | fourth;
    }

    /**
     * This returns the input unchanged for 1 or 2. Any other value reaches throw null, which
     * raises a NullPointerException.
     */
    public static int validateMode(int mode) {
        if (mode == 0x1) {
            return 0x1;
        }
        if (mode != 0x2) {
            throw null;
        }
        return 0x2;
    }

    /**
     * The result is a format template, and its placeholders vary. Code 9 needs two arguments,
     * codes 1, 3 and 6 need none, and the rest need one. With String.format, too few arguments
     * throw, while extra ones are ignored. Codes outside 1 to 10 throw a NullPointerException.
     */
    public static String getScopeDescription(int kind) {
        String result;
        switch (kind) {
            case 0xa:
                result = "Error resolution candidate for call %s";
                break;
            case 0x9:
                result = "Error scope for class %s with arguments: %s";
                break;
            case 0x8:
                result = "Scope for unsupported type %s";
                break;
            case 0x7:
                result = "Scope for error type %s";
                break;
            case 0x6:
                result = "A scope for common supertype which is not a normal classifier";
                break;
            case 0x5:
                result = "Scope for stub type %s";
                break;
            case 0x4:
                result = "Scope for abbreviation %s";
                break;
            case 0x3:
                result = "Error scope for erased receiver type";
                break;
            case 0x2:
                result = "Scope for integer literal type (%s)";
                break;
            case 0x1:
                result = "No member resolution should be done on captured type, it used only during constraint system resolution";
                break;
            default:
                throw null;
        }
        return result;
    }

    public static int maskModifierBits(int flags) {
        // Only the bits worth 128 and 256 survive. For example, 0x1C5 becomes 0x180.
        return flags & 0x180;
    }

    public static int extractFlagBit(int flags) {
        // Only the bit worth 64 survives, so 0x7F gives 0x40 and 0x3F gives 0.
        return flags & 0x40;
    }

    /**
     * This is the identity for 1 to 4. Any other value passes every test and throws a
     * NullPointerException.
     */
    public static int validateStep(int step) {
        if (step == 0x1) {
            return 0x1;
        } else if (step == 0x2) {
            return 0x2;
        } else if (step == 0x3) {
            return 0x3;
        } else if (step != 0x4) {
            throw null;
        }
        return 0x4;
    }

    public static int getErrorStringRes(int error) {
        // Codes 1 to 6 map to the R.string IDs of the matching export error, with FFMPEG_ERROR (5)
        // using the generic internal error text. Codes 0 and any other unmatched code leave the
        // switch and throw a NullPointerException.
        switch (error) {
            case 0x6:
                return R.string.error_not_valid_token;
            case 0x5:
                return R.string.internal_error;
            case 0x4:
                return R.string.export_unknown_error;
            case 0x3:
                return R.string.export_codec_error;
            case 0x2:
                return R.string.export_result_error;
            case 0x1:
                return R.string.preview_error;
        }
        throw null;
    }

    public static boolean isSpecialKind(int value, boolean allowThree) {
        // Only the lowest three bits select the kind.
        int kind = value & 0x7;
        boolean result = true;
        // For example, 0x0C masks to 4 and is true. 0x0B masks to 3 and is true only when
        // allowThree is set. 0x0F masks to 7 and is false.
        if (kind != 0x4 && (!allowThree || kind != 0x3)) {
            result = false;
        }
        return result;
    }

    public static int combineUriHash(Uri uri, int seed, int multiplier) {
        // uri must not be null, since hashCode is called on it directly. The arithmetic wraps on
        // int overflow. For example, a hash of 10 with seed 5 and multiplier 31 gives (10 + 5) *
        // 31 = 465.
        return (uri.hashCode() + seed) * multiplier;
    }

    public static int combineListHash(List list, int seed, int multiplier) {
        // List.hashCode is computed from the elements, so the same list gives a different result
        // after its contents change.
        return (list.hashCode() + seed) * multiplier;
    }

    public static Format.Builder newNamedValue(String name) {
        // Only the sample MIME type is set, and every other field keeps its default.
        return new Format.Builder().setSampleMimeType(name);
    }

    public static View inflateItemView(RecyclerView recyclerView, int layoutRes, RecyclerView parent, boolean attachToRoot) {
        // The inflater takes its Context from recyclerView, which may differ from parent. With
        // attachToRoot true, inflate returns parent instead of the new item view, which is why
        // adapters pass false.
        Context context = recyclerView.getContext();
        return LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot);
    }

    public static kotlin.reflect.KProperty1 createServiceProvider(Class owner, String name, String signature) {
        // Owner, name and signature go to a new zf.p_2, and Kotlin's Reflection.property1 turns it
        // into the returned KProperty1.
        return kotlin.jvm.internal.Reflection.property1(new zf.p_2(owner, name, signature));
    }

    public static String concatWithNumber(String prefix, int number, String suffix) {
        // For example, ("w=", 5, "px") gives "w=5px".
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(number);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String concatWithObject(String prefix, Object object) {
        // A null object is appended as the text "null" rather than throwing.
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(object);
        return stringBuilder.toString();
    }

    public static String appendBoolAndString(StringBuilder stringBuilder, boolean flag, String suffix) {
        // The caller's builder is changed in place, and the whole accumulated text is returned.
        // For example, a builder holding "a=" with true and ")" gives "a=true)", and calling twice
        // appends twice.
        stringBuilder.append(flag);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    // Fixed provider list used in place of a ServiceLoader lookup.
    public static Iterator loadCoroutineExtensions() {
        try {
            // The one-element array holds the Android exception pre-handler. The iterator from
            // Arrays.asList does not support remove.
            CoroutineExceptionHandler[] handlers = new CoroutineExceptionHandler[1];
            AndroidExceptionPreHandler mainCoroutineExtension = new AndroidExceptionPreHandler();
            handlers[0] = mainCoroutineExtension;
            return Arrays.asList(handlers).iterator();
        } catch (Throwable throwable) {
            // A failure while constructing the provider is rethrown as ServiceConfigurationError
            // with the original cause, the error type that ServiceLoader lookups raise.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static void logMessage(String prefix, String text, String tag) {
        // The prefix and text are joined and logged at info level under tag.
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(text);
        String message = stringBuilder.toString();
        Log.i(tag, message);
    }

    public static void logError(String first, String second, String third, String parameterName, String tag, Throwable throwable) {
        // The three parts are joined. The joined message and parameterName go to
        // EffectUtils.checkParameterNotNull before Log.e records the message with the throwable's
        // stack trace.
        StringBuilder stringBuilder = new StringBuilder(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        String message = stringBuilder.toString();
        EffectUtils.checkParameterNotNull(message, parameterName);
        Log.e(tag, message, throwable);
    }

    // Fixed provider list used in place of a ServiceLoader lookup.
    public static Iterator loadCoroutineInternalServices() {
        try {
            MainDispatcherFactory[] factories = new MainDispatcherFactory[1];
            // This follows the same pattern as loadCoroutineExtensions, with one Android
            // main-dispatcher factory and the same error wrapping.
            AndroidDispatcherFactory internalCoroutineService = new AndroidDispatcherFactory();
            factories[0] = internalCoroutineService;
            return Arrays.asList(factories).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static String toCategoryTypeNameChecked(int type) {
        String result;
        // Unlike toCategoryTypeName, an unknown code raises a NullPointerException instead of
        // returning "null". For example, 3 gives TRACKS and 0 throws.
        if (type != 1) {
            if (type != 2) {
                if (type == 0x3) {
                    result = "TRACKS";
                } else {
                    throw null;
                }
            } else {
                result = "GROUPS";
            }
        } else {
            result = "CATEGORY";
        }
        return result;
    }

    public static String toTrackSourceNameChecked(int source) {
        String result;
        // Only 1 (LOCAL) and 2 (REMOTE) are accepted, and anything else throws a
        // NullPointerException.
        if (source != 1) {
            if (source == 0x2) {
                result = "REMOTE";
            } else {
                throw null;
            }
        } else {
            result = "LOCAL";
        }
        return result;
    }

    public static String toVideoSourceTypeNameChecked(int sourceType) {
        String result;
        // This is the throwing twin of toVideoSourceTypeName, accepting codes 1 to 5.
        if (sourceType != 0x1) {
            if (sourceType != 0x2) {
                if (sourceType != 0x3) {
                    if (sourceType != 0x4) {
                        if (sourceType == 0x5) {
                            result = "PIP";
                        } else {
                            throw null;
                        }
                    } else {
                        result = "CAMERA_SLIDESHOW";
                    }
                } else {
                    result = "SLIDESHOW";
                }
            } else {
                result = "GALLERY";
            }
        } else {
            result = "CAMERA";
        }
        return result;
    }

    public static String toExportErrorNameChecked(int error) {
        String result;
        // This accepts codes 1 to 6. Unlike toExportErrorName, 0 throws a NullPointerException
        // rather than giving "null".
        if (error != 0x1) {
            if (error != 0x2) {
                if (error != 0x3) {
                    if (error != 0x4) {
                        if (error != 0x5) {
                            if (error == 0x6) {
                                result = "INVALID_LICENSE";
                            } else {
                                throw null;
                            }
                        } else {
                            result = "FFMPEG_ERROR";
                        }
                    } else {
                        result = "UNKNOWN";
                    }
                } else {
                    result = "CODEC_ERROR";
                }
            } else {
                result = "EXPORT_RESULT_ERROR";
            }
        } else {
            result = "PREVIEW_ERROR";
        }
        return result;
    }

    public static String toCodecProfileNameChecked(int profile) {
        String result;
        // This accepts 1 HEVC, 2 AVC_PROFILES and 3 BASELINE, and throws for any other code.
        if (profile != 1) {
            if (profile != 2) {
                if (profile == 0x3) {
                    result = "BASELINE";
                } else {
                    throw null;
                }
            } else {
                result = "AVC_PROFILES";
            }
        } else {
            result = "HEVC";
        }
        return result;
    }

    // Kotlin's data-class hash step for a nullable field: (result + hashCode, 0 for null) * multiplier.
    public static int hashObject(Object value, int result, int multiplier) {
        // For example, a value hashing to 7 with result 3 and multiplier 31 gives (3 + 7) * 31 =
        // 310, and a null value gives 3 * 31 = 93.
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int addHashCode(Object value, int result, int multiplier) {
        return hashObject(value, result, multiplier);
    }

    public static int addUriHash(Uri uri, int result, int multiplier) {
        // Unlike hashObject, a null uri is not mapped to 0, because combineUriHash calls hashCode
        // unguarded.
        return combineUriHash(uri, result, multiplier);
    }

    public static int hashList(List list, int result, int multiplier) {
        // This and the other list hash wrappers all compute the same combineListHash step.
        return combineListHash(list, result, multiplier);
    }

    public static int addListHash(List list, int result, int multiplier) {
        return combineListHash(list, result, multiplier);
    }

    // The video source type's name (CAMERA, GALLERY, ...) and back, as parcels and JSON store it.
    public static String typeName(int sourceType) {
        // This is the throwing lookup, so together with fromName it round-trips codes 1 to 5. For
        // example, fromName(typeName(4)) is 4.
        return toVideoSourceTypeNameChecked(sourceType);
    }

    public static int fromName(String name) {
        // An unknown name throws an IllegalArgumentException, and a null name throws a
        // NullPointerException.
        return parseVideoSourceType(name);
    }

    // A category type's name in toString.
    public static String typeToString(int type) {
        // This is lenient, so an unknown code prints as "null" instead of failing toString.
        return toCategoryTypeName(type);
    }

    // A track source's name in toString and in the parcel.
    public static String sourceToString(int source) {
        return toTrackSourceName(source);
    }

    public static String sourceName(int source) {
        // This is the throwing counterpart of sourceToString, so an unknown code fails here
        // instead of being written as "null".
        return toTrackSourceNameChecked(source);
    }

    // The last steps of a data class's toString: the value, then the closing text.
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        // The value is appended through StringBuilder.append(Object), so null becomes "null". As
        // with appendBoolAndString, the caller's builder is changed in place.
        return builder.append(value).append(tail).toString();
    }

    public static String appendTail(StringBuilder builder, boolean value, String tail) {
        // This and the other boolean closing wrappers behave the same as appendBoolAndString,
        // including the in-place change to the caller's builder.
        return appendBoolAndString(builder, value, tail);
    }

    public static String closeToString(StringBuilder builder, boolean value, String tail) {
        return appendBoolAndString(builder, value, tail);
    }

    public static String finishToString(StringBuilder builder, boolean value, String tail) {
        return appendBoolAndString(builder, value, tail);
    }

    public static int hashWith(List list, int result, int multiplier) {
        return combineListHash(list, result, multiplier);
    }

    public static int combineHash(List list, int result, int multiplier) {
        return combineListHash(list, result, multiplier);
    }

    public static int combineHash(Uri uri, int result, int multiplier) {
        // The overload is chosen by the argument's static type. A bare null literal would be
        // ambiguous between the List and Uri versions and would not compile.
        return combineUriHash(uri, result, multiplier);
    }

    public static String appendAndClose(StringBuilder builder, boolean value, String tail) {
        return appendBoolAndString(builder, value, tail);
    }

    public static String finishString(StringBuilder builder, boolean value, String tail) {
        return appendBoolAndString(builder, value, tail);
    }

    // The same inflation for an adapter's parent ViewGroup (what onCreateViewHolder is given).
    public static View inflateItemView(android.view.ViewGroup group, int layoutRes, android.view.ViewGroup parent, boolean attachToRoot) {
        // This has the same attachToRoot rule as the RecyclerView overload. The Context comes from
        // group, which may be the same object as parent.
        return LayoutInflater.from(group.getContext()).inflate(layoutRes, parent, attachToRoot);
    }
}

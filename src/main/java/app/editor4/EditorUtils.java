package app.editor4;

import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Size;
import android.view.View;
import app.jallalio.style.AppearanceParams;
import app.media.SerializableCameraRecording;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import session.TextObjectEffect;

import com.google.common.base.Strings;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import timeline.PointerType;

/**
 * Static helpers of the editor gathered under one name: Koin parameters, JSON reads that give null
 * for a missing key, stream copies, flow helpers, list helpers and the drag-mode tag of timeline
 * views. Each member hands on to the library function it stands for where there is one.
 */
public abstract class EditorUtils {

    // The scale shared by the camera recordings; clearing the recordings puts it back to 0.
    public static float sharedScale;

    // Koin's parametersOf with one value, as handed to a viewModel or get by a lazy.
    public static ParametersHolder toImmutableList(Object value) {
        return ParametersHolderKt.parametersOf(value);
    }

    // Koin's parametersOf holding the initial state; every call builds a new holder.
    public static ParametersHolder stateOf(Object initial) {
        return ParametersHolderKt.parametersOf(initial);
    }

    // The object under key, or null when the key is missing, null or not an object.
    public static JSONObject optObjectOrNull(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    // The boolean under key, or null when the key is missing or null.
    public static Boolean optBooleanOrNull(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optBoolean(key);
    }

    // The string under key, or null when the key is missing or null.
    public static String optStringOrNull(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    // The long under key, or null when the key is missing or null.
    public static Long optLong(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optLong(key);
    }

    // Kotlin's InputStream.copyTo with the given buffer size; returns the bytes copied.
    public static long copyStream(InputStream input, OutputStream output, int bufferSize) {
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    // Kotlin's InputStream.copyTo with its default buffer size (8 KiB).
    public static long copyStreamDefault(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }

    // Guava's lenient %s formatting, as used in its precondition messages.
    public static String formatMessage(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    // Flow.flowOn: the upstream runs in the given context.
    public static <T> Flow<T> flowOnContext(Flow<? extends T> flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }

    // The flow typed as a Flow for the callers; combine already gives a cold, context-preserving
    // flow, so nothing is wrapped.
    public static <T> Flow<T> toSafeFlow(Flow<T> flow) {
        return flow;
    }

    // Replaces the whole content of target with items, in their order.
    public static <T> void replaceAll(List<T> target, Collection<? extends T> items) {
        target.clear();
        target.addAll(items);
    }

    // A stack holding the items in iteration order, the last item on top.
    public static <T> Stack<T> toStack(Collection<? extends T> items) {
        Stack<T> stack = new Stack<>();
        stack.addAll(items);
        return stack;
    }

    // The items sorted by the position of their key in order; items whose key is not in order
    // follow, in their own order (the sort is stable).
    public static <T> List<T> sortWithOrder(Collection<? extends T> items, List<?> order, Function1<? super T, ?> key) {
        ArrayList<T> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(item -> {
            int index = order.indexOf(key.invoke(item));
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
        return sorted;
    }

    // The length of each line, in order.
    public static int[] textLengths(List<? extends CharSequence> lines) {
        int[] lengths = new int[lines.size()];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = lines.get(i).length();
        }
        return lengths;
    }

    // Marks a timeline view as the left pointer, right pointer or effect content.
    public static void setDragModeTag(View view, PointerType type) {
        view.setTag(type);
    }

    // The mark set by setDragModeTag, or null for a view without one.
    public static PointerType getDragModeTag(View view) {
        Object tag = view.getTag();
        return tag instanceof PointerType ? (PointerType) tag : null;
    }

    // The pointer type of a dragged view: its drag-mode tag.
    public static PointerType getPointerType(View view) {
        return getDragModeTag(view);
    }

    // The starting coordinates of a new object (EffectUtilsKt.createObjectEffectCoordinatesParams)
    // with Kotlin's default-argument mask: bit 1 leaves x, bit 2 y, bit 32 scale, bit 64 rotation
    // to their defaults (centred, fitted, unrotated).
    public static ObjectEffectCoordinatesParams createCoordinatesParams(float x, float y, float width, float height,
            Size videoSize, float scale, int mask) {
        float unspecified = ObjectEffectCoordinatesParams.UNSPECIFIED_COORDINATE;
        return EffectUtilsKt.createObjectEffectCoordinatesParams(
                (mask & 1) != 0 ? unspecified : x,
                (mask & 2) != 0 ? unspecified : y,
                (int) width,
                (int) height,
                videoSize,
                (mask & 32) != 0 ? unspecified : scale,
                ObjectEffectCoordinatesParams.ROTATION_DEFAULT);
    }

    public static ObjectEffectCoordinatesParams createCoordinates(float x, float y, float width, float height,
            Size videoSize, float scale, int mask) {
        return createCoordinatesParams(x, y, width, height, videoSize, scale, mask);
    }

    // The saved form of an object's coordinates; coordinatesFromJson reads it back.
    public static JSONObject coordinatesToJson(ObjectEffectCoordinatesParams params) throws JSONException {
        return new JSONObject()
                .put("x", params.getX())
                .put("y", params.getY())
                .put("width", params.getWidth())
                .put("height", params.getHeight())
                .put("scale", params.getScale())
                .put("rotation", params.getRotation());
    }

    public static ObjectEffectCoordinatesParams coordinatesFromJson(JSONObject json) throws JSONException {
        return new ObjectEffectCoordinatesParams(
                (float) json.getDouble("x"),
                (float) json.getDouble("y"),
                (float) json.getDouble("width"),
                (float) json.getDouble("height"),
                (float) json.getDouble("scale"),
                (float) json.getDouble("rotation"));
    }

    // The saved form of a text effect in the session's "jallaLio" array; textEffectsFromJson reads
    // it back.
    public static JSONObject textEffectToJson(TextObjectEffect effect) {
        try {
            AppearanceParams appearance = effect.appearanceParams;
            JSONArray lineLengths = new JSONArray();
            if (appearance.lineLengths != null) {
                for (int length : appearance.lineLengths) {
                    lineLengths.put(length);
                }
            }
            JSONObject appearanceJson = new JSONObject()
                    .put("text", appearance.text)
                    .put("original_text", appearance.originalText)
                    .put("alignment", appearance.alignment)
                    .put("text_size", appearance.textSize)
                    .put("line_lengths", lineLengths)
                    .put("text_color", appearance.textColor)
                    .put("background_color", appearance.backgroundColor)
                    .put("typeface_id", appearance.typefaceId)
                    .put("fill_background", appearance.fillBackground)
                    .put("typeface_name", appearance.typefaceName)
                    .put("bold", appearance.isBold)
                    .put("effect_id", appearance.effectId);
            return new JSONObject()
                    .put("uuid", effect.uuid.getUuid().toString())
                    .put("coordinates", coordinatesToJson(effect.coordinatesParams))
                    .put("start_time", effect.startOnTimelineMs)
                    .put("duration", effect.effectDurationMs)
                    .put("timelineIndex", effect.timelineIndex)
                    .put("creation_time", effect.creationTimestampMs)
                    .put("bitmap_uri", effect.bitmapUri.toString())
                    .put("appearance", appearanceJson);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The text effects of a "jallaLio" array; an element that can't be read is left out.
    public static ArrayList<TextObjectEffect> textEffectsFromJson(JSONArray array) {
        ArrayList<TextObjectEffect> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                JSONObject appearanceJson = json.getJSONObject("appearance");
                JSONArray lineLengthsJson = appearanceJson.getJSONArray("line_lengths");
                int[] lineLengths = new int[lineLengthsJson.length()];
                for (int line = 0; line < lineLengths.length; line++) {
                    lineLengths[line] = lineLengthsJson.getInt(line);
                }
                AppearanceParams appearance = new AppearanceParams(
                        appearanceJson.getString("text"),
                        appearanceJson.optString("original_text", null),
                        appearanceJson.getInt("alignment"),
                        (float) appearanceJson.getDouble("text_size"),
                        lineLengths,
                        appearanceJson.getInt("text_color"),
                        appearanceJson.getInt("background_color"),
                        appearanceJson.getInt("typeface_id"),
                        appearanceJson.getBoolean("fill_background"),
                        appearanceJson.getString("typeface_name"),
                        appearanceJson.getBoolean("bold"),
                        appearanceJson.getLong("effect_id"));
                result.add(new TextObjectEffect(
                        new ParcelUuid(UUID.fromString(json.getString("uuid"))),
                        coordinatesFromJson(json.getJSONObject("coordinates")),
                        json.getLong("start_time"),
                        json.getLong("duration"),
                        json.getInt("timelineIndex"),
                        json.getLong("creation_time"),
                        Uri.parse(json.getString("bitmap_uri")),
                        appearance));
            } catch (JSONException | IllegalArgumentException e) {
                // left out: a damaged element does not drop the whole session
            }
        }
        return result;
    }

    public static ArrayList<TextObjectEffect> parseTextEffects(JSONArray array) {
        return textEffectsFromJson(array);
    }

    // The saved details of one camera recording in the session's "cameraRecordings" array (its file
    // name, effects, PiP, type, audio); parseCameraRecordings reads them back.
    public static JSONObject toJsonObject(SerializableCameraRecording recording) {
        try {
            JSONArray effects = new JSONArray();
            if (recording.effects != null) {
                // The camera's effects of the clip as CameraViewModel.collectAnalyticsParams names
                // them ("mask:...", "color:...", the speed).
                for (Object effect : recording.effects) {
                    effects.put(String.valueOf(effect));
                }
            }
            return new JSONObject()
                    .put("uri", recording.uri)
                    .put("effects", effects)
                    .put("pipApplied", recording.pipApplied)
                    .put("type", recording.type)
                    .put("containsAudio", recording.containsAudio)
                    .put("additional_audio_source_uri", String.valueOf(recording.additionalAudioSourceUri));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The camera recordings saved in the session's "cameraRecordings" array; none when it is
    // missing, and an element that can't be read is left out.
    public static List<SerializableCameraRecording> parseCameraRecordings(JSONObject sessionJson) {
        ArrayList<SerializableCameraRecording> result = new ArrayList<>();
        JSONArray array = sessionJson.optJSONArray("cameraRecordings");
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                JSONArray effects = json.optJSONArray("effects");
                ArrayList<String> effectNames = new ArrayList<>();
                for (int j = 0; effects != null && j < effects.length(); j++) {
                    effectNames.add(effects.getString(j));
                }
                result.add(new SerializableCameraRecording(
                        json.getString("uri"),
                        effectNames,
                        json.optBoolean("pipApplied", false),
                        json.getInt("type"),
                        json.optBoolean("containsAudio", true),
                        Uri.parse(json.optString("additional_audio_source_uri", ""))));
            } catch (JSONException e) {
                // left out: a damaged element does not drop the others
            }
        }
        return result;
    }
}

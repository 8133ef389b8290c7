package app.editor4;

import android.view.View;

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
}

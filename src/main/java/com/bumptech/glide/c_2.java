package com.bumptech.glide;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.draft.TimestampFormatter;
import app.enumnames.EnumNameHelper;
import com.fenriro.sdk.core.Rotation;
import session.SerializableVideoSource;

/**
 * Static helpers that the code calls under this name (a merged helper of this project, not
 * Glide). Times: N() units per second, so C turns microseconds into seconds.
 */
public final class c_2 {

    private c_2() {
    }

    /** Milliseconds as seconds, e.g. 500 gives 0.5. */
    public static double A(long ms) {
        return ms / 1000.0;
    }

    /** The smaller of the two; the first when they compare equal. */
    public static <T extends Comparable<? super T>> T B(T a, T b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    /** Microseconds as seconds, e.g. 10000 gives 0.01. */
    public static double C(long us) {
        return us / (double) N();
    }

    /** Pops the back stack down to the entry named tag, that entry included. */
    public static void H(FragmentManager fragmentManager, String tag) {
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Scales the bitmap down so that its longer side is at most maxSize, keeping the aspect
     * ratio. A bitmap that already fits is returned as it is.
     */
    public static Bitmap M(int maxSize, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = maxSize / (float) longer;
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /** Time units per second (nanoseconds): the time base of the export's and the trimmer's audio timestamps. */
    public static long N() {
        return 1000000000L;
    }

    /** Whether the launch extras ask for the second editor. */
    public static boolean P(Bundle extras) {
        return extras != null && extras.getBoolean("EXTRA_USE_EDITOR_V2", false);
    }

    /** Makes the view visible. */
    public static void U(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Whether any of the video ranges has picture-in-picture applied. */
    public static boolean i(List list) {
        return d_2.containsSelected(list);
    }

    /** The time in milliseconds, formatted for the default locale. */
    public static String q(TimestampFormatter formatter, long timeMs) {
        return formatter.format(timeMs, Locale.getDefault());
    }

    public static String q(TimestampFormatter formatter, float timeMs) {
        return q(formatter, (long) timeMs);
    }

    /** A click listener on the view that ignores clicks closer together than the interval. */
    public static void x0(View view, int interval, kotlin.jvm.functions.Function1<Object, kotlin.Unit> onClick) {
        app.util.AppUtils.setThrottledClickListener(view, interval, onClick);
    }

    /** Nanoseconds as whole milliseconds. */
    public static long r(long ns) {
        return ns / 1000000L;
    }

    /**
     * A saved video source read back from the object that SerializableVideoSource.toMap wrote
     * (keys uri, from, to, duration, rotation, type, pipApplied, additional_audio_source_uri,
     * containsAudio, uuid). A missing or malformed key throws JSONException or
     * IllegalArgumentException, so the caller drops the whole playlist.
     */
    public static SerializableVideoSource b(JSONObject json) throws JSONException {
        return new SerializableVideoSource(
                Uri.parse(json.getString("uri")),
                json.getLong("from"),
                json.getLong("to"),
                json.getLong("duration"),
                Rotation.valueOf(json.getString("rotation")),
                EnumNameHelper.parseVideoSourceType(json.getString("type")),
                json.optBoolean("pipApplied", false),
                Uri.parse(json.optString("additional_audio_source_uri", "")),
                json.optBoolean("containsAudio", true),
                UUID.fromString(json.getString("uuid")));
    }

    /** Koin's get(Class, qualifier, parameters) from Java: the instance the definitions give for the class. */
    public static <T> T s(Class<T> clazz, org.koin.core.qualifier.Qualifier qualifier,
            kotlin.jvm.functions.Function0<org.koin.core.parameter.ParametersHolder> parameters) {
        return org.koin.java.KoinJavaComponent.get(clazz, qualifier, parameters);
    }

    /**
     * A chooser popup of two items (icon before title), each closing the popup and running its
     * action; the caller shows it (showAsDropDown). Sized to its content, dismissed by a touch
     * outside.
     */
    public static android.widget.PopupWindow k(android.content.res.Resources resources, android.view.LayoutInflater inflater,
            int firstTitleRes, int firstIconRes, int secondTitleRes, int secondIconRes,
            kotlin.jvm.functions.Function0<?> firstAction, kotlin.jvm.functions.Function0<?> secondAction) {
        android.content.Context context = inflater.getContext();
        android.widget.LinearLayout content = new android.widget.LinearLayout(context);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.PopupWindow popup = new android.widget.PopupWindow(content,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) (12 * resources.getDisplayMetrics().density);
        int[][] items = {{firstTitleRes, firstIconRes}, {secondTitleRes, secondIconRes}};
        kotlin.jvm.functions.Function0<?>[] actions = new kotlin.jvm.functions.Function0<?>[]{firstAction, secondAction};
        for (int index = 0; index < items.length; index++) {
            android.widget.TextView item = new android.widget.TextView(context);
            item.setText(resources.getString(items[index][0]));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(items[index][1], 0, 0, 0);
            item.setCompoundDrawablePadding(padding);
            item.setPadding(padding, padding, padding, padding);
            kotlin.jvm.functions.Function0<?> action = actions[index];
            item.setOnClickListener(view -> {
                popup.dismiss();
                action.invoke();
            });
            content.addView(item);
        }
        popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }
}

package kotlinx.coroutines;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.camera2.VideoRecordRange;
import app.editor4.EditorUtils;
import app.media.ActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import session.BlurObjectEffect;
import session.SerializableVideoSource;

/**
 * Static helpers of this project gathered under this short name (not a kotlinx class): view
 * snapshots and animations, throttled clicks, media-format reads, and the JSON form of the saved
 * pixelation (blur) effects. Each member hands on to the library function it stands for where
 * there is one.
 */
public final class a0_2 {

    private a0_2() {
    }

    // androidx.core's View.drawToBitmap: the laid-out view drawn into a new bitmap of that config.
    /**
     * RGB to YUV coefficients for the frame reader's planar output (FrameOutput): three vec4 rows,
     * Y, U and V, each channel being w + dot(xyz, rgb) with colours in 0..1. i is BT.601 limited
     * range, j BT.601 full range, k BT.709 limited range, l BT.709 full range.
     */
    public static final float[] i = {
            0.256788f, 0.504129f, 0.097906f, 16f / 255f,
            -0.148223f, -0.290993f, 0.439216f, 128f / 255f,
            0.439216f, -0.367788f, -0.071427f, 128f / 255f,
    };
    public static final float[] j = {
            0.299f, 0.587f, 0.114f, 0f,
            -0.168736f, -0.331264f, 0.5f, 128f / 255f,
            0.5f, -0.418688f, -0.081312f, 128f / 255f,
    };
    public static final float[] k = {
            0.182586f, 0.614231f, 0.062007f, 16f / 255f,
            -0.100644f, -0.338572f, 0.439216f, 128f / 255f,
            0.439216f, -0.398942f, -0.040274f, 128f / 255f,
    };
    public static final float[] l = {
            0.2126f, 0.7152f, 0.0722f, 0f,
            -0.114572f, -0.385428f, 0.5f, 128f / 255f,
            0.5f, -0.454153f, -0.045847f, 128f / 255f,
    };

    public static Bitmap A(View view, Bitmap.Config config) {
        return ViewKt.drawToBitmap(view, config);
    }

    // The frame rate of a video format, stored either as an int or as a float; -1 when it is
    // neither.
    public static float C(MediaFormat format) {
        if (!format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            return -1f;
        }
        try {
            return format.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException notAnInt) {
            try {
                return format.getFloat(MediaFormat.KEY_FRAME_RATE);
            } catch (ClassCastException notAFloat) {
                return -1f;
            }
        }
    }

    // The average colour (each channel averaged) of the bitmap's rows [fromRow, toRow): the key
    // colour the green-screen picker reads from a frame.
    public static int E(int fromRow, int toRow, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] row = new int[width];
        long alpha = 0, red = 0, green = 0, blue = 0, count = 0;
        for (int y = fromRow; y < toRow; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int color : row) {
                alpha += Color.alpha(color);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
            }
            count += width;
        }
        if (count == 0) {
            return Color.TRANSPARENT;
        }
        return Color.argb((int) (alpha / count), (int) (red / count), (int) (green / count), (int) (blue / count));
    }

    // androidx.lifecycle's lifecycleScope of the owner (a fragment or an activity).
    public static LifecycleCoroutineScope G(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // A click listener that runs action only when the handler's interval has passed since the last
    // accepted tap, so quick repeated taps run it once.
    public static void K(View view, ActionHandler handler, Function1<? super View, ?> action) {
        view.setOnClickListener(clicked -> {
            if (handler.isIntervalElapsed()) {
                action.invoke(clicked);
            }
        });
    }

    // An animator (not started) that scales the view to scale on both axes from its current scale.
    public static ObjectAnimator R(View view, float scale) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
    }

    // Puts the cursor after the text just set or typed.
    public static void b(EditText editText, CharSequence text) {
        editText.setSelection(text == null ? 0 : Math.min(text.length(), editText.length()));
    }

    // Shows the drawable before the text, padding pixels away from it.
    public static void d(TextView textView, int drawableRes, int padding) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        textView.setCompoundDrawablePadding(padding);
    }

    // The saved form of a pixelation effect in the session's "pixelateOnVideo" array; g reads it
    // back.
    public static JSONObject e(BlurObjectEffect effect) {
        try {
            return new JSONObject()
                    .put("uuid", effect.uuid.getUuid().toString())
                    .put("coordinates", EditorUtils.coordinatesToJson(effect.coordinatesParams))
                    .put("start_time", effect.startOnTimelineMs)
                    .put("duration", effect.effectDurationMs)
                    .put("timelineIndex", effect.timelineIndex)
                    .put("creation_time", effect.creationTimestampMs)
                    .put("title", effect.title)
                    .put("titleIndex", effect.titleIndex)
                    .put("type", effect.type)
                    .put("bitmap_uri", effect.bitmapUri.toString())
                    .put("square_size", effect.squareSize);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The pixelation effects of a "pixelateOnVideo" array; an element that can't be read is left
    // out, the others are kept.
    public static ArrayList<BlurObjectEffect> g(JSONArray array) {
        ArrayList<BlurObjectEffect> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                result.add(new BlurObjectEffect(
                        new ParcelUuid(UUID.fromString(json.getString("uuid"))),
                        EditorUtils.coordinatesFromJson(json.getJSONObject("coordinates")),
                        json.getLong("start_time"),
                        json.getLong("duration"),
                        json.getInt("timelineIndex"),
                        json.getLong("creation_time"),
                        json.getString("title"),
                        json.getInt("titleIndex"),
                        json.getString("type"),
                        Uri.parse(json.getString("bitmap_uri")),
                        json.getInt("square_size")));
            } catch (JSONException | IllegalArgumentException e) {
                // left out: a damaged element does not drop the whole session
            }
        }
        return result;
    }

    // The saved sources of the given clips, in their order (what EditSession.saveEditorSession
    // writes for each clip).
    public static ArrayList<SerializableVideoSource> f(List<?> ranges) {
        ArrayList<SerializableVideoSource> sources = new ArrayList<>(ranges.size());
        for (Object item : ranges) {
            VideoRecordRange range = (VideoRecordRange) item;
            sources.add(new SerializableVideoSource(range.sourceUri, range.playFromMs, range.playToMs,
                    range.durationMs, range.rotation, range.type, range.pipApplied,
                    range.additionalAudioSourceUri, range.containsAudio, range.mediaId.getUuid()));
        }
        return sources;
    }

    // The cover image of a catalogue entry, wanted at about sizePx pixels; the catalogue's image
    // URLs take no size, so the URL is used as given. A missing URL gives Uri.EMPTY.
    public static Uri k(int sizePx, String url) {
        if (url == null || url.isEmpty()) {
            return Uri.EMPTY;
        }
        return Uri.parse(url);
    }

    // Guava's checkArgument with two int arguments for the message.
    public static void m(int first, int second, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(template, first, second));
        }
    }

    // Guava's checkArgument with one long argument for the message.
    public static void n(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(template, value));
        }
    }

    // Whether the encoder says it can take this format (MediaCodecInfo.CodecCapabilities).
    public static boolean t(MediaCodec codec, MediaFormat format) {
        MediaCodecInfo.CodecCapabilities capabilities =
                codec.getCodecInfo().getCapabilitiesForType(format.getString(MediaFormat.KEY_MIME));
        return capabilities.isFormatSupported(format);
    }
}

/*
 * Gathers static helpers for a media editing app: process and RAM details read from /proc,
 * resource lookups by name, device checks, fade volume for audio tracks, tinting of text-field end
 * icons, GL texture setup for decoded YUV frames, JSON round-tripping of sticker effects, and
 * copying of assets. The only mutable static state is pid, cmdLine and totalRamBytes, which act as
 * lazy caches filled on first use and reused later. Checked exceptions from I/O, futures and
 * Result failures pass through sneakyRethrow, so callers need not declare them. The class is
 * abstract and also declares drag and string-mapping hooks for subclasses, which none of the
 * static helpers call.
 */
package app.media.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;
import android.os.Debug;
import android.os.ParcelUuid;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.TintTypedArray;
import androidx.fragment.app.Fragment;

import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.core.effects.FadeEffectKt;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.internal.Symbol;

import androidx.core.view.ViewCompat;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;


import org.json.JSONArray;
import org.json.JSONObject;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import app.editor7.Keyframe;


import app.audio.mixer.MediaSource;
import music.track.MusicTrack;
import session.StickerObjectEffect;
import sequences.MapFactory;
import kotlin.Pair;
import kotlin.Result.Failure;
import sd.LoadErrorHandler;
import qc.MathUtils;
import kotlin.collections.CollectionsKt;
import eg.TimeRange;
import kotlin.ResultKt;
import androidx.appcompat.content.res.AppCompatResources;
import zf.MusicEffectFlows;
import p2.ArgChecks;
import androidx.core.graphics.drawable.DrawableCompat;

public abstract class AppUtils {

    /**
     * Shared log tag for the RAM, hashing, meminfo and close-failure messages below.
     */
    private static final String TAG = "FirebaseCrashlytics";

    public static final Symbol REMOVE_PREPARED = new Symbol("REMOVE_PREPARED");

    /**
     * Cached process id. 0 means not read yet; getProcessName fills it on first use.
     */
    public static int pid;
    /**
     * Cached process command line. It stays null until a read succeeds, so a failed read is tried
     * again on the next call.
     */
    public static String cmdLine;

    /**
     * Looks up a string resource by name in the app's package and falls back to a second name.
     * getIdentifier returns 0 for a missing name, which this method turns into null.
     */
    public static String getMappingFileId(Context context) {
        int resId = findResourceId(
                context,
                "com.google.firebase.crashlytics.mapping_file_id",
                "string");
        if (resId == 0) {
            resId = findResourceId(
                    context,
                    "com.crashlytics.android.build_id",
                    "string");
        }
        return resId == 0 ? null : context.getResources().getString(resId);
    }
    public static String getProcessName() {
        // Only a successful read is cached. Once cmdLine is set, later calls return it without
        // touching the file again.
        if (cmdLine == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }

            // Guards the file path so that a non-positive pid never builds a /proc path.
            if (pid > 0) {
                BufferedReader reader = null;
                try {
                    reader =
                            AppUtils.openFileReader(
                                    new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString());
                    // /proc/<pid>/cmdline separates arguments with NUL bytes. trim() removes
                    // characters at or below U+0020, which includes the trailing NUL, so a
                    // one-argument command line comes back clean.
                    cmdLine = reader.readLine().trim();
                } catch (IOException ignored) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }

        return cmdLine;
    }
    /**
     * Chooses the package to search by asking which package owns the app icon resource. If the
     * icon belongs to the framework ("android"), if there is no icon (0), or if the lookup throws,
     * it falls back to the context's own package name. The result is 0 when the name is not found
     * in that package.
     */
    public static int findResourceId(Context context, String resourceName, String resourceType) {
        Resources resources = context.getResources();
        int icon = context.getApplicationContext().getApplicationInfo().icon;
        String packageName;

        if (icon > 0) {
            try {
                packageName =
                        (context.getResources().getResourcePackageName(icon));
                if ("android".equals(packageName)) {
                    packageName = context.getPackageName();
                }
            } catch (Resources.NotFoundException e) {
                packageName = context.getPackageName();
            }
        } else {
            packageName = context.getPackageName();
        }
        return resources.getIdentifier(resourceName, resourceType, packageName);
    }

    /**
     * Returns the top edge of the window's visible display frame for the fragment's activity. When
     * the fragment has no activity, window or decor view, the zeroed Rect is never filled and the
     * method returns 0.
     */
    public static int getWindowVisibleTop(Fragment fragment) {
        EffectUtils.checkParameterNotNull(fragment, "<this>");
        Rect rect = new Rect();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            View decorView;
            if (window != null && (decorView = window.getDecorView()) != null) {
                decorView.getWindowVisibleDisplayFrame(rect);
            }
        }
        return rect.top;
    }

    /**
     * Splits the text on the unit suffix and parses the part before it. For example, "16384 KB"
     * split on "KB" gives ["16384 "]; trimmed and parsed, that is 16384, and times 1024 gives
     * 16777216. Text without a leading number throws NumberFormatException, which getTotalRamBytes
     * catches. Unboxing makes the multiplication run in long, so a GB count does not overflow int.
     */
    public static long parseMemoryValue(int sizeMultiplier, String target, String match) {

        String[] parts = target.split(match);
        Long memoryValue = Long.parseLong(parts[0].trim());
        return (memoryValue * sizeMultiplier);
    }

    /**
     * -1 means not computed yet. A computed 0 means the value could not be read, and it is cached
     * too, so a failed read is not tried again.
     */
    public static long totalRamBytes = -1;

    /**
     * Synchronized so that only one thread reads /proc/meminfo and writes the cache.
     */
    public static synchronized long getTotalRamBytes() {
        if (totalRamBytes == -1) {
            long sizeBytes;
            final File procMeminfo = new File("/proc/meminfo");
            final String totalRam = readMemTotal(procMeminfo);
            if (!TextUtils.isEmpty(totalRam)) {
                // Uppercasing lets the "kB" suffix used in /proc/meminfo match the "KB" check
                // below.
                final String units = totalRam.toUpperCase(Locale.US);

                try {
                    if (units.endsWith("KB")) {
                        sizeBytes = parseMemoryValue(1024, units, "KB");
                    } else if (units.endsWith("MB")) {
                        sizeBytes = parseMemoryValue(1024 * 1024, units, "MB");
                    } else if (units.endsWith("GB")) {
                        sizeBytes = parseMemoryValue(1024 * 1024 * 1024, units, "GB");
                    } else {
                        // Unknown units give a size of 0 rather than a guess. The null throwable
                        // logs the message without a stack trace.
                        Log.w(TAG, "Unexpected meminfo format while computing RAM: " + units, null);
                        sizeBytes = 0;
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Unexpected meminfo format while computing RAM: " + units, e);
                    sizeBytes = 0;
                }
            } else {
                sizeBytes = 0;
            }
            totalRamBytes = sizeBytes;
        }
        return totalRamBytes;
    }

    /**
     * Adds up element hash codes and counts a null as 0, as the Set.hashCode contract requires, so
     * equal sets give equal results whatever the iteration order. Overflow wraps silently. For
     * example, {1, 2} of Integers gives 1 + 2 = 3.
     */
    public static int computeSetHash(Set<?> set) {
        int sum = 0;
        for (Object element : set) {
            sum += element != null ? element.hashCode() : 0;
        }
        return sum;
    }

    /**
     * Lowercase lookup table indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
    };

    /**
     * Produces two lowercase hex characters per byte, high nibble first. For byte 0xAF, masking
     * gives 175; 175 >>> 4 is 10, which maps to 'a', and 175 & 0x0F is 15, which maps to 'f',
     * giving "af". Without the 0xFF mask the signed byte -81 would widen to a negative int and
     * index out of range.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Checks that the source URI can be opened by opening a stream and closing it at once; no data
     * is read. Any exception, such as a missing file or a denied permission, is logged with the
     * URI and gives false.
     */
    public static final boolean isUriAvailable(MediaSource mediaSource, Context context) {
        EffectUtils.checkParameterNotNull(mediaSource, "<this>");
        EffectUtils.checkParameterNotNull(context, "context");
        try {
            InputStream open = context.getContentResolver().openInputStream(mediaSource.getSourceUri());
            MathUtils.closeWithCause(open, null);
            return true;
        } catch (Exception e) {
            String message = "Uri is not available: " + mediaSource.getSourceUri();
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("VideoDetails", message, e);
            return false;
        }
    }

    /**
     * Heuristic check: known emulator markers in Build.PRODUCT or Build.HARDWARE, or no readable
     * android_id setting, count as an emulator.
     */
    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || androidId == null;
    }

    /**
     * A font scale of 1.3 or more counts as large. The boundary value 1.3 itself returns true.
     */
    public static boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= (float) 1.3;
    }

    /**
     * Each check returns as soon as it matches. A "test-keys" build tag and a su binary only count
     * on non-emulators, while a Superuser.apk file counts on any device.
     */
    public static boolean isRooted(Context context) {
        boolean isEmu = isEmulator(context);
        String buildTags = Build.TAGS;
        if (!isEmu && buildTags != null && buildTags.contains("test-keys"))
            return true;
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        File file = new File("/system/xbin/su");
        if (!isEmu && file.exists()) {
            return true;
        }
        return false;
    }


    /**
     * With an empty fade, the method only clamps volume to 0..1 and ignores the time. Otherwise,
     * times outside the range give 0, and the fade-in test runs before the fade-out test, so
     * fade-in wins where the two overlap. Example: range 1000..5000, fade-in 500, fade-out 1000,
     * volume 0.8. At 1250, (250/500)*0.8 gives 0.4. At 4500, fade-out starts at 4000, so
     * (1-500/1000)*0.8 gives 0.4. At 3000 the result is the clamped 0.8.
     */
    public static final float getFadeVolume(TimeRange timeRange, float volume, FadeEffect fadeEffect, int timeMs) {
        EffectUtils.checkParameterNotNull(timeRange, "<this>");
        EffectUtils.checkParameterNotNull(fadeEffect, "fadeEffect");

        if (FadeEffectKt.isEmpty(fadeEffect)) {
            volume = (EffectUtils.clampFloat(volume, 0.0f, 1.0f));
        } else {
            long j = (long) timeMs;
            if (j >= timeRange.startMs && j <= timeRange.endMs) {
                volume = (FadeEffectKt.getHasFadeIn(fadeEffect) && j <= fadeEffect.getFadeInDurationMs() + timeRange.startMs) ? (((float) (j - timeRange.startMs)) / ((float) fadeEffect.getFadeInDurationMs())) * volume : FadeEffectKt.getHasFadeOut(fadeEffect) && j >= timeRange.endMs - fadeEffect.getFadeOutDurationMs() ? (1.0f - (((float) (j - (timeRange.endMs - fadeEffect.getFadeOutDurationMs()))) / ((float) fadeEffect.getFadeOutDurationMs()))) * volume : EffectUtils.clampFloat(volume, 0.0f, 1.0f);
            } else {
                volume = 0.0f;
            }
        }
        return volume;
    }

    public static final float getAudioVolumeAt(MusicTrack musicTrack, int time) {
        EffectUtils.checkParameterNotNull(musicTrack, "<this>");

        TimeRange timeRange;
        Object unused = TimeRange.Companion;

        // The track's active range runs from its timeline start to that start plus its effect
        // duration, with both ends inclusive in getFadeVolume.
        timeRange = new TimeRange(musicTrack.getStartOnTimelineMs(), musicTrack.getStartOnTimelineMs() + musicTrack.getEffectDurationMs());

        return getFadeVolume(timeRange, musicTrack.getVolume(), musicTrack.getFadeEffect(), time);
    }

    /**
     * Resolves a stateful color list against the merged state of the layout and the icon, then
     * applies the resulting single color as a plain tint. A non-stateful list, a null list or a
     * missing drawable leaves the icon untouched, so the tint must be refreshed again after each
     * state change.
     */
    public static void applyIconTint(TextInputLayout view, CheckableImageButton icon,
                                     ColorStateList iconColorStateList) {
        final Drawable drawable = icon.getDrawable();
        if (icon.getDrawable() != null && iconColorStateList != null) {
            if (iconColorStateList.isStateful()) {
                int[] viewState = view.getDrawableState();
                int[] enabledState =
                        icon.getDrawableState();

                // Generate a state array which contains all the state from the layout and the icon
                final int[] newState =
                        Arrays.copyOf(viewState, viewState.length + enabledState.length);
                // Copy the icon state to the end
                System.arraycopy(
                        enabledState, 0, newState, viewState.length, enabledState.length);
                // getColorForState returns the list's default color when no entry matches the
                // merged state.
                final int iconColor = iconColorStateList.getColorForState(newState,
                        iconColorStateList.getDefaultColor());
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other drawables loaded from the same resource.
                Drawable tintedIcon = drawable.mutate();
                DrawableCompat.setTintList(tintedIcon, ColorStateList.valueOf(iconColor));
                icon.setImageDrawable(tintedIcon);
            }
        }
    }

    /**
     * Focusability follows either listener. Clicking and pressing follow only the click listener,
     * and long-clicking follows only the long-click listener passed in, which this method does not
     * attach.
     */
    public static void updateIconAccessibility(
            CheckableImageButton itself, View.OnLongClickListener iconOnLongClickListener) {
        final boolean hasClickListener = ViewCompat.hasOnClickListeners(itself);
        final boolean hasLongClickListener = iconOnLongClickListener != null;
        final boolean clickable = hasClickListener || hasLongClickListener;
        itself.setFocusable(clickable);
        itself.setClickable(hasClickListener);
        itself.setPressable(hasClickListener);
        itself.setLongClickable(hasLongClickListener);
        // The icon is important for accessibility only when it has a listener
        final int mode =
                !clickable ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        ViewCompat.setImportantForAccessibility(itself, mode);
    }


    /**
     * getBytes() uses the platform default charset, UTF-8 on Android. The result is 40 lowercase
     * hex characters for the 20-byte digest, or "" when SHA-1 is unavailable.
     */
    public static String hashSha1(String target) {
        byte[] bytes = target.getBytes();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Could not create hashing algorithm: SHA-1, returning empty string.", e);
            return "";
        }

        digest.update(bytes);
        return toHexString(digest.digest());
    }

    /**
     * Reads points as interleaved x,y pairs and rounds each coordinate to one decimal before it
     * widens the bounds. For [1.04, 2.26, 3.0, 0.5] the result is left 1.0, top 0.5, right 3.0,
     * bottom 2.3. A trailing unpaired value is skipped. An empty array leaves the infinite
     * starting bounds, which sort() turns into -inf..+inf.
     */
    public static RectF getBoundingRect(float[] points) {
        RectF boundingRect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            boundingRect.left = Math.min(x, boundingRect.left);
            boundingRect.top = Math.min(y, boundingRect.top);
            boundingRect.right = Math.max(x, boundingRect.right);
            boundingRect.bottom = Math.max(y, boundingRect.bottom);
        }
        boundingRect.sort();
        return boundingRect;
    }

    /**
     * Never returns. The RuntimeException return type only lets callers write "throw
     * sneakyRethrow(t)" so the type checker sees the path end.
     */
    static RuntimeException sneakyRethrow(Throwable t) { throw AppUtils.<RuntimeException>sneakyThrowHelper(t); }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is unchecked and erased, so
     * the original throwable, checked or not, is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrowHelper(Throwable t) throws T { throw (T) t; }

    /**
     * Returns normally unless o is a ResultFailure. A failure rethrows its exception unchanged,
     * checked or not. A failure with no exception ends with a NullPointerException.
     */
    public static void throwIfFailure(Object o) {
        // The throw sits inside the try so that the catch can pass a checked exception out through
        // sneakyRethrow without a throws clause. The NullPointerException also goes out unchanged
        // this way.
        try {
            if (o instanceof Failure) {
                Throwable exception = ((Failure) o).exception;
                if (exception != null) {
                    throw exception;
                }
                throw new NullPointerException("exception");
            }
        } catch (Throwable toThrow) {
            throw sneakyRethrow(toThrow);
        }
    }

    /**
     * Recolors only the four drawable types handled here; any other drawable is left as it is. For
     * vectors, SRC_IN keeps the shape's alpha and replaces its color.
     */
    public static final void setDrawableColor(Drawable drawable, int color) {
        EffectUtils.checkParameterNotNull(drawable, "<this>");
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(ColorStateList.valueOf(color));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        } else if (drawable instanceof VectorDrawable) {
            ((VectorDrawable) drawable).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Copies one decoded frame into textures that allocateFrameTextures has already sized with the
     * same DecodeParams, and the GL context must be current. Planar frames fill three R textures
     * (Y, then the two quarter-size chroma planes); other formats fill Y plus one interleaved
     * two-channel RG texture. Texture 0 is unbound at the end.
     */
    public static void uploadFrameTextures(DecodeParams decodeParams, ByteBuffer byteBuffer, int[] ids) {

        int width = decodeParams.alignedWidth;
        int height = decodeParams.alignedHeight;
        // Chroma rows are width/2 bytes, and GL unpacks with 4-byte row alignment by default. For
        // a width of 1284, the row is 642 bytes and 642 % 4 = 2, so alignment drops to 1. For a
        // width of 1280, the row is 640 bytes and needs no change.
        boolean useAlignment = ((width / 2) % 4) != 0;

        if (useAlignment) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }

        if (decodeParams.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            int lumaSize = width * height;
            int subSampling = width / 2;
            // The second chroma plane follows the Y plane (w*h) and the first quarter-size plane
            // (w*h/4). For 1280x720 that is 921600 + 230400 = 1152000.
            int secondChromaOffset = width * 5 * height / 4;

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, byteBuffer.position(0));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, subSampling, height / 2,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, byteBuffer.position(lumaSize));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[2]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, subSampling, height / 2,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, byteBuffer.position(secondChromaOffset));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, byteBuffer.position(0));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width / 2, height / 2,
                    GLES30.GL_RG, GLES20.GL_UNSIGNED_BYTE, byteBuffer.position(width * height));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // Puts back the default alignment of 4 so later uploads elsewhere are not affected by this
        // frame's setting.
        if (useAlignment) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        }
    }

    /**
     * Allocates immutable single-level storage with glTexStorage2D, sized to the aligned frame.
     * Storage created this way cannot be reallocated, so each texture id can go through this once;
     * a new size needs new textures.
     */
    public static void allocateFrameTextures(DecodeParams decodeParams, int[] ids) {
        int width = decodeParams.alignedWidth;
        int height = decodeParams.alignedHeight;

        if (decodeParams.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_R8, width, height);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
            int chromaWidth = width / 2;
            int chromaHeight = height / 2;
            GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_R8, chromaWidth, chromaHeight);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[2]);
            GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_R8, chromaWidth, chromaHeight);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_R8, width, height);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
            // Semi-planar chroma is half width and half height, with U and V interleaved as the
            // two channels of RG8.
            GLES30.glTexStorage2D(GLES20.GL_TEXTURE_2D, 1, GLES30.GL_RG8, width / 2, height / 2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    /**
     * Unlike applyIconTint, this always mutates the drawable, applies a non-stateful or null list
     * directly (null clears the tint), and sets a blend mode when one is given. A stateful list is
     * reduced to the one color for the current merged state of layout and icon.
     */
    public static void applyIconTintAndMode(
            TextInputLayout TilView, CheckableImageButton newIcon, ColorStateList iconColorStateList, PorterDuff.Mode mode) {
        Drawable icon = newIcon.getDrawable();
        if (icon != null) {
            icon = icon.mutate();
            if (iconColorStateList != null && iconColorStateList.isStateful()) {
                int[] rootState = TilView.getDrawableState();
                int[] iconState = newIcon.getDrawableState();
                int[] mergedState =
                        Arrays.copyOf(rootState, rootState.length + iconState.length);
                System.arraycopy(iconState, 0, mergedState, rootState.length, iconState.length);
                iconColorStateList = ColorStateList.valueOf(
                        iconColorStateList.getColorForState(mergedState, iconColorStateList.getDefaultColor()));
                DrawableCompat.setTintList(icon, iconColorStateList);
            } else {
                DrawableCompat.setTintList(icon, iconColorStateList);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(icon, mode);
            }
        }

        // mutate() may return a different instance, so the icon's drawable is replaced only when
        // it changed.
        if (newIcon.getDrawable() != icon) {
            newIcon.setImageDrawable(icon);
        }
    }

    /**
     * The policy is restored in finally, so it comes back even when the file is missing. The
     * returned reader is open, and the caller must close it.
     */
    public static BufferedReader openFileReader(String path) throws FileNotFoundException {
        // Temporarily allow disk reads so StrictMode does not flag opening the file.
        final StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(path));
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * Writes each field under the keys that parseEffects reads back, with the coordinates as a
     * nested object built by LoadErrorHandler.toJson.
     */
    public static JSONObject toJson(StickerObjectEffect effect) {
        EffectUtils.checkParameterNotNull(effect, "effect");
        return new JSONObject(MapFactory.mapOf(new Pair[]{
                new Pair("uuid", effect.uuid.toString()),
                new Pair("uri", effect.uri.toString()),
                new Pair("start_time", effect.startOnTimelineMs),
                new Pair("duration", effect.effectDurationMs),
                new Pair("timeline_index", effect.timelineIndex),
                new Pair("title", effect.title),
                new Pair("coordinates_params", LoadErrorHandler.toJson(effect.coordinatesParams)),
                new Pair("creation_timestamp", effect.creationTimestampMs),
                new Pair("is_hi_res", effect.isHiRes),
                new Pair("hi_res_url", effect.hiResUrl)
        }));
    }

    /**
     * Each entry is parsed on its own, and a Throwable from a missing key or a bad value is
     * wrapped by ResultKt.createFailure. Results that are ParseError are left out rather than
     * failing the whole array. Keys must match those written by toJson.
     */
    public static ArrayList parseEffects(JSONArray effectsJsonArray) {
        ArrayList effects;
        Object result;
        effects = new ArrayList();
        // Effects keep the array's order, but a skipped entry shifts the positions of later ones,
        // so list indexes need not match array indexes.
        for (int index = 0, length = effectsJsonArray.length(); index < length; ++index) {
            try {
                JSONObject jsonObject = effectsJsonArray.getJSONObject(index);
                ParcelUuid uuid;
                uuid = ParcelUuid.fromString(jsonObject.getString("uuid"));
                JSONObject coordinatesParamsJson;
                coordinatesParamsJson = jsonObject.getJSONObject("coordinates_params");
                EffectUtils.requireNonNullMsg(coordinatesParamsJson, "getJSONObject(FIELD_COORDINATES_PARAMS)");
                // Nested coordinates are decoded first, so a bad nested object ends this entry
                // before any other field is read.
                ObjectEffectCoordinatesParams coordinatesParams = LoadErrorHandler.fromJson(coordinatesParamsJson);
                long startOnTimelineMs = jsonObject.getLong("start_time");
                long effectDurationMs = jsonObject.getLong("duration");
                int timelineIndex = jsonObject.getInt("timeline_index");
                long creationTimestampMs = jsonObject.getLong("creation_timestamp");
                String uri = jsonObject.getString("uri");
                EffectUtils.requireNonNullMsg(uri, "getString(FIELD_URI)");
                // Uri.parse does not validate its input, so a malformed string still yields a Uri
                // here, and the problem only shows up when the Uri is used.
                Uri uri2 = Uri.parse(uri);
                EffectUtils.requireNonNullMsg(uri2, "parse(this)");
                String title = jsonObject.getString("title");
                boolean isHiRes = jsonObject.getBoolean("is_hi_res");
                String hiResUrl = jsonObject.getString("hi_res_url");
                EffectUtils.requireNonNullMsg(uuid, "uuid");
                EffectUtils.requireNonNullMsg(title, "getString(FIELD_TITLE)");
                EffectUtils.requireNonNullMsg(hiResUrl, "getString(FIELD_HI_RES_URL)");
                // The constructor takes its arguments in a different order from the JSON keys:
                // timelineIndex first and isHiRes last.
                result = new StickerObjectEffect(timelineIndex, startOnTimelineMs, effectDurationMs, creationTimestampMs, uri2, uuid, coordinatesParams, title, hiResUrl, isHiRes);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (result instanceof Failure) continue;
            effects.add((StickerObjectEffect) result);
        }
        return effects;
    }

    /**
     * Reads the whole asset into memory and copies it into a direct buffer, which is rewound so
     * reads start at position 0. The bytes are briefly held in up to three copies: the stream's
     * array, toByteArray's copy and the direct buffer. The stream is closed on both paths, and a
     * failure's throwable is passed to closeWithCause.
     */
    public static final ByteBuffer readAssetToBuffer(AssetManager manager, String path) {
        try {
            EffectUtils.checkParameterNotNull(manager, "<this>");
            InputStream inputStream = manager.open(path);
            ByteBuffer buffer;
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                EffectUtils.requireNonNullMsg(inputStream, "it");
                EditorUtils.copyStream(inputStream, outputStream, 10240);
                byte[] bytes = outputStream.toByteArray();
                buffer = ByteBuffer.allocateDirect(bytes.length);
                buffer.put(bytes).rewind();
            } catch (Throwable th) {
                MathUtils.closeWithCause(inputStream, th);
                throw th;
            }
            MathUtils.closeWithCause(inputStream, null);
            return buffer;
        } catch (Throwable toThrow) {
            throw sneakyRethrow(toThrow);
        }
    }

    /**
     * Does nothing for null. Only an IOException from close() is caught and logged with the given
     * message; other exceptions propagate.
     */
    public static void closeQuietly(Closeable closeable, String errorMsg) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioException) {
                Log.e(TAG, errorMsg, ioException);
            }
        }
    }

    /**
     * Returns the text after the first "MemTotal" key. For a line "MemTotal:   3867772 kB",
     * splitting on a colon with its surrounding spaces, limited to 2 parts, gives "3867772 kB".
     * The result is null when the file is missing, no such line exists, or reading fails.
     */
    public static String readMemTotal(File source) {
        if (!source.exists()) {
            return null;
        }

        String[] parts;
        String line;
        String value = null;
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(source), 1024);
            while ((line = br.readLine()) != null) {
                parts = Pattern.compile("\\s*:\\s*").split(line, 2);
                if (parts.length > 1 && parts[0].equals("MemTotal")) {
                    value = parts[1];
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing " + source, e);
        } finally {
            // Runs whether or not the loop broke early, so the reader is closed after the break as
            // well.
            closeQuietly(br, "Failed to close system file reader.");
        }
        return value;
    }

    /**
     * FileOutputStream truncates an existing file. On failure, both streams are closed (the output
     * is flushed first) before the throwable is rethrown, and any bytes already written stay in
     * the file.
     */
    public static final void copyAssetToFile(AssetManager manager, String sourcePath, File file) {
        try {
            EffectUtils.checkParameterNotNull(manager, "<this>");
            EffectUtils.checkParameterNotNull(sourcePath, "sourcePath");

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = manager.open(sourcePath);
                FileOutputStream fileOutputStream =
                        new FileOutputStream(file);
                outputStream = fileOutputStream;
                EditorUtils.copyStreamDefault(inputStream, fileOutputStream);
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.flush();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                throw th;
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (Throwable toThrow) {
            throw sneakyRethrow(toThrow);
        }
    }
    /**
     * Builds a new list of new Keyframe objects with the same index, x and y, so changes to the
     * copies do not reach the originals. Every element must be a Keyframe or a ClassCastException
     * is thrown.
     */
    public static final ArrayList copyKeyframes(ArrayList keyframes) {
        EffectUtils.checkParameterNotNull(keyframes, "<this>");

        ArrayList copies = new ArrayList();
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(keyframes, 10));
        for (Keyframe keyframe : (ArrayList<Keyframe>) keyframes) {
            results.add(copies.add(new Keyframe(keyframe.index, keyframe.x, keyframe.y)));
        }
        return copies;
    }
    /**
     * Copies two levels deep: each stack entry must be a list of Keyframes and is copied through
     * copyKeyframes. Stack iteration runs from bottom to top, and addAll appends in that order, so
     * the copy keeps the same top element.
     */
    public static final Stack copyStack(Stack stack) {
        EffectUtils.checkParameterNotNull(stack, "<this>");

        Iterable entries = CollectionsKt.toList(stack);
        ArrayList copies = new ArrayList();
        ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (ArrayList entry : (Iterable<ArrayList>) entries) {
            results.add(copies.add(copyKeyframes(entry)));
        }
        Stack copy = new Stack();
        copy.addAll(copies);
        return copy;
    }

    /**
     * Follows the Set.equals contract. The same reference is equal at once, and sizes are compared
     * before containsAll. A NullPointerException or ClassCastException from containsAll, thrown
     * when a set rejects nulls or foreign types, counts as not equal.
     */
    public static boolean setEquals(Set<?> set1, Object object) {
        boolean containsAll;
        if (set1 == object) return true;
        if (object instanceof Set) {
            Set set2 = (Set) object;
            try {
                containsAll = set1.size() == set2.size() && set1.containsAll(set2);
            } catch (NullPointerException | ClassCastException ignored) {
                containsAll = false;
            }
            return containsAll;
        }
        return false;
    }

    /**
     * Defaults to true when there is no context, no resources, or no resource by that name. A bool
     * resource wins over a string resource of the same name. A string resource goes through
     * Boolean.parseBoolean, so only "true", in any case, gives true.
     */
    public static boolean getBooleanResource(Context context, String name) {
        if (context == null) {
            return true;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return true;
        }
        int resourceId = findResourceId(context, name, "bool");

        if (resourceId > 0) {
            return resources.getBoolean(resourceId);
        }
        resourceId = findResourceId(context, name, "string");
        if (resourceId > 0) {
            return Boolean.parseBoolean(context.getString(resourceId));
        }
        return true;
    }

    /**
     * An attribute that holds a resource id is resolved through AppCompatResources first. An
     * inline color, a missing id, or a null from AppCompat falls back to the TypedArray's own
     * lookup.
     */
    public static ColorStateList getTypedColorStateList(Context context, TypedArray attrArray, int index) {
        ColorStateList colorStateList = null;
        if (attrArray.hasValue(index)) {
            final int resourceId = attrArray.getResourceId(index, 0);
            if (resourceId != 0) {
                colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attrArray.getColorStateList(index);
    }

    /**
     * Same resolution order as getTypedColorStateList, applied to a TintTypedArray.
     */
    public static ColorStateList getColorStateListFromAttrs(Context context, TintTypedArray tintArray, int index) {
        ColorStateList colorStateList = null;
        if (tintArray.hasValue(index)) {
            final int resourceId = tintArray.getResourceId(index, 0);
            if (resourceId != 0) {
                colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintArray.getColorStateList(index);
    }

    /**
     * Lists the corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
     * Passing the result to getBoundingRect gives the rectangle back, rounded to one decimal.
     */
    public static float[] rectToPoints(RectF rect) {
        float[] floatArr = new float[8];
        floatArr[0] = rect.left;
        floatArr[1] = rect.top;
        floatArr[2] = rect.right;
        floatArr[3] = rect.top;
        floatArr[4] = rect.right;
        floatArr[5] = rect.bottom;
        floatArr[6] = rect.left;
        floatArr[7] = rect.bottom;
        return floatArr;
    }

    /**
     * 0 throws NullPointerException, 6 returns null, and values outside 1..6 throw NoWhenBranchMatchedException. The others
     * return their localized message.
     */
    public static final String getTrackValidationMessage(int error, Context context) {
        String str;
        Context targetContext;
        ArgChecks.checkNotNull(error, "<this>");
        if (error == 0) {
            throw null;
        }
        int resId;
        switch (error) {
            case 1:
                resId = R.string.track_validation_error_broken;
                targetContext = context;
                str = null;
                break;
            case 2:
                resId = R.string.track_validation_error_path;
                targetContext = context;
                str = null;
                break;
            case 3:
                resId = R.string.track_validation_error_network_uri;
                targetContext = context;
                str = null;
                break;
            case 4:
                resId = R.string.track_validation_error_not_supported;
                targetContext = context;
                str = null;
                break;
            case 5:
                resId = R.string.track_validation_error_min_duration;
                targetContext = context;
                str = null;
                break;
            case 6:
                str = null;
                targetContext = context;
                resId = 0;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // resId 0 marks an error code with no message, so the method returns str, which is null.
        if (resId != 0) {
            return targetContext.getString(resId);
        }
        return str;
    }

    /**
     * Builds a bit mask: 1 for an emulator, 2 for rooted, 4 for a debugger attached or awaited. An
     * emulator with a debugger attached gives 1 | 4 = 5. isRooted runs the emulator check again
     * internally.
     */
    public static int getDebugFlags(Context context) {
        int flags = (isEmulator(context) ? 1 : 0);

        if (isRooted(context)) {
            flags |= 2;
        }

        if ((Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
            flags |= 4;
        }

        return flags;
    }

    public static int getDimensionPixelSizeCompat(Context context, TypedArray attrs, int index, int defValue) {
        final TypedValue value = new TypedValue();
        // When the attribute is a plain value or a resource, TypedArray resolves it directly. Only
        // a theme-attribute reference (TYPE_ATTRIBUTE) needs a lookup in the theme.
        if (!attrs.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attrs.getDimensionPixelSize(index, defValue);
        }
        // For TYPE_ATTRIBUTE, value.data holds the referenced attribute id, which is resolved
        // against the current theme. The temporary array must be recycled after the read.
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        defValue = styledAttrs.getDimensionPixelSize(0, defValue);
        styledAttrs.recycle();
        return defValue;
    }

    /**
     * Requires a future that has already finished and throws IllegalStateException otherwise.
     * get() is retried after each interrupt, and the interrupt flag is set again before the method
     * returns or throws, so callers still see the interrupt. An ExecutionException or
     * CancellationException from get() is rethrown unchanged.
     */
    public static void awaitFuture(Future<?> future) {
        try {
            boolean interrupted = false;

            if (!future.isDone()) {
                throw new IllegalStateException(
                        EditorUtils.formatMessage(
                                "Future was expected to be done: %s", future));
            }
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException ex) {
                    interrupted = true;
                } catch (Throwable ex) {
                    if (interrupted)
                        Thread.currentThread().interrupt();
                    throw ex;
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
        } catch (Throwable toThrow) {
            throw sneakyRethrow(toThrow);
        }
    }

    /**
     * An attribute holding a resource id is loaded through MusicEffectFlows.getDrawable first. No
     * id, or a null from that call, falls back to TypedArray.getDrawable.
     */
    public static Drawable getDrawableAttr(Context context, TypedArray attrs, int index) {
        Drawable drawable = null;
        if (attrs.hasValue(index)) {
            final int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                drawable = MusicEffectFlows.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * Hooks a subclass must implement; no static helper in this class calls them.
     */
    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    /**
     * Default capture hook that does nothing, so subclasses override it only when they need it.
     */
    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract List mapStrings(String k, List values);

    /**
     * Both defaults return 0 until a subclass overrides them.
     */
    public int getViewDragRange(View child) {
        return 0;
    }

    public int getMaxDragOffset() {
        return 0;
    }

}

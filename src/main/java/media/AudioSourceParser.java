package media;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;

/**
 * Static helpers that the code calls under this name: the SDK description sent with the licence
 * session's "init" events, and library functions (file and view-group helpers).
 */
public final class AudioSourceParser {

    private AudioSourceParser() {
    }

    /** The video editor SDK and the device it runs on, for the "init" event. */
    public static Map<String, String> buildEditorSdkInfo() {
        return buildSdkInfo("video_editor");
    }

    /** The photo editor SDK and the device it runs on, for the "init_pe" event. */
    public static Map<String, String> buildPhotoEditorSdkInfo() {
        return buildSdkInfo("photo_editor");
    }

    private static Map<String, String> buildSdkInfo(String sdk) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("sdk", sdk);
        info.put("platform", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
        info.put("device_manufacturer", Build.MANUFACTURER);
        info.put("device_model", Build.MODEL);
        return info;
    }

    /** kotlin.io's File.writeBytes: replaces the file's content with the bytes. */
    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    /** androidx.core's ViewGroup.children: the group's child views in order. */
    public static Sequence<View> children(ViewGroup group) {
        return ViewGroupKt.getChildren(group);
    }

    /** The files that the check does not pick out, in their order (the camera leaves out its empty recordings). */
    public static File[] filterFiles(File[] files, kotlin.jvm.functions.Function1 exclude) {
        java.util.ArrayList<File> kept = new java.util.ArrayList<>(files.length);
        for (File file : files) {
            if (!((Boolean) exclude.invoke(file))) {
                kept.add(file);
            }
        }
        return kept.toArray(new File[0]);
    }

    /** Bytes of one sample of one channel for an AudioFormat encoding. */
    public static int bytesPerSample(int encoding) {
        return sdk.core.lib.audio.AudioFormats.getBytesPerSample(encoding);
    }

    /** fg.renderTextBitmap under the name the captions timeline (TimelineLambda) uses. */
    public static android.graphics.Bitmap renderTextBitmap(android.content.Context context, java.util.List<String> lines, String url,
            android.text.TextPaint textPaint, android.graphics.Paint backgroundPaint, boolean fillBackground, int gravity,
            float padding, float cornerRadius) {
        return fg.TextBitmapsKt.renderTextBitmap(context, lines, url, textPaint, backgroundPaint, fillBackground, gravity, padding,
                cornerRadius);
    }
}

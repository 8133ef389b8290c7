package app.editor4;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.files.Logger2;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Static helpers the code reaches under this name: the SDK logger and small library calls
 * (Koin's Android context, Kotlin's setOf, file reading, continuation interception).
 */
public class AppLogs {

    /** The logger in use until the host registers its own. */
    public static final Logger2 DEFAULT_LOGGER = new Logger2() {
    };

    /** The SDK logger; VideoCreationActivity's start replaces it with the host's. */
    public static Logger2 logger = DEFAULT_LOGGER;

    public static final Logger2 INSTANCE = DEFAULT_LOGGER;
    public static final Logger2 defaultLogger = DEFAULT_LOGGER;
    public static final Logger2 d = DEFAULT_LOGGER;

    protected AppLogs() {
    }

    /**
     * The bitmap scaled to cover size and cropped to it around its centre (a slideshow frame); recycleSource
     * frees the input once the copy exists.
     */
    public final android.graphics.Bitmap scaleAndCrop(android.util.Size size, android.graphics.Bitmap bitmap, boolean recycleSource) {
        float scale = Math.max(size.getWidth() / (float) bitmap.getWidth(), size.getHeight() / (float) bitmap.getHeight());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size.getWidth() - bitmap.getWidth() * scale) / 2f, (size.getHeight() - bitmap.getHeight() * scale) / 2f);
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(size.getWidth(), size.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(result).drawBitmap(bitmap, matrix, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        if (recycleSource) {
            bitmap.recycle();
        }
        return result;
    }

    public static Context androidContext(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    public static Context appContext(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    public static Application application(Scope scope) {
        return ModuleExtKt.androidApplication(scope);
    }

    @SafeVarargs
    public static <T> Set<T> asSet(T... elements) {
        return SetsKt.setOf(elements);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Continuation<T> interceptedContinuation(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static String readText(File file) {
        return FilesKt.readText(file, StandardCharsets.UTF_8);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, StandardCharsets.UTF_8);
    }

    // Copies the file a file:// Uri points at to target (replacing it) and gives target's Uri.
    public static android.net.Uri copyToFile(android.net.Uri source, File target) {
        FilesKt.copyTo(androidx.core.net.UriKt.toFile(source), target, true, 8192);
        return android.net.Uri.fromFile(target);
    }
}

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
public final class AppLogs {

    /** The logger in use until the host registers its own. */
    public static final Logger2 DEFAULT_LOGGER = new Logger2() {
    };

    /** The SDK logger; VideoCreationActivity's start replaces it with the host's. */
    public static Logger2 logger = DEFAULT_LOGGER;

    public static final Logger2 INSTANCE = DEFAULT_LOGGER;
    public static final Logger2 defaultLogger = DEFAULT_LOGGER;
    public static final Logger2 d = DEFAULT_LOGGER;

    private AppLogs() {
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

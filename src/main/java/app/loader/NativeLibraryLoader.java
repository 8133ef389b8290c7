package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import arrays.ArraySlice;
import bitmap.BitmapPool;
import bytes.ByteBufferUtil;
import engine.Resource;
import executors.WrappedExecutor;
import factories.ObjectFactory;
import factories.ObjectResetter;
import gif.GifDrawable;
import gifdecoder.GifDecoder;
import inject.Provider;
import load.Options;
import load.ResourceEncoder;
import logging.Logger;
import nativelib.ZipLibraryEntry;
import pause.control.LifecycleListener;
import pause.control.ListenerRegistry;
import pause.control.Pausable;
import pause.control.Stoppable;
import resource.BitmapCallbacks;
import resource.BytesResource;
import resource.DecodeCallbacks;
import storage.EventStoreSchema;
import transcode.ResourceTranscoder;

public final class NativeLibraryLoader implements ModelLoaderFactory, DecodeCallbacks, BitmapCallbacks,
        ResourceEncoder, ResourceTranscoder, ListenerRegistry, Stoppable, Pausable, ObjectFactory,
        ObjectResetter, Provider {
    /**
     * Selects the branch in get and build. The no-argument constructor sets 7, which falls to the
     * default branch of both.
     */
    public int type;

    public NativeLibraryLoader(int type) {
        this.type = type;
    }

    /**
     * Does nothing for null and swallows an IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * For each APK, opening is tried up to five times, and the APK is skipped if every attempt
     * fails. ABIs are checked in the given order and the first existing entry wins. Example: abis
     * {arm64-v8a, armeabi-v7a} with libfoo.so look up lib/arm64-v8a/libfoo.so first. The returned
     * entry keeps the ZipFile open; the zip is closed here only when no entry is found.
     */
    public static ZipLibraryEntry findLibraryInApk(Context context, String[] abis, String fileName, Logger logger) {
        int len = abis.length;
        for (String apkPath : getApkPaths(context)) {

            ZipFile zipFile = null;
            for (int i = 0; i < 5; i++) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }

            if (zipFile == null) {
                continue;
            }

            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < len; j++) {
                    String entry = "lib" + File.separatorChar + abis[j] + File.separatorChar + fileName;
                    Logger.debug("Looking for %s in APK %s...", new Object[]{entry, apkPath});
                    ZipEntry zipEntry = zipFile.getEntry(entry);
                    if (zipEntry != null) {
                        return new ZipLibraryEntry(zipFile, 8, zipEntry);
                    }
                }
            }

            closeQuietly(zipFile);
        }
        return null;
    }

    public static String[] findAbiDirs(Context context, String fileName) {
        // The file name goes into the pattern unescaped, so a dot in it matches any character. The
        // group excludes the separator, so only entries exactly one folder below lib match.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + fileName);
        // Using a set merges ABIs found in several APKs, and it leaves the order of the returned
        // array unspecified. Example: lib/x86/libfoo.so and lib/arm64-v8a/libfoo.so yield x86 and
        // arm64-v8a, while lib/arm64-v8a/sub/libfoo.so is ignored.
        HashSet<String> abis = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                Matcher matcher = pattern.matcher(name);
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * A name already in lib...so form is kept as is; otherwise the platform mapping is used, so
     * foo becomes libfoo.so on Android.
     */
    public static String getLibraryFileName(String library) {
        return library.startsWith("lib") && library.endsWith(".so") ? library : System.mapLibraryName(library);
    }

    /**
     * The base APK always comes first, followed by any split APKs in their given order; with no
     * splits, the array holds only the base path.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] apkPaths = new String[strArr.length + 1];
        apkPaths[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, apkPaths, 1, strArr.length);
        return apkPaths;
    }

    /**
     * Writes the decoder's raw bytes through a read-only view, so the original buffer's position
     * is left untouched. Returns false on IOException and logs only when warn logging is enabled
     * for the tag.
     */
    @Override
    public final boolean encode(Object data, File file, Options options) {
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();
        boolean success;
        try {
            ByteBufferUtil.toFile(((GifDecoder) drawable.state.frameLoader.gifDecoder).rawData.asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Ignores the decoded bitmap and pool; onObtainBounds, teardown and removeListener likewise do
     * nothing.
     */
    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
    }

    @Override
    public final void onObtainBounds() {
    }

    /**
     * Starts the listener at once rather than storing it, which is why removeListener has nothing
     * to undo.
     */
    @Override
    public final void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
    }

    /**
     * Type 27 builds a new single-thread executor on every call. Type 28 returns a constant
     * string, and any other type returns 4.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 27:
                return new WrappedExecutor(Executors.newSingleThreadExecutor());
            case 28:
                return "com.google.android.datatransport.events";
            default: {
                List migrations = EventStoreSchema.MIGRATIONS;
                return 4;
            }
        }
    }

    /**
     * Because the buffer comes from asReadOnlyBuffer, isReadOnly() is true and slice stays null.
     * The bytes are therefore copied into a new array.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        ByteBuffer buffer = ((GifDecoder) ((GifDrawable) resource.get()).state.frameLoader.gifDecoder).rawData.asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            slice = new ArraySlice(array, arrayOffset, limit);
        } else {
            slice = null;
        }
        byte[] bytes;
        if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
            bytes = buffer.array();
        } else {
            // The copy is read from position 0 up to limit, so a 1024-byte limit gives a 1024-byte
            // array, and the source buffer's position does not move.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }

    /**
     * Returns a new empty list on each call.
     */
    @Override
    public final Object create() {
        return new ArrayList<>();
    }

    /**
     * Types 1 to 3 wrap the registry's Uri loaders for AssetFileDescriptor, ParcelFileDescriptor
     * and InputStream in mode 0. Type 4 builds a UrlModelLoader over SourceUrl streams. Any other
     * type wraps the SourceUrl stream loader in mode 1.
     */
    @Override
    public final ModelLoader build(LoaderRegistry registry) {
        switch (this.type) {
            case 1:
                return new WrappingModelLoader(registry.build(Uri.class, AssetFileDescriptor.class), 0);
            case 2:
                return new WrappingModelLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 3:
                return new WrappingModelLoader(registry.build(Uri.class, InputStream.class), 0);
            case 4:
                return new UrlModelLoader(registry.build(SourceUrl.class, InputStream.class));
            default:
                return new WrappingModelLoader(registry.build(SourceUrl.class, InputStream.class), 1);
        }
    }

    @Override
    public final int getEncodeStrategy(Options options) {
        return 1;
    }

    public NativeLibraryLoader() {
        this(7);
    }
}

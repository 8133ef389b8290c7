/*
 * Builds a thumbnail for an image URI. It reads the image's pixel bounds without decoding pixels,
 * then reads its EXIF rotation, swaps width and height for sideways images and rounds odd sides up
 * to even. It then chooses an output size, which is either the image's own size or one resolved
 * against the performance profile's effect resolution. Last, it awaits a generation task that
 * receives the target file and a one-item list built from the URI. The constructor only stores
 * collaborators and builds a coroutine scope; loadThumbnail is a static suspending function that
 * takes the instance explicitly.
 */
package app.stories;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;

import app.camera2.ResolutionSizeCalculator;
import app.di5.CoreServiceKey;
import app.editor.model.EditorConfig;
import app.media.CameraSource;
import app.media.RecordState;
import app.slideshow.FileMediaItem;
import player.AspectRatios;
import player.ConfigHolder;
import player.DispatcherConfig;
import player.ExportQueue;
import player.PerformanceHolder;
import player.Resolution;
import session.EditorSessionSource;

import common.MathUtils;

import files.AudioSourceParser;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.EffectUtils;

public final class ThumbnailGenerator implements RecordState {
    public final Context context;
    public final CameraSource executor;
    public final EditorSessionSource requestOptions;
    public final CoroutineScope scope;
    public final EditorConfig sizeLimits;
    /**
     * Supplies the effect resolution whose height caps the thumbnail size.
     */
    public final PerformanceHolder sizeResolver;
    /**
     * Used as a ResolutionSizeCalculator when the image is too large, so its runtime type must be
     * one or the cast fails.
     */
    public final ExportQueue sourceProvider;

    public ThumbnailGenerator(EditorSessionSource editorSessionSource, EditorConfig editorConfig, ExportQueue exportQueue, PerformanceHolder performanceHolder, CameraSource cameraSource, Context context) {
        this.requestOptions = editorSessionSource;
        this.sizeLimits = editorConfig;
        this.sourceProvider = exportQueue;
        this.sizeResolver = performanceHolder;
        this.executor = cameraSource;
        this.context = context;
        DispatcherConfig dispatcherConfig = ConfigHolder.config;
        // The scope runs on the default dispatcher from the shared dispatcher configuration.
        this.scope = EffectUtils.withJobContext(ConfigHolder.config.defaultDispatcher);
    }

    /**
     * Returns COROUTINE_SUSPENDED when the await suspends, otherwise Unit; if the URI cannot be
     * opened or its bounds cannot be read, nothing is generated and Unit is returned.
     */
    public static final Object loadThumbnail(ThumbnailGenerator thumbnailGenerator, Uri uri, File file, Continuation continuation) throws IOException {
        Context context = thumbnailGenerator.context;
        ParcelFileDescriptor boundsDescriptor = AudioSourceParser.openDescriptor(context, uri);
        if (boundsDescriptor != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the header is decoded, so outWidth and outHeight
            // are filled and no bitmap is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(boundsDescriptor.getFileDescriptor(), null, options);
            try {
                // A close failure is ignored because the bounds have already been read.
                boundsDescriptor.close();
            } catch (IOException ignored) {
            }
            // Both sides stay -1 when the bounds decode failed, and then no thumbnail is made.
            if (options.outHeight != -1 && options.outWidth != -1) {
                Integer rotation = null;
                // A second descriptor is opened because the first is already consumed and closed.
                ParcelFileDescriptor orientationDescriptor = AudioSourceParser.openDescriptor(context, uri);
                if (orientationDescriptor != null) {
                    try {
                        // Any failure while reading EXIF closes the descriptor with the cause
                        // attached and is then rethrown, so the method fails rather than assuming
                        // no rotation.
                        rotation = new Integer(new ExifInterface(orientationDescriptor.getFileDescriptor()).getRotationDegrees());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            MathUtils.closeFinally(orientationDescriptor, e);
                        }
                    }
                    MathUtils.closeFinally(orientationDescriptor, null);
                }
                Pair pair;
                // A sideways image swaps width and height; odd sizes are rounded up to even
                if (rotation != null && (rotation.intValue() == 90 || rotation.intValue() == 270)) {
                    // For example, a 1081x1920 image rotated by 90 degrees gives the pair (1920,
                    // 1082).
                    Integer[] dimensions = new Integer[2];
                    int height = options.outHeight;
                    dimensions[0] = new Integer(height % 2 == 1 ? height + 1 : height);
                    int width = options.outWidth;
                    dimensions[1] = new Integer(width % 2 == 1 ? width + 1 : width);
                    pair = new Pair(dimensions[0], dimensions[1]);
                } else {
                    Integer[] dimensions = new Integer[2];
                    int width = options.outWidth;
                    dimensions[0] = new Integer(width % 2 == 1 ? width + 1 : width);
                    int height = options.outHeight;
                    dimensions[1] = new Integer(height % 2 == 1 ? height + 1 : height);
                    pair = new Pair(dimensions[0], dimensions[1]);
                }
                int targetWidth = ((Number) pair.getFirst()).intValue();
                int targetHeight = ((Number) pair.getSecond()).intValue();
                // The ratio is width over height after rotation and rounding.
                AspectRatio aspectRatio = new AspectRatio((double) targetWidth / targetHeight);
                Resolution resolution = thumbnailGenerator.sizeResolver.performance.effectSize;
                // Since && binds tighter than ||, the size is resolved when the height exceeds the
                // cap or when a portrait image's width exceeds it. For example, 1082x1920 against
                // a cap height of 1280 is resolved, because 1920 > 1280.
                Size size = AspectRatios.isPortrait(aspectRatio) && targetWidth > resolution.height || targetHeight > resolution.height ? ((ResolutionSizeCalculator) thumbnailGenerator.sourceProvider).resolveSize(resolution, aspectRatio) : new Size(targetWidth, targetHeight);
                EditorConfig editorConfig = thumbnailGenerator.sizeLimits;
                // The media item carries the configured slideshow duration, and the gallery
                // animation flag is passed along with it.
                Object result = MathUtils.await(CoreServiceKey.generateThumbnail(context, size, file, MathUtils.listOf(new FileMediaItem(uri, editorConfig.slideShowSourceVideoDurationMs)), editorConfig.slideShowFromGalleryAnimationEnabled), continuation);
                // The suspension marker must be returned unchanged so the caller's coroutine
                // resumes later; any other result is discarded.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        }
        return Unit.INSTANCE;
    }
}

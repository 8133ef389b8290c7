/*
 * Turns a chosen picture into background script commands. buildCommands takes the picture's uri
 * and converts any format other than jpg, jpeg or png into a downscaled, EXIF-rotated JPEG in the
 * cache directory. It then opens a file descriptor and returns setBgTextureByFd and rotateBg
 * calls. The open descriptor and any converted temporary file stay in currentDescriptor and
 * currentUri until release closes and deletes them. buildCommands calls release itself before it
 * opens a new descriptor. getImages lists the bundled images under the effects storage directory.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.webkit.MimeTypeMap;


import app.audio.mixer.Releasable;
import app.camera2.ResolutionSizeCalculator;
import app.enumnames.EnumNameHelper;
import app.files.CoreFileExtKt;
import app.media.source.EmptySource;
import app.media.source.MediaSource;
import app.media.source.PictureSource;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.ArEffectInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import collect.MathUtils;
import collections.ArrayUtils;
import kotlin.collections.EmptyList;
import java.util.Comparator;
import exif.ExifReader;
import launch.ExportLaunchStep;
import player.Resolution;
import app.editor4.EffectUtils;

public final class FileBackgroundSource extends BackgroundSource implements Releasable {

    public final Context context;

    public final ArEffectInfo effectInfo;

    public final String storageDir;

    public final ImageConverter imageConverter;

    /**
     * Uri of a converted temporary file that this object owns, or Uri.EMPTY when the background is
     * the caller's own file. release deletes whatever file this points to.
     */
    public Uri currentUri;

    /**
     * Descriptor whose number was handed to the script. It stays open until the next buildCommands
     * run reaches release, or until release is called directly.
     */
    public ParcelFileDescriptor currentDescriptor;

    /**
     * Extensions that are used without conversion. Any other mime type, or one with no known
     * extension, goes through the JPEG conversion.
     */
    public static final List IMAGE_EXTENSIONS = MathUtils.listOf(new String[]{"jpg", "jpeg", "png"});

    public FileBackgroundSource(Context context, ArEffectInfo effectInfo, String storageEffectsDir, ImageConverter imageConverter) {
        super();
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(storageEffectsDir, "storageEffectsDir");
        EffectUtils.checkParameterNotNull(imageConverter, "imageConverter");
        this.context = context;
        this.effectInfo = effectInfo;
        this.storageDir = storageEffectsDir;
        this.imageConverter = imageConverter;
        // Starts as EMPTY, so release deletes no file until a conversion has stored one.
        this.currentUri = Uri.EMPTY;
    }

    @Override
    public final ArEffectInfo getEffectInfo() {
        return this.effectInfo;
    }

    @Override
    public final List buildCommands(BackgroundFile backgroundFile) {
        try {
            MediaSource resource = backgroundFile.resource;
            ParcelFileDescriptor currentDescriptorCopy = null;
            List commands;
            // Only a PictureSource produces a texture. An EmptySource yields just a rotation
            // reset, and any other MediaSource type throws NoWhenBranchMatchedException.
            if (resource instanceof PictureSource) {
                Uri resourceUri = resource.getSourceUri();
                Context context = this.context;
                String mimeType = CoreFileExtKt.getMimeType(resourceUri, context);
                // A null mime type becomes the empty string so MimeTypeMap gets a non-null
                // argument. An unknown type yields no extension, which forces conversion.
                String safeMimeType = mimeType == null ? "" : mimeType;

                String imageExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(safeMimeType);
                String safeImageExtension = imageExtension != null ? imageExtension : "";

                int orientation = 0;
                Uri sourceUri;
                if (!IMAGE_EXTENSIONS.contains(safeImageExtension)) {
                    sourceUri = resource.getSourceUri();
                    // Unsupported format: decode, downscale and rotate it into a JPEG in the cache directory
                    ImageConverter converter = this.imageConverter;
                    Context converterContext = converter.context;
                    // The temporary file is named from nanoTime, so successive conversions in the
                    // cache directory are unlikely to clash.
                    File file = new File(converterContext.getCacheDir(), System.nanoTime() + ".jpg");
                    file.createNewFile();
                    // The target size is the configured effect resolution fitted to the provider's
                    // aspect ratio. The two casts throw ClassCastException if the converter holds
                    // any other implementations.
                    Resolution resolution = converter.config.performance.effectSize;
                    AspectRatio ratio = ((PortraitAspectRatioProvider) converter.aspectRatioProvider).getAspectRatio();
                    Size size = ((ResolutionSizeCalculator) converter.sizeCalculator).calculateSize(resolution, ratio);
                    ParcelFileDescriptor imageDescriptor = CoreFileExtKt.getFileDescriptor(converterContext, sourceUri);
                    if (imageDescriptor != null) {
                        Bitmap bitmap;
                        try {
                            // A sampled decode keeps the bitmap near the target size. The
                            // descriptor is closed on both the success path and the exception
                            // path.
                            bitmap = ImageConverter.decodeSampledBitmap(imageDescriptor, size.getWidth(), size.getHeight());
                        } catch (Throwable e) {
                            MathUtils.closeFinally(imageDescriptor, e);
                            throw e;
                        }
                        MathUtils.closeFinally(imageDescriptor, null);
                        // An undecodable image keeps its original uri, and the empty temporary
                        // file is removed.
                        if (bitmap == null) {
                            file.delete();
                        }
                        if (bitmap != null) {
                            // A second descriptor is needed because the first one was closed after
                            // decoding. The EXIF orientation is read from the original file,
                            // because a decoded bitmap does not apply it.
                            ParcelFileDescriptor rotationDescriptor = CoreFileExtKt.getFileDescriptor(converterContext, sourceUri);
                            int rotation;
                            if (rotationDescriptor != null) {
                                try {
                                    rotation = new ExifReader(rotationDescriptor.getFileDescriptor()).readOrientation();
                                } catch (Throwable e) {
                                    MathUtils.closeFinally(rotationDescriptor, e);
                                    throw e;
                                }
                                MathUtils.closeFinally(rotationDescriptor, null);
                            } else {
                                rotation = 0;
                            }
                            // preRotate treats the value as degrees, and 0 skips the copy. For
                            // example, 90 swaps width and height in the new bitmap.
                            if (rotation != 0) {
                                Matrix matrix = new Matrix();
                                matrix.preRotate(rotation);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            }
                            try {
                                FileOutputStream stream = new FileOutputStream(file);
                                try {
                                    // Writes at maximum JPEG quality. On success the temporary
                                    // file becomes the source uri.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                } catch (Throwable e) {
                                    MathUtils.closeFinally(stream, e);
                                    throw e;
                                }
                                MathUtils.closeFinally(stream, null);
                                sourceUri = Uri.fromFile(file);
                            } catch (IOException e) {
                                file.delete();
                                sourceUri = Uri.EMPTY;
                            }
                        }
                    } else {
                        // A source that cannot be opened also ends in EMPTY and the rotateBg(0)
                        // fallback.
                        file.delete();
                        sourceUri = Uri.EMPTY;
                    }
                } else {
                    sourceUri = resource.getSourceUri();
                }

                // No usable image: the result resets rotation only, and the method returns before
                // release runs.
                if (EffectUtils.areEqual(sourceUri, Uri.EMPTY)) {
                    return MathUtils.singletonList("rotateBg(0)");
                }

                // Orientation is read from the uri that will be shown, so a converted file is
                // judged by its own data. Orientation stays 0 if this descriptor cannot be opened.
                ParcelFileDescriptor orientationDescriptor = CoreFileExtKt.getFileDescriptor(context, sourceUri);
                if (orientationDescriptor != null) {
                    try {
                        orientation = new ExifReader(orientationDescriptor.getFileDescriptor()).readOrientation();
                    } catch (Throwable e) {
                        MathUtils.closeFinally(orientationDescriptor, e);
                        throw e;
                    }
                    MathUtils.closeFinally(orientationDescriptor, null);
                }

                // Frees the previous descriptor and temporary file. This must run before
                // currentUri is reassigned below; otherwise release would delete the new file.
                this.release();
                ParcelFileDescriptor newDescriptor = CoreFileExtKt.getFileDescriptor(context, sourceUri);
                if (newDescriptor != null) {
                    this.currentDescriptor = newDescriptor;
                    currentDescriptorCopy = newDescriptor;
                }

                if (currentDescriptorCopy != null) {
                    // A converted temporary file is remembered so that release() deletes it
                    if (!EffectUtils.areEqual(resource.getSourceUri(), sourceUri)) {
                        this.currentUri = sourceUri;
                    }

                    // The script receives the raw descriptor number. For example, fd 57 with
                    // orientation 90 gives setBgTextureByFd(57) and rotateBg(90). The descriptor
                    // must stay open for the script to read it.
                    commands = MathUtils.listOf(new String[]{
                            EnumNameHelper.concatWithNumber("setBgTextureByFd(", currentDescriptorCopy.getFd(), ")"),
                            EnumNameHelper.concatWithNumber("rotateBg(", orientation, ")")});
                } else {
                    // The descriptor could not be opened, so only rotation is reset. The previous
                    // background was already released above.
                    commands = MathUtils.singletonList("rotateBg(0)");
                }
            } else {
                if (!(resource instanceof EmptySource)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                commands = MathUtils.singletonList("rotateBg(0)");
            }
            return commands;
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from createNewFile, are rethrown
            // unchanged through sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List getImages() {
        // Lists the files in <storageDir>/Background/images as file uris, sorted with
        // name. Returns the empty list when the folder is missing.
        File directory = new File(this.storageDir, "Background");
        File imagesDir = new File(directory, "images");
        List images;
        if (imagesDir.exists() && imagesDir.isDirectory()) {
            File[] files = imagesDir.listFiles();

            // listFiles returns null on an I/O error, which is treated as an empty folder.
            if (files == null) {
                files = new File[0];
            }

            // Sorted by file name, so the order is the same on every call.
            ArrayUtils.sortWith(files, Comparator.comparing(File::getName));
            images = new ArrayList(files.length);

            for (File file : files) {
                images.add(Uri.fromFile(file));
            }
        } else {
            images = EmptyList.INSTANCE;
        }

        return images;
    }

    @Override
    public final List getExtraCommands(ExportLaunchStep exportLaunchStep) {
        if (!(exportLaunchStep instanceof BackgroundFile)) {
            return EmptyList.INSTANCE;
        }

        return EmptyList.INSTANCE;
    }

    @Override
    public final EmptyList getExtraItems(ExportLaunchStep exportLaunchStep) {
        if (!(exportLaunchStep instanceof BackgroundFile)) {
            return EmptyList.INSTANCE;
        }

        return EmptyList.INSTANCE;
    }

    /**
     * Closes the held descriptor, deletes a converted temporary file and resets both fields. A
     * second call finds nothing to close or delete.
     */
    @Override
    public final void release() {
        try {
            ParcelFileDescriptor currentDescriptor = this.currentDescriptor;
            if (currentDescriptor != null) {
                currentDescriptor.close();
            }

            if (!EffectUtils.areEqual(this.currentUri, Uri.EMPTY)) {
                // Only Uri.EMPTY or uris built by Uri.fromFile are ever stored here, so getPath
                // gives a local file path.
                String name = this.currentUri.getPath();
                if (name != null) {
                    (new File(name)).delete();
                }
            }

            // If close throws, this line is not reached: the fields keep their values and the
            // exception propagates.
            this.currentUri = Uri.EMPTY;
            this.currentDescriptor = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so no throws clause is needed. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Reads a media file's duration to build a VideoRecordRange, and returns null when the duration
 * can't be read. Loading the class sets up lazy Koin lookups for a HardwareHolder and for the
 * videoDataValidator and imageDataValidator definitions, then resolves the HardwareHolder right
 * away to read its renderer. Koin must therefore be started before the class is first used.
 */
package app.timeline2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fenriro.sdk.core.Rotation;

import java.io.IOException;

import app.audio.mixer.MediaDurationReader;
import app.camera2.VideoRecordRange;
import app.files.Logger2;
import app.videoexport.KoinResolver;

import lookup.ViewFinder;

import kotlin.Lazy;

import org.koin.core.component.KoinComponent;

import player.HardwareHolder;
import player.PerformanceClass;

import org.koin.core.qualifier.StringQualifier;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class VideoEditorUtils implements KoinComponent {

    @Override // koincomponent.KoinComponent
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Builds the range with ROTATION_0 and the full duration read from the file. If reading fails,
     * a warning is logged under the VideoEditorUtils tag and null is returned, so callers must
     * handle null.
     */
    public static VideoRecordRange buildMediaInfo(Uri sourceUri, Context context) {
        Rotation rotation = Rotation.ROTATION_0;
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        try {
            // the duration reader may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            long fullDuration = new MediaDurationReader(true).getDurationMillis(context, sourceUri, null);
            return new VideoRecordRange(null, fullDuration, 1.0f, sourceUri, null, 0, fullDuration, rotation, 2, null, false, null, 0.0f, true, 13585);
        } catch (IllegalArgumentException exception) {
            String message = "Cannot select track in MediaExtractor = " + sourceUri;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("VideoEditorUtils", message, (Throwable) null);
            Logger2 logger = AppLogs.logger;
            return null;
        } catch (IOException exception2) {
            String message = "Cannot extract duration of file = " + sourceUri;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("VideoEditorUtils", message, (Throwable) null);
            Logger2 logger = AppLogs.logger;
            return null;
        }
    }

    static {
        // A single instance serves as the KoinComponent for all three resolvers.
        VideoEditorUtils utils = new VideoEditorUtils();
        Lazy hardwareHolder = ViewFinder.lazyOf(1, new KoinResolver(utils, null, 3));
        StringQualifier videoQualifier = new StringQualifier("videoDataValidator");
        ViewFinder.lazyOf(1, new KoinResolver(utils, videoQualifier, 4));
        StringQualifier imageQualifier = new StringQualifier("imageDataValidator");
        ViewFinder.lazyOf(1, new KoinResolver(utils, imageQualifier, 5));
        // getValue forces the first lazy lookup to resolve now, during class initialization, so an
        // error thrown here makes class initialization fail.
        PerformanceClass performanceClass = ((HardwareHolder) hardwareHolder.getValue()).hardware.renderer;
    }
}

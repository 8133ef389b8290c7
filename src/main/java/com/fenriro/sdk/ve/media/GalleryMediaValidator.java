/*
 * Decides whether a gallery Uri can be imported as video and returns an ImportStatus. It opens an
 * FFmpegMediaExtractor and reads the mime type and frame size from its track format. It then asks
 * media3's MediaCodecUtil for a non-secure, non-tunneling decoder that supports that size. Results
 * are memoized per Uri, failures included, and per MediaInfo, so each Uri is probed once per
 * validator and files with an equal MediaInfo reuse one decoder query.
 */
package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.LinkedHashMap;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import app.draft.FileChecker;
import app.draft.ImportStatus;
import app.files.Logger2;
import player.MediaType;
import mimetypes.LoadErrorHandler;
import app.editor4.AppLogs;

public final class GalleryMediaValidator implements FileChecker {

    public final Context context;

    public final LinkedHashMap<MediaInfo, ImportStatus> validationByInfo = new LinkedHashMap<>();
    public final LinkedHashMap<Uri, ImportStatus> validationByUri = new LinkedHashMap<>();

    public GalleryMediaValidator(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ImportStatus check(@NonNull Uri uri) {
        long dt = SystemClock.elapsedRealtime();
        ImportStatus result;
        // Uri.EMPTY is rejected as UNSUPPORTED_FORMAT without being cached.
        if (!uri.equals(Uri.EMPTY)) {
            var status = this.validationByUri.get(uri);
            if (status == null) {
                var extractor = FFmpegMediaExtractor.Companion.create(this.context, uri, true);
                // init as broken, and then set real value
                status = ImportStatus.BROKEN_FILE;
                // An IOException or IllegalArgumentException, including the one thrown for a null
                // extractor, leaves the BROKEN_FILE default.
                try {
                    if (extractor == null) {
                        throw new IOException("Failed to instantiate extractor");
                    }

                    var info = readMediaInfo(extractor);
                    // Only a VIDEO media type goes on to the decoder check; a missing mime type,
                    // audio, or any other type ends as UNSUPPORTED_FORMAT.
                    var actualMediaType = info != null ? LoadErrorHandler.fromMimeType(info.mimeType) : null;
                    if (actualMediaType == MediaType.VIDEO) {
                        var mimeType = info.mimeType;
                        var infoSize = info.size;
                        var infoStatus = this.validationByInfo.get(info);

                        if (infoStatus == null) {
                            final var decoderInfo = MediaCodecUtil.getDecoderInfo(mimeType, false, false);
                            // The -1.0 passes no frame rate to the check. A missing decoder for
                            // the mime type also yields UNSUPPORTED_FORMAT.
                            infoStatus = decoderInfo != null && decoderInfo.isVideoSizeAndRateSupportedV21(infoSize.getWidth(), infoSize.getHeight(), -1.0)
                                    ? ImportStatus.VALID_FILE
                                    : ImportStatus.UNSUPPORTED_FORMAT;
                            if (infoStatus != ImportStatus.VALID_FILE) {
                                Log.w("MediaGalleryValidator", "Media = " + uri + " is not supported: no decoder", null);
                                Logger2 logger = AppLogs.logger;
                            }
                            // Only a completed query is cached by MediaInfo. A
                            // DecoderQueryException skips this put, so the next file with the same
                            // info queries again.
                            this.validationByInfo.put(info, infoStatus);
                        }

                        status = infoStatus;
                    } else {
                        Log.w("MediaGalleryValidator", "Media = " + uri + " is not supported: no info", null);
                        Logger2 logger = AppLogs.logger;
                        status = ImportStatus.UNSUPPORTED_FORMAT;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.w("MediaGalleryValidator", "Media = " + uri + " is broken", e);
                    Logger2 logger = AppLogs.logger;
                } catch (MediaCodecUtil.DecoderQueryException e) {
                    Log.w("MediaGalleryValidator", "Media = " + uri + " is not supported: DecoderQueryException", e);
                    Logger2 logger = AppLogs.logger;
                    status = ImportStatus.UNSUPPORTED_FORMAT;
                } catch (ClassCastException e) {
                    Log.w("MediaGalleryValidator", "Media = " + uri + " is broken", e);
                    Logger2 logger = AppLogs.logger;
                    status = ImportStatus.BROKEN_FILE;
                } finally {
                    // close extractor
                    if (extractor != null) {
                        extractor.release();
                    }
                }
                // Every outcome reached here is stored, so later calls for this Uri return it
                // without opening an extractor.
                this.validationByUri.put(uri, status);
            }

            result = status;
        } else {
            result = ImportStatus.UNSUPPORTED_FORMAT;
        }
        // Logs the elapsed milliseconds for this call, including cache hits.
        Log.d("MediaGalleryValidator", "Validate video = " + uri + ", result = " + result + ", time = " + (SystemClock.elapsedRealtime() - dt));
        return result;
    }

    @Nullable
    public static MediaInfo readMediaInfo(@NonNull FFmpegMediaExtractor extractor) {
        // Returns null when the track format has no mime type; width and height are read only
        // after that check.
        var format = extractor.getTrackFormat();
        var mimeType = format.getString(MediaFormat.KEY_MIME);
        if (mimeType == null) {
            return null;
        }
        return new MediaInfo(mimeType, new Size(
                format.getInteger(MediaFormat.KEY_WIDTH),
                format.getInteger(MediaFormat.KEY_HEIGHT)
        ));
    }
}

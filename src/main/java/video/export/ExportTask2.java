/*
 * Runs an export, one session at a time, and retries after known failures. acquireSession waits
 * until the previous ExportTask3 reports finished under its lock, then installs a new session.
 * export hands the work to that session. A decoding failure is retried once with fallback set. An
 * encoding failure moves the codec configuration from 1 to 2 to 3 and is rethrown when no step is
 * left. The constructor only logs a warning when the license lacks export support.
 */
package video.export;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.audio.mixer.MediaDurationReader;

import app.editor4.EffectUtils;

import app.export.GifMaker;

import app.export.errors.EncodingException;
import app.export.errors.WrappedException;

import app.export2.ExportListener;
import app.export2.ExportParams;

import app.gl.effects.MaskRendererFactory;

import app.license.LicenseSession;

import checks.ArgChecks;

import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.enumnames.EnumNameHelper;

import java.util.concurrent.locks.ReentrantLock;

public final class ExportTask2 {
    public final AudioDecoderFactory engine;
    public final MaskRendererFactory sourceProvider;
    public final GifMaker sink;
    public final MediaDurationReader trackRegistry;
    /**
     * volatile because it is read and replaced without any lock held by this class.
     */
    public volatile ExportTask3 currentSession;

    public ExportTask2(AudioDecoderFactory engine, MaskRendererFactory maskRendererFactory,
                       GifMaker gifMaker, MediaDurationReader mediaDurationReader) {
        this.engine = engine;
        sourceProvider = maskRendererFactory;
        sink = gifMaker;
        trackRegistry = mediaDurationReader;
        if (!LicenseSession.getLicense().supportsExportApi) {
            Log.w("FenriroLicense", "!!! THE LICENSE DOES NOT SUPPORT EXPORT API !!!", null);
        }
    }

    // Waits for a running session to finish before starting a new one
    public final ExportTask3 acquireSession() {
        try {
            ExportTask3 currentSession = this.currentSession;
            if (currentSession != null) {
                ReentrantLock lock = currentSession.lock;
                // Only a session whose lock is held at this moment is waited on; an unlocked one
                // is replaced at once.
                if (lock.isLocked()) {
                    lock.lock();
                    try {
                        // await releases the lock while waiting for exportFinished.
                        // The wait ends at once if the export finished before this took the lock.
                        while (!currentSession.finished) {
                            currentSession.exportFinished.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }
            this.currentSession = null;
            ExportTask3 session = new ExportTask3();
            this.currentSession = session;
            return session;
        } catch (Throwable th) {
            // Any throwable, including an InterruptedException from await, propagates unchanged
            // without being declared.
            throw sneakyThrow(th);
        }
    }

    public final void export(Context context, int configuration, ExportParams exportParams, Uri uri, ExportListener listener, boolean fallback) {
        try {
            // The session may throw these checked exceptions without declaring them
            if (false) {
                throw (WrappedException) null;
            }
            if (false) {
                throw (EncodingException) null;
            }
            ExportTask3 session = acquireSession();
            AudioDecoderFactory audioDecoderFactory = engine;
            MaskRendererFactory maskRendererFactory = sourceProvider;

            // The output Uri is passed to the session as a string.
            String sourceUri = uri.toString();
            EffectUtils.requireNonNullMsg(sourceUri, "sourceUri.toString()");
            session.export(context, listener, audioDecoderFactory, maskRendererFactory, sourceUri, exportParams, fallback);
        } catch (WrappedException decodingError) {
            String message = "Export error while decoding. Reason: " + decodingError.cause;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("ExportTask", message, decodingError);
            // A decoding error retries once with fallback set, and a second one is rethrown.
            if (!fallback) {
                Log.d("ExportTask", "Restart export!");
                // The retry keeps the same configuration, and fallback set to true stops any
                // further decoding retry.
                export(context, configuration, exportParams, uri, listener, true);
            } else {
                throw sneakyThrow(decodingError);
            }
        } catch (EncodingException encodingError) {
            Throwable cause = encodingError.getCause();
            String message = "Export error while encoding. Codec = " + EnumNameHelper.toCodecProfileName(configuration) + ". Reason = " + cause;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("ExportTask", message, encodingError);
            ArgChecks.checkArgument(configuration, "configuration");
            if (configuration == 0) {
                throw null;
            }
            // Fall back to the next codec configuration, if there is one
            int index = configuration - 1;
            int next;
            // 1 maps to 2 and 2 to 3, while any other value maps to itself. That ends the retries
            // with the error rethrown, so one export retries at most twice.
            if (index != 0) {
                if (index != 1) {
                    next = configuration;
                } else {
                    next = 3;
                }
            } else {
                next = 2;
            }
            // For example, configuration 1 that fails moves to 2, and a failure there moves to 3.
            // A failure at 3 maps to 3 itself, and the error is rethrown.
            if (next != configuration) {
                String restartMessage = "Restart export with configuration = ".concat(EnumNameHelper.toCodecProfileName(next));
                EffectUtils.checkParameterNotNull(restartMessage, "message");
                Log.d("ExportTask", restartMessage);
                // fallback is carried over, so a decoding retry already used is not granted again
                // after a codec switch.
                export(context, next, exportParams, uri, listener, fallback);
            } else {
                throw sneakyThrow(encodingError);
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original throwable is thrown as it is.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }
}

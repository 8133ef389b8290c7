package app.session2;

import android.util.Log;

import app.export.FFmpegException;
import app.export.GifParams;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

/**
 * Coroutine body that exports a draft to a GIF file with fixed size parameters.
 */
public final class GifExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DraftManager exporter;

    public final String draftId;

    public final File outputFile;

    public final boolean loopEnabled;

    public GifExportCoroutine(DraftManager exporter, String draftId, File outputFile, boolean loopEnabled, Continuation completion) {
        super(2, completion);
        this.exporter = exporter;
        this.draftId = draftId;
        this.outputFile = outputFile;
        this.loopEnabled = loopEnabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each new run gets its own instance carrying the same captured arguments.
        return new GifExportCoroutine(this.exporter, this.draftId, this.outputFile, this.loopEnabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GifExportCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit INSTANCE;

        // A failure passed in on resume is rethrown before any export work starts.
        ResultUtils.throwOnFailure(result);
        INSTANCE = Unit.INSTANCE;

        GifParams params = new GifParams(this.outputFile, 360, 54);
        try {
            // lets the catch below compile when the exporter declares no checked exception
            if (false) {
                throw (FFmpegException) null;
            }
            // No continuation is passed, so this call does not suspend and the body finishes in
            // one step.
            // The draft's converter makes the GIF from the clip at draftId, its source path;
            // loopEnabled lets it overwrite an earlier preview.
            exporter.converter.makeGif(this.draftId, params, this.loopEnabled);
        } catch (FFmpegException e) {
            // FFmpeg failures are only logged; Unit is still returned, so callers cannot tell that
            // no GIF was written.
            Log.e("DraftManager", "Cannot make GIF. Check if FFmpeg lib is linked and documentation", e);
        }
        return INSTANCE;
    }
}

/*
 * Export controller that exposes its state as LiveData holding ExportIdle, ExportProgress or
 * ExportStopped values, starting at ExportIdle.IDLE. submit waits for a licence check and then
 * hands the parameters to ExportFlowCoroutineKt.launchExport. cancel stops the running job and the
 * exporter's current session, then posts ExportStopped. reset returns the state to idle.
 */
package app.export2;

import kotlinx.coroutines.internal.ContextScope;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import app.ime.MultiCallback;
import app.license.LicenseSession;
import app.video.sharing.ExportResultHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.ConfigHolder;
import reporting.EventConverter;
import app.editor4.EffectUtils;
import video.export.ExportTask3;
import video.export.FrameEncoder;
import video.export.MediaExporter;

public final class ExportControllerImpl implements ExportController2 {
    /**
     * The running export coroutine, if any; cancel reads it and cancels it, and it stays null
     * until something assigns it.
     */
    public Job job;
    public final MediaExporter exporter;
    public final ExportRepository repository;
    public final Uri targetUri;
    public final boolean enabled;
    public final ExportRunner runner;
    public final ExportResultHandler resultHandler;
    public final ExportStarter starter;
    public final EventConverter eventConverter;
    public final MutableLiveData state;
    public final ContextScope scope;

    public ExportControllerImpl(MediaExporter exporter, ExportRepository repository, Uri targetUri, ExportRunner runner,
            ExportResultHandler resultHandler, ExportStarter starter, EventConverter eventConverter) {
        this.exporter = exporter;
        this.repository = repository;
        this.targetUri = targetUri;
        this.enabled = true;
        this.runner = runner;
        this.resultHandler = resultHandler;
        this.starter = starter;
        this.eventConverter = eventConverter;
        this.state = new MutableLiveData(ExportIdle.IDLE);
        // Coroutine scope on the configured default dispatcher, not the IO dispatcher that
        // ExportStarterImpl uses.
        this.scope = (ContextScope) EffectUtils.withJobContext(ConfigHolder.config.defaultDispatcher);
    }

    @Override // app.export2.ExportController2
    public final MutableLiveData getState() {
        return state;
    }

    @Override // app.export2.ExportController2
    public final boolean isBusy() {
        return false;
    }

    @Override // app.export2.ExportController2
    public final void reset() {
        // setValue, unlike the postValue in cancel, has to be called on the main thread, so reset
        // is meant for main-thread callers.
        state.setValue(ExportIdle.IDLE);
    }

    @Override // app.export2.ExportController2
    public final void submit(ExportTaskParams exportTaskParams) {
        // Submission waits for the licence check; with an invalid licence nothing starts.
        LicenseSession.checkValidity(new MultiCallback(17, (Function0<Unit>) () -> {
            ExportFlowCoroutineKt.launchExport(this, exportTaskParams);
            return Unit.INSTANCE;
        }));
    }

    @Override // app.export2.ExportController2
    public final void cancel() {
        // Read the field once so that the null check and the cancel act on the same job.
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        // Flag the session as cancelled before stopping its encoder, then drop the encoder
        // reference so that a later cancel does not stop it again.
        ExportTask3 exportTask = this.exporter.session.currentSession;
        if (exportTask != null) {
            exportTask.cancelled = true;
            FrameEncoder encoder = exportTask.frameExporter;
            if (encoder != null) {
                encoder.stop();
            }
            exportTask.frameExporter = null;
        }
        // postValue lets cancel be called from any thread; the Stopped value is delivered later on
        // the main thread.
        this.state.postValue(new ExportStopped());
    }
}

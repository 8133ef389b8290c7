/*
 * One callback class serves both outcomes of preparing an audio file. Kind 0 receives the updated
 * AudioSource, logs success and launches SoundRawDataExtractor in the view model's scope. Every
 * other kind receives a BrowserError and reports it to the view model.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.net.Uri;
import android.util.Log;

import app.audio2.AudioSource;
import app.editor4.AppLogs;
import app.effects.ui.OneTimeEvent;
import app.files.Logger2;
import audio.browser.BrowserError;
import audio.browser.NetworkError;
import views.ViewFinder;

public final class PrepareTrackCallback extends Lambda implements Function1 {
    public final Uri fileUri;
    /**
     * Decides the argument type invoke expects: AudioSource for 0 and BrowserError otherwise. A
     * mismatched argument throws ClassCastException.
     */
    public final int kind4;
    public final TracksViewModel viewModel3;

    public PrepareTrackCallback(Uri fileUri, TracksViewModel tracksViewModel, int i) {
        super(1);
        this.kind4 = i;
        this.fileUri = fileUri;
        this.viewModel3 = tracksViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind4) {
            case 0: {
                AudioSource updatedTrackData2 = (AudioSource) obj;

                pe.p0_2.x(updatedTrackData2, "updatedTrackData");
                String message = "Audio file is prepared successfully = " + this.fileUri;
                pe.p0_2.x(message, "message");
                Log.d("ABV2Base", message);
                Logger2 logger = AppLogs.logger;
                this.viewModel3.getClass();
                SoundRawDataExtractor extractor = new SoundRawDataExtractor(this.viewModel3, updatedTrackData2, null);
                // Each successful preparation overwrites collectJob with the new extraction job.
                this.viewModel3.collectJob = qc.k_2.Z(ViewFinder.getViewModelScope(this.viewModel3), null, 0, extractor, 3);
                return unit;
            }
            default: {
                BrowserError exception = (BrowserError) obj;

                pe.p0_2.x(exception, "exception");
                String message = "Error while preparing audio track = " + this.fileUri;
                pe.p0_2.x(message, "message");
                Log.w("ABV2Base", message, null);
                Logger2 logger2 = AppLogs.logger;

                // Network failures only call setEnabled(true). Any other error posts a one-shot
                // ErrorState with postValue, which, unlike setValue, may be called from any
                // thread.
                if (exception instanceof NetworkError) {
                    this.viewModel3.setEnabled(true);
                } else {
                    this.viewModel3.resultEvent.postValue(new OneTimeEvent(new ErrorState()));
                }
                return unit;
            }
        }
    }
}

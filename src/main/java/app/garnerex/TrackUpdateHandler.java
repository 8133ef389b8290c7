/*
 * A one-argument callback bound to a MusicLibraryViewModel that switches on type. Type 0 publishes
 * a playback position, type 1 emits FinishDownloadingTrack for the given track data, and any other
 * type turns a BrowserError into a track event.
 */
package app.garnerex;

import app.audio2.DurationTrackData;
import audio.browser.BrowserError;
import audio.browser.EmptyResultsError;
import audio.browser.ErrorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackUpdateHandler extends Lambda implements Function1 {
    // Selects which callback this instance implements.
    public final int type;
    public final MusicLibraryViewModel state;

    public TrackUpdateHandler(MusicLibraryViewModel musicLibraryViewModel, int type) {
        super(1);
        this.type = type;
        this.state = musicLibraryViewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0:
                long longValue = ((Number) arg).longValue();
                this.state.positionMs.setValue(longValue);
                return Unit.INSTANCE;
            case 1:
                DurationTrackData durationTrackData = (DurationTrackData) arg;
                // tryEmit does not suspend; if the flow cannot take the event right away, it
                // returns false without emitting it.
                this.state.trackEvents.tryEmit(new FinishDownloadingTrack(durationTrackData));
                return Unit.INSTANCE;
            default:
                BrowserError browserError = (BrowserError) arg;
                // An EmptyResultsError becomes DefaultCategory; every other error is wrapped in an
                // ErrorState inside a SetLoadingStatusAction.
                this.state.trackEvents.tryEmit(browserError instanceof EmptyResultsError ? DefaultCategory.INSTANCE : new SetLoadingStatusAction(new ErrorState(browserError)));
                return Unit.INSTANCE;
        }
    }
}

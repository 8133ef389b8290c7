package ui.musiclibrary;

import app.draft.DraftDuration;
import app.draft.ExportProgress;
import app.draft.TimestampFormatter;
import app.draft.VideoTrimmer;
import app.garnerex.TracksViewModel;
import app.media.EffectOptionsMarker;
import app.musiclibrary.MusicLibraryConfig;
import audio.browser.FeedSourceBase;

/**
 * The music library screen's tracks (TracksViewModel over the library's feed source), with the
 * library's settings, the formatter of track durations ("audioDurationFormatter") and the draft's
 * duration checks.
 */
public final class MusicLibraryScreenViewModel extends TracksViewModel {
    public final MusicLibraryConfig musicLibraryConfig;
    public final TimestampFormatter durationFormatter;
    public final DraftDuration draftDuration;

    public MusicLibraryScreenViewModel(FeedSourceBase feedSource, VideoTrimmer playerController, EffectOptionsMarker resourceProvider,
            ExportProgress dataSource, MusicLibraryConfig musicLibraryConfig, TimestampFormatter durationFormatter, DraftDuration draftDuration) {
        super(feedSource, dataSource, playerController, resourceProvider);
        this.musicLibraryConfig = musicLibraryConfig;
        this.durationFormatter = durationFormatter;
        this.draftDuration = draftDuration;
    }
}

/*
 * Handles a click on a track row. It reads the TrackItem stored as the row view's tag and routes
 * it either to the sheet's GarneRexFragment2 or to that fragment's MusicLibraryViewModel, both
 * reached through host.actionCallback.handler. kind picks the route. Kind 0 branches on
 * IntHashes.hashOf of the track's source. Kind 1 hands the track to handleTrackAction with a
 * BrowserClickHandler of kind 3 wrapping the whole TrackItem. Any other kind emits
 * FinishDownloadingTrack on the view model's trackEvents. invoke casts its argument to View, so
 * the function must be given the clicked view.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.util.Log;
import android.view.View;

import app.audio2.DurationTrackData;
import app.audio2.TrackCategory;
import app.editor4.AppLogs;
import app.files.Logger2;
import app.browser.BrowserState;
import audio.browser.TrackItem;
import audio.browser.Tracks;
import enums.IntHashes;

public final class TrackItemClickListener extends Lambda implements Function1 {
    public final int kind;
    /**
     * The tag is read from this holder's item view, not from the view passed to onClick.
     */
    public final TrackViewHolder fragment;
    public final TrackListAdapter host;

    public TrackItemClickListener(TrackViewHolder fragment, TrackListAdapter host, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                 {
                    pe.p0_2.x(view, "it");
                    // The row tag must be a TrackItem. Any other tag, or none, makes the click do
                    // nothing.
                    Object data = this.fragment.getItemView().getTag();

                    TrackItem trackTag = data instanceof TrackItem ? (TrackItem) data : null;
                    if (trackTag != null) {
                        DurationTrackData audioSource = trackTag.track;
                        // Only hash results 0 and 1 lead anywhere. Any other source value ends the
                        // click with no effect.
                        switch (IntHashes.hashOf(audioSource.source)) {
                            case 0:
                                 {
                                    // Hash 0: the fragment receives the track together with a
                                    // BrowserClickHandler of kind 2 that wraps the same
                                    // DurationTrackData.
                                    CategorySelectionHandler handler = this.host.actionCallback;
                                    handler.getClass();
                                    String message = "onTrackSelected = " + trackTag;
                                    pe.p0_2.x(message, "message");
                                    Log.d("GarneRexBottomSheet", message);
                                    Logger2 logger = AppLogs.logger;
                                    GarneRexFragment2.Companion.getClass();
                                    GarneRexFragment2 handler2 = handler.handler;
                                    handler2.getClass();
                                    BrowserClickHandler actionCallback3 = new BrowserClickHandler(handler2, 2, audioSource);
                                    handler2.handleTrackAction(audioSource, actionCallback3);
                                    return;
                                }
                            case 1:
                                 {
                                    // Hash 1: the event carries the title of the track category
                                    // currently open. A title is found only when the view model's
                                    // errorState holds a Tracks value. Any other content, or no
                                    // state at all, gives an empty title. Example: a Tracks value
                                    // whose category is titled Jazz sends Jazz.
                                    CategorySelectionHandler handler3 = this.host.actionCallback;
                                    handler3.getClass();
                                    GarneRexFragment2.Companion.getClass();

                                    MusicLibraryViewModel viewModel = handler3.handler.getViewModel();
                                    viewModel.getClass();
                                    BrowserState browserState = (BrowserState) viewModel.errorState.getValue();
                                    Object content = browserState != null ? browserState.content : null;
                                    Tracks category = content instanceof Tracks ? (Tracks) content : null;

                                    TrackCategory category2 = category != null ? category.category : null;
                                    String str = category2 != null ? category2.title : null;

                                    if (str == null) {
                                        str = "";
                                    }
                                    // tryEmit does not suspend, so the click handler returns
                                    // without waiting on collectors.
                                    viewModel.trackEvents.tryEmit(new StartDownloadingTrack2(audioSource, str));
                                    return;
                                }
                        }
                        return;
                    }
                    return;
                }
            case 1:
                 {
                    pe.p0_2.x(view, "it");
                    Object data2 = this.fragment.getItemView().getTag();

                    TrackItem trackTag2 = data2 instanceof TrackItem ? (TrackItem) data2 : null;
                    if (trackTag2 != null) {
                        CategorySelectionHandler handler5 = this.host.actionCallback;
                        handler5.getClass();
                        GarneRexFragment2.Companion.getClass();

                        GarneRexFragment2 handler7 = handler5.handler;
                        // Unlike kind 0, the BrowserClickHandler here wraps the TrackItem itself,
                        // while handleTrackAction still receives only the track.
                        BrowserClickHandler actionCallback5 = new BrowserClickHandler(handler7, 3, trackTag2);
                        DurationTrackData track = trackTag2.track;
                        handler7.handleTrackAction(track, actionCallback5);
                        return;
                    }
                    return;
                }
            default:
                 {
                    pe.p0_2.x(view, "it");
                    Object data3 = this.fragment.getItemView().getTag();

                    TrackItem trackTag3 = data3 instanceof TrackItem ? (TrackItem) data3 : null;
                    if (trackTag3 != null) {

                        CategorySelectionHandler handler9 = this.host.actionCallback;
                        handler9.getClass();
                        GarneRexFragment2.Companion.getClass();

                        MusicLibraryViewModel viewModel3 = handler9.handler.getViewModel();
                        viewModel3.getClass();
                        DurationTrackData track3 = trackTag3.track;
                        // This event carries the track alone, with no category title.
                        viewModel3.trackEvents.tryEmit(new FinishDownloadingTrack(track3));
                        return;
                    }
                    return;
                }
        }
    }
}

/*
 * Each invoke binds one stack and one event to a fresh reducer, and invokeSuspend changes that
 * same Stack in place through reduce and returns it. The helpers below change a page by popping
 * the top and pushing a copy rather than editing it. The view model's loadingMore flag carries
 * over between events: openCategory, reload and the network-error branch clear it, and onStatus
 * reads it to choose between appending a next page and replacing the list, then clears it once a
 * load ends.
 */
package app.garnerex;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.audio2.DurationTrackData;
import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import app.effects.ui.OneTimeEvent;
import audio.browser.BrowserCategory;
import audio.browser.Categories;
import audio.browser.CategoryItem;
import audio.browser.Empty;
import audio.browser.EmptyTracksError;
import audio.browser.ErrorState;
import audio.browser.InProgress;
import audio.browser.NetworkError;
import audio.browser.Success;
import audio.browser.SuccessLoadMore;
import audio.browser.TrackItem;
import audio.browser.TrackLoadStatus;
import audio.browser.Tracks;
import audio.browser.TracksNotFoundError;
import browser.BrowserPage;
import browser.CategoryTracksSource;
import browser.ErrorContent;
import browser.ItemsContent;
import browser.LoadingContent;
import browser.LocalSource;
import browser.PageContent;
import browser.RemoteSource;
import browser.TracksContent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The V1 audio browser's reducer: each event sent to MusicLibraryViewModel.trackEvents changes the
 * stack of pages (the top one is shown) and starts the loads and the playback it asks for. It runs
 * off the main thread, so it posts to LiveData.
 */
public final class EventReducer extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The view model whose LiveData, flags, repositories and loaders the branches post to and
     * call.
     */
    public final MusicLibraryViewModel viewModel;
    public final int kind;
    /**
     * Set by invoke on the copy just before invokeSuspend reads them: this call's page stack and
     * event.
     */
    public Object stack;
    public Object event;

    public EventReducer(MusicLibraryViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object stack, Object event, Object continuation) {
        // A fresh reducer per call, so one call's stack and event never overwrite another's on a
        // shared instance.
        EventReducer reducer = new EventReducer(this.viewModel, (Continuation) continuation, this.kind);
        reducer.stack = stack;
        reducer.event = event;
        return reducer.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Stack pages = (Stack) this.stack;
        reduce(this.viewModel, pages, this.event);
        // The same Stack object comes back, changed in place.
        return pages;
    }

    /** Changes pages (in place) for event. */
    public static void reduce(MusicLibraryViewModel viewModel, Stack pages, Object event) {
        // Null on an empty stack; most helpers return early on it, while reload restarts the
        // browser instead.
        BrowserPage top = pages.empty() ? null : (BrowserPage) pages.peek();
        if (event instanceof InitEvent) {
            // The device's tracks are read once the permission is there (PermissionRequested).
            viewModel.permissionRequests.postValue(new OneTimeEvent(Boolean.TRUE));
        } else if (event instanceof PermissionRequested) {
            // The spinner goes up before the load starts; without a page the query falls back to
            // empty, and the arguments match the Empty branch of reload.
            replaceTop(pages, top, new LoadingContent(false));
            MusicLibraryViewModel.loadTracks(viewModel, top != null ? top.searchQuery : "", null, viewModel.playerController, 0, 10);
        } else if (event instanceof ObjectB) {
            // The permission was refused: there is nothing of the device's to show.
            replaceTop(pages, top, new ErrorContent(new EmptyTracksError()));
        } else if (event instanceof SetLoadingStatusAction) {
            onStatus(viewModel, pages, top, ((SetLoadingStatusAction) event).status);
        } else if (event instanceof DefaultCategory) {
            // No connection, or the provider failed for an unknown reason.
            viewModel.loadingMore = false;
            // Clearing loadingMore first means the next successful status starts a fresh list
            // instead of appending.
            viewModel.connectionErrors.postValue(new OneTimeEvent(Boolean.TRUE));
            replaceTop(pages, top, new ErrorContent(new NetworkError()));
        } else if (event instanceof ReloadAction || event instanceof RefreshAction2) {
            // Both show the retry spinner; EmptyState below reloads without it, and only for a
            // device page.
            reload(viewModel, pages, top, true);
        } else if (event instanceof EmptyState) {
            // The device's tracks changed while they are shown: they are read again.
            if (top != null && top.source instanceof LocalSource) {
                reload(viewModel, pages, top, false);
            }
        } else if (event instanceof PerformSearch2) {
            String query = ((PerformSearch2) event).query;
            // The query is copied onto the top page so its later reloads search with it; the
            // request is emitted even with no page.
            if (top != null) {
                pages.pop();
                pages.push(BrowserPage.copy(top, null, null, query, null, null, 27));
            }
            viewModel.trackRequests.tryEmit(query);
        } else if (event instanceof OpenCategoryWithReplace) {
            OpenCategoryWithReplace open = (OpenCategoryWithReplace) event;
            // replaceExisting swaps the current page for the category's so the stack does not
            // grow.
            openCategory(viewModel, pages, top, open.data, open.replaceExisting);
        } else if (event instanceof EmptyStateHolder) {
            // The library button: to the device's tracks, or back from them.
            if (top != null && top.source instanceof LocalSource && pages.size() > 1) {
                // Leaving the device page needs a page below it, so this branch never empties the
                // stack; a lone device page stays.
                pages.pop();
            } else if (top == null || !(top.source instanceof LocalSource)) {
                // The new device page waits in loading state; its tracks load once
                // PermissionRequested arrives.
                pages.push(new BrowserPage(new LoadingContent(false), LocalSource.INSTANCE, "", null, null, null));
                viewModel.permissionRequests.postValue(new OneTimeEvent(Boolean.TRUE));
            }
        } else if (event instanceof ClickEvent) {
            // Posting null clears the track the audio source holds.
            viewModel.audioTrackSource.postTrack(null);
        } else if (event instanceof TogglePlayback) {
            togglePlayback(viewModel, pages, top, ((TogglePlayback) event).track);
        } else if (event instanceof StartDownloadingTrack2) {
            // Only the top page's row is flagged; rows on pages below keep their old flags.
            markDownloading(pages, ((StartDownloadingTrack2) event).track, true);
            TrackDownloadJobKt.startTrackDownload(viewModel, ((StartDownloadingTrack2) event).track);
        } else if (event instanceof FinishDownloadingTrack) {
            DurationTrackData track = ((FinishDownloadingTrack) event).track;
            markDownloading(pages, track, false);
            // The screen hands the pending track to the editor.
            BrowserPage page = (BrowserPage) pages.peek();
            pages.pop();
            pages.push(BrowserPage.copy(page, null, null, null, null, track, 15));
        } else if (event instanceof ClearErrorEvent || event instanceof RetryAction) {
            // The seek bar is held, or the screen went to the background.
            viewModel.trackRepository.pause();
        } else if (event instanceof ResetState) {
            // Resumes only when the top page has a playing track, from the last posted position,
            // or 0 when that value is not a Long.
            if (top != null && top.playingTrack != null) {
                Object position = viewModel.playbackPosition.getValue();
                viewModel.trackRepository.play(position instanceof Long ? (Long) position : 0L, true);
            }
        }
    }

    /** A load ended (or began): the top page's list follows it. */
    public static void onStatus(MusicLibraryViewModel viewModel, Stack pages, BrowserPage top, TrackLoadStatus status) {
        if (top == null) {
            return;
        }
        // Read before loadingMore is reset below, so it still tells whether this status answers a
        // next-page load.
        boolean more = viewModel.loadingMore;
        if (status instanceof InProgress) {
            // During a next-page load the shown list stays instead of turning into a spinner.
            if (!more) {
                replaceTop(pages, top, new LoadingContent(((InProgress) status).isRetry));
            }
            return;
        }
        viewModel.loadingMore = false;
        if (status instanceof Success || status instanceof SuccessLoadMore) {
            List rows = status instanceof Success ? ((Success) status).trackList : ((SuccessLoadMore) status).trackList;
            // The first row alone decides that the list holds categories; such a list replaces the
            // top and gets the Placeholder footer, not EndPlaceholder.
            if (!rows.isEmpty() && rows.get(0) instanceof CategoryItem) {
                replaceTop(pages, top, new ItemsContent(rows));
                viewModel.footer.postValue(Placeholder.INSTANCE);
                return;
            }
            if (more && top.content instanceof TracksContent) {
                // A next page: its rows go after the ones shown (a row already shown stays once).
                ArrayList all = new ArrayList(((TracksContent) top.content).items);
                for (Object row : rows) {
                    if (!containsTrack(all, ((TrackItem) row).track)) {
                        all.add(row);
                    }
                }
                // loadedPage counts appended pages and goes back to 0 whenever a list replaces the
                // shown one.
                viewModel.loadedPage++;
                // Selection is applied again so the playing track's row stays marked in the merged
                // list.
                replaceTop(pages, top, new TracksContent(MusicLibraryViewModel.withSelection(all, top.playingTrack), true));
            } else {
                viewModel.loadedPage = 0;
                replaceTop(pages, top, new TracksContent(MusicLibraryViewModel.withSelection(rows, top.playingTrack)));
            }
            viewModel.footer.postValue(EndPlaceholder.INSTANCE);
        } else if (status instanceof ErrorState) {
            // Only a TracksNotFoundError during a next-page load keeps the list; any other error,
            // or that error on a first load, shows the error page.
            if (more && top.content instanceof TracksContent && ((ErrorState) status).error instanceof TracksNotFoundError) {
                // No next page: the list stays as it is, without its load-more row.
                viewModel.footer.postValue(Placeholder.INSTANCE);
                return;
            }
            replaceTop(pages, top, new ErrorContent(((ErrorState) status).error));
            viewModel.footer.postValue(Placeholder.INSTANCE);
        }
    }

    /** Loads the top page's list again (isRetry shows the retry spinner). */
    public static void reload(MusicLibraryViewModel viewModel, Stack pages, BrowserPage top, boolean isRetry) {
        // Without a page there is no source to reload, so the browser starts over.
        if (top == null) {
            viewModel.initBrowser();
            return;
        }
        viewModel.loadingMore = false;
        replaceTop(pages, top, new LoadingContent(isRetry));
        // The page's source picks the request: a category load, a category's tracks, or the
        // device's tracks with the playerController.
        BrowserContent content = top.source.toContent();
        if (content instanceof Categories) {
            viewModel.startLoad(((Categories) content).category, top.searchQuery, viewModel.sourceProvider);
        } else if (content instanceof Tracks) {
            MusicLibraryViewModel.loadTracks(viewModel, top.searchQuery, ((Tracks) content).category, viewModel.sourceProvider, 0, 8);
        } else if (content instanceof Empty) {
            MusicLibraryViewModel.loadTracks(viewModel, top.searchQuery, null, viewModel.playerController, 0, 10);
        }
    }

    /** Opens a category on a new page: a channel (type 3) lists its tracks, any other its categories. */
    public static void openCategory(MusicLibraryViewModel viewModel, Stack pages, BrowserPage top, BrowserCategory row, boolean replace) {
        TrackCategory category = row.category;
        // Replacing pops whatever page is on top; with no page the new one is simply pushed.
        if (replace && top != null) {
            pages.pop();
        }
        viewModel.loadingMore = false;
        // A type 3 category gets a CategoryTracksSource page and a track load; any other type gets
        // a RemoteSource page and a category load.
        if (category.type == 3) {
            pages.push(new BrowserPage(new LoadingContent(false), new CategoryTracksSource(category), "", row, null, null));
            MusicLibraryViewModel.loadTracks(viewModel, "", category, viewModel.sourceProvider, 0, 8);
        } else {
            pages.push(new BrowserPage(new LoadingContent(false), new RemoteSource(category), "", row, null, null));
            viewModel.startLoad(category, "", viewModel.sourceProvider);
        }
    }

    /** Plays track's preview, or pauses it when it is the one playing; its row shows as selected. */
    public static void togglePlayback(MusicLibraryViewModel viewModel, Stack pages, BrowserPage top, DurationTrackData track) {
        if (top == null) {
            return;
        }
        DurationTrackData playing = top.playingTrack;
        // Tracks match by id, so a different object for the same track still counts as the one
        // playing.
        if (playing != null && playing.id.equals(track.id)) {
            viewModel.trackRepository.pause();
            playing = null;
        } else {
            // Preparing loads the new track's uri before play starts it from 0.
            viewModel.trackRepository.prepareTrack(track.uri);
            viewModel.trackRepository.play(0L, true);
            playing = track;
        }
        // A final copy for the anonymous Function1 to capture.
        final DurationTrackData selected = playing;
        // The page with the new playingTrack is pushed before mapTopPageItems runs, so the
        // selection lands on that page.
        pages.pop();
        pages.push(top.withPlayingTrack(selected));
        MusicLibraryViewModel.mapTopPageItems(pages, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object rows) {
                return MusicLibraryViewModel.withSelection((List) rows, selected);
            }
        });
    }

    /** The row of track on the top page shows (or stops showing) its download. */
    public static void markDownloading(Stack pages, final DurationTrackData track, final boolean downloading) {
        if (pages.empty()) {
            return;
        }
        MusicLibraryViewModel.mapTopPageItems(pages, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object rows) {
                ArrayList result = new ArrayList();
                for (Object row : (List) rows) {
                    // Only TrackItem rows with the track's id change, keeping isSelected; other
                    // rows are copied as they are.
                    if (row instanceof TrackItem && ((TrackItem) row).track.id.equals(track.id)) {
                        row = ((TrackItem) row).withFlags(((TrackItem) row).isSelected, downloading);
                    }
                    result.add(row);
                }
                return result;
            }
        });
    }

    /**
     * Matches by track id, so the same track loaded again as another object is found.
     */
    private static boolean containsTrack(List rows, DurationTrackData track) {
        for (Object row : rows) {
            if (row instanceof TrackItem && ((TrackItem) row).track.id.equals(track.id)) {
                return true;
            }
        }
        return false;
    }

    /** The top page with another list (nothing when there is no page). */
    private static void replaceTop(Stack pages, BrowserPage top, PageContent content) {
        // A null top leaves the stack as it is, so callers pass top without checking it.
        if (top == null) {
            return;
        }
        pages.pop();
        pages.push(BrowserPage.copy(top, content, null, null, null, null, 62));
    }
}

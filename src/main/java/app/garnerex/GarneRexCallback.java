/*
 * Turns the music-library fragment's view clicks and observed values into calls of one Kotlin
 * one-argument function, picking the behaviour by caseIndex. Indexes 0 to 3 are clicks routed
 * through handleClick, which either presses back on the dialog or emits an event on the view
 * model's trackEvents. Index 4 turns connectivity changes into reload or fallback events, 5
 * renders a whole BrowserState into list, footer, error views, title, search hint and text, 6
 * moves the playing row's seek bar, 7 shows the camera track, and higher indexes send a search
 * query. Every path returns Unit.
 */
package app.garnerex;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.audio2.DurationTrackData;
import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import audio.browser.BrowserError;
import app.browser.BrowserListItem;
import app.browser.BrowserState;
import audio.browser.Categories;
import app.browser.ConnectionError;
import audio.browser.Empty;
import audio.browser.ErrorState;
import audio.browser.InProgress;
import app.browser.LoadState;
import audio.browser.Success;
import audio.browser.SuccessLoadMore;
import app.browser.TrackRow;
import audio.browser.Tracks;
import app.connection.ViewFinder;
import app.draft.ConnectionState;
import app.draft.FragmentCompanion;
import app.draft.TrackData;
import app.enumnames.RunnableWrapper;
import app.lists.ListCallback;
import ui.bindings.GarneRexBinding;
import androidx.recyclerview.widget.ListAdapter;
import ui.footer.FooterItem;
import app.util.AppUtils;
import app.editor4.EffectUtils;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.ve.demo.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GarneRexCallback extends Lambda implements Function1 {
    /**
     * Fixed at construction; must match what the call site passes, since invoke casts its argument
     * to View, ConnectionState, BrowserState, Long, TrackData or String by case.
     */
    public final int caseIndex;

    public final GarneRexFragment2 fragment;

    public GarneRexCallback(GarneRexFragment2 garneRexFragment2, int i) {
        super(1);
        this.caseIndex = i;
        this.fragment = garneRexFragment2;
    }

    /**
     * Index 3, and any value other than 0 to 2, reaches the refresh branch; the View argument is
     * only null-checked and not otherwise used.
     */
    public final void handleClick(View view) {
        int i = this.caseIndex;
        GarneRexFragment2 garneRexFragment2 = this.fragment;
        switch (i) {
            case 0:
                {
                    EffectUtils.checkParameterNotNull(view, "it");
                    Dialog dialog = garneRexFragment2.getDialog();
                    if (dialog != null) {
                        // Goes through the dialog's own back handling, so whatever the dialog does
                        // on back applies; with no dialog the click does nothing.
                        dialog.onBackPressed();
                    }
                    return;
                }
            case 1:
                {
                    EffectUtils.checkParameterNotNull(view, "it");
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    garneRexFragment2.getViewModel().trackEvents.tryEmit(EmptyStateHolder.INSTANCE);
                    return;
                }
            case 2:
                {
                    EffectUtils.checkParameterNotNull(view, "it");
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    garneRexFragment2.getViewModel().trackEvents.tryEmit(ClickEvent.INSTANCE);
                    return;
                }
            default:
                {
                    EffectUtils.checkParameterNotNull(view, "it");
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    MusicLibraryViewModel viewModel = garneRexFragment2.getViewModel();
                    RefreshAction2 refresh = RefreshAction2.INSTANCE;
                    viewModel.trackEvents.tryEmit(refresh);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        GarneRexFragment2 garneRexFragment2 = this.fragment;
        switch (i) {
            case 0:
                handleClick((View) obj);
                return unit;
            case 1:
                handleClick((View) obj);
                return unit;
            case 2:
                handleClick((View) obj);
                return unit;
            case 3:
                handleClick((View) obj);
                return unit;
            case 4:
                {
                    ConnectionState connectionState = (ConnectionState) obj;
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    MusicLibraryViewModel viewModel = garneRexFragment2.getViewModel();
                    EffectUtils.requireNonNullMsg(connectionState, "connectionState");
                    viewModel.getClass();
                    // UNDEFINED is ignored and leaves isFirstLoad unchanged, so it counts as
                    // neither a connect nor a disconnect.
                    if (connectionState != ConnectionState.UNDEFINED) {
                        // isFirstLoad ends up holding whether the last defined state was
                        // connected, so events fire only on transitions. Example: from true, a
                        // disconnected state emits DefaultCategory and sets false; a connected
                        // state then emits ReloadAction and sets true; a second connected state
                        // emits nothing.
                        if (ViewFinder.isConnected(connectionState) && !viewModel.isFirstLoad) {
                            viewModel.trackEvents.tryEmit(ReloadAction.INSTANCE);
                        } else if (!ViewFinder.isConnected(connectionState) && viewModel.isFirstLoad) {
                            viewModel.trackEvents.tryEmit(DefaultCategory.INSTANCE);
                        }
                        viewModel.isFirstLoad = ViewFinder.isConnected(connectionState);
                    }
                    return unit;
                }
            case 5:
                {
                    BrowserState browserState = (BrowserState) obj;
                    // A null state resets the fragment's views and skips all rendering below.
                    if (browserState == null) {
                        garneRexFragment2.resetState();
                    } else {
                        FragmentCompanion companion = GarneRexFragment2.COMPANION;
                        View view = garneRexFragment2.getBinding().categoryButton;
                        BrowserContent content = browserState.content;
                        boolean isCategories = content instanceof Categories;
                        // The category button is highlighted only at the top level of the category
                        // browser, where no category is open.
                        view.setActivated(isCategories && ((Categories) content).category == null);
                        LoadState tracksState = browserState.tracksState;
                        BrowserListItem selectedItem = browserState.selectedItem;
                        GarneRexBinding binding2 = garneRexFragment2.getBinding();
                        boolean inProgress = tracksState instanceof InProgress;
                        EmptyList emptyList = EmptyList.INSTANCE;
                        // While loading, the rows are cleared, and the callback given to
                        // submitList runs once the cleared list has been applied.
                        if (inProgress) {
                            garneRexFragment2.getNavigator().submitList(emptyList, new androidx.emoji2.text.o_2(garneRexFragment2, tracksState, binding2, 14));
                        } else if (tracksState instanceof SuccessLoadMore) {
                            garneRexFragment2.getNavigator().submitList(((SuccessLoadMore) tracksState).trackList, new RunnableWrapper(garneRexFragment2, 21, binding2));
                        } else {
                            boolean isSuccess = tracksState instanceof Success;
                            FooterItem footerItem = Placeholder.INSTANCE;
                            if (isSuccess) {
                                Success success = (Success) tracksState;
                                // The end footer replaces the plain placeholder only when the
                                // loaded list starts with a track row and the content is not
                                // Empty; an empty list makes firstOrNull return null and keeps the
                                // placeholder.
                                if (CollectionsKt.firstOrNull(success.trackList) instanceof TrackRow && !(content instanceof Empty)) {
                                    footerItem = EndPlaceholder.INSTANCE;
                                }
                                // trackFooterAdapter is set late; reaching here before it is set
                                // throws instead of rendering.
                                LoadMoreAdapter footerAdapter = garneRexFragment2.trackFooterAdapter;
                                if (footerAdapter == null) {
                                    EffectUtils.throwUninitializedProperty("trackFooterAdapter");
                                    throw null;
                                }
                                footerAdapter.setItem(footerItem);
                                // The rows shown before this submit are captured first and handed
                                // to ListCallback, so the callback still has the previous list
                                // after the adapter switches to the new one.
                                List list2 = garneRexFragment2.getNavigator().getCurrentList();
                                EffectUtils.requireNonNullMsg(list2, "trackDataAdapter.currentList");
                                ListAdapter ap2 = garneRexFragment2.getNavigator();
                                ListCallback listCallback = new ListCallback(garneRexFragment2, binding2, tracksState, list2, selectedItem, 1);
                                ap2.submitList(success.trackList, listCallback);
                            } else if (tracksState instanceof ErrorState) {
                                // Errors clear the rows and reset the footer to the plain
                                // placeholder before one of the two error views is shown.
                                garneRexFragment2.getNavigator().submitList(emptyList);
                                LoadMoreAdapter footerAdapter = garneRexFragment2.trackFooterAdapter;
                                if (footerAdapter == null) {
                                    EffectUtils.throwUninitializedProperty("trackFooterAdapter");
                                    throw null;
                                }
                                footerAdapter.setItem(footerItem);
                                BrowserError firstError = ((ErrorState) tracksState).error;
                                GarneRexBinding binding4 = garneRexFragment2.getBinding();
                                // A connection error uses its own view, with its button shown and
                                // its progress bar hidden, and hides the generic error text and
                                // the search field; visibility 8 is View.GONE and 0 is
                                // View.VISIBLE.
                                if (firstError instanceof ConnectionError) {
                                    View view2 = binding4.errorView;
                                    EffectUtils.requireNonNullMsg(view2, "errorView");
                                    view2.setVisibility(8);
                                    LinearLayout connectionErrorView = binding4.connectionErrorView;
                                    EffectUtils.requireNonNullMsg(connectionErrorView, "garneRexConnectionErrorView");
                                    AppUtils.animateFadeVisibility(connectionErrorView, true);
                                    View errorButton = binding4.connectionErrorButton;
                                    EffectUtils.requireNonNullMsg(errorButton, "garneRexConnectionErrorBtn");
                                    errorButton.setVisibility(0);
                                    View progressBar = binding4.connectionErrorProgressBar;
                                    EffectUtils.requireNonNullMsg(progressBar, "garneRexConnectionErrorProgressBar");
                                    progressBar.setVisibility(8);
                                    View searchView = binding4.searchView;
                                    EffectUtils.requireNonNullMsg(searchView, "garneRexTrackSearch");
                                    searchView.setVisibility(8);
                                } else {
                                    // Any other error hides the connection view and shows the
                                    // generic error text, taking its text and top icon from the
                                    // error itself.
                                    View connectionErrorView = binding4.connectionErrorView;
                                    EffectUtils.requireNonNullMsg(connectionErrorView, "garneRexConnectionErrorView");
                                    connectionErrorView.setVisibility(8);
                                    TextView errorTextView = binding4.errorView;
                                    EffectUtils.requireNonNullMsg(errorTextView, "showError$lambda$9$lambda$8");
                                    AppUtils.animateFadeVisibility(errorTextView, true);
                                    errorTextView.setText(firstError.getMessageResId());
                                    errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, firstError.getIconResId(), 0, 0);
                                }
                            }
                        }
                        // Each content kind yields a title and a search-hint resource; a null
                        // category or a null title falls back to a fixed string.
                        boolean isTracks = content instanceof Tracks;
                        Integer tracksHint = R.string.audio_browser_hint_search_tracks;
                        Pair titleAndHint;
                        if (isTracks) {
                            garneRexFragment2.updateLibraryVisibility(true);
                            TrackCategory category = ((Tracks) content).category;
                            String str;
                            if (category == null || (str = category.title) == null) {
                                str = garneRexFragment2.getString(R.string.audio_browser_title_empty_category);
                                EffectUtils.requireNonNullMsg(str, "getString(R.string.audio\u2026ser_title_empty_category)");
                            }
                            titleAndHint = new Pair(str, tracksHint);
                        } else if (content instanceof Empty) {
                            garneRexFragment2.updateLibraryVisibility(false);
                            String str = garneRexFragment2.getString(R.string.audio_browser_title_library);
                            titleAndHint = new Pair(str, tracksHint);
                        } else {
                            // The content must be Tracks, Empty or Categories; any other subtype
                            // throws NoWhenBranchMatchedException.
                            if (!isCategories) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            garneRexFragment2.updateLibraryVisibility(true);
                            Categories categories = (Categories) content;
                            TrackCategory category = categories.category;
                            String title;
                            if (category == null || (title = category.title) == null) {
                                title = garneRexFragment2.getString(R.string.audio_browser_title_category);
                                EffectUtils.requireNonNullMsg(title, "getString(R.string.audio_browser_title_category)");
                            }
                            TrackCategory current = categories.category;
                            // Top-level browsing, or a category without a parent, gets the
                            // category hint; a nested category gets the sub-category hint.
                            Integer categoriesHint = (current == null || current.parent == null) ? R.string.audio_browser_hint_search_categories : R.string.audio_browser_hint_search_sub_categories;
                            titleAndHint = new Pair(title, categoriesHint);
                        }
                        String titleText = (String) titleAndHint.getFirst();
                        int intValue = ((Number) titleAndHint.getSecond()).intValue();
                        garneRexFragment2.getBinding().titleView.setText(titleText);
                        EditorSearchView search = garneRexFragment2.getBinding().searchView;
                        String string = garneRexFragment2.getString(intValue);
                        EffectUtils.requireNonNullMsg(string, "getString(searchHintResId)");
                        search.setHint(string);
                        String text = garneRexFragment2.getBinding().searchView.getText();
                        String searchQuery = browserState.searchQuery;
                        // The search text is only written when it differs from the state's query,
                        // so text the user has just typed, which already matches, is not set
                        // again.
                        if (!EffectUtils.areEqual(searchQuery, text)) {
                            garneRexFragment2.getBinding().searchView.setText(searchQuery);
                        }
                        DurationTrackData pendingTrack = browserState.pendingTrack;
                        if (pendingTrack != null) {
                            // A pending track in the state is handed on for handling on each
                            // render of a state that carries it.
                            garneRexFragment2.handleTrackAction(pendingTrack, new BrowserClickHandler(garneRexFragment2, 2, pendingTrack));
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    Long positionMs = (Long) obj;
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    List list3 = garneRexFragment2.getNavigator().getCurrentList();
                    EffectUtils.requireNonNullMsg(list3, "trackDataAdapter.currentList");
                    Iterator iterator = list3.iterator();
                    int i2 = 0;
                    // index of the currently playing track row, or -1
                    while (true) {
                        if (!iterator.hasNext()) {
                            i2 = -1;
                            break;
                        }
                        BrowserListItem item = (BrowserListItem) iterator.next();
                        if (item instanceof TrackRow && ((TrackRow) item).isCurrent) {
                            break;
                        }
                        i2++;
                    }
                    TrackViewHolder trackHolder = null;
                    // Only a laid-out row has a holder here; if no TrackViewHolder is found at
                    // that position, the seek bar update is skipped.
                    RecyclerView.ViewHolder holder = garneRexFragment2.getBinding().trackList.findViewHolderForAdapterPosition(i2);
                    if (holder instanceof TrackViewHolder) {
                        trackHolder = (TrackViewHolder) holder;
                    }
                    if (trackHolder != null) {
                        EffectUtils.requireNonNullMsg(positionMs, "currentPositionMs");
                        long longValue = positionMs;
                        ((AppCompatSeekBar) trackHolder.binding.seekBar).setProgress((int) longValue);
                    }
                    return unit;
                }
            case 7:
                {
                    TrackData trackData = (TrackData) obj;
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    // A null TrackData clears the title and hides the container; a non-null one
                    // shows it with the track's title.
                    garneRexFragment2.getBinding().cameraTrackTitle.setText(trackData != null ? trackData.title : null);
                    View container = garneRexFragment2.getBinding().cameraTrackContainer;
                    EffectUtils.requireNonNullMsg(container, "binding.garneRexCameraTrackContainer");
                    container.setVisibility(trackData != null ? 0 : 8);
                    return unit;
                }
            default:
                {
                    String query = (String) obj;
                    EffectUtils.checkParameterNotNull(query, "it");
                    FragmentCompanion companion = GarneRexFragment2.COMPANION;
                    MusicLibraryViewModel viewModel2 = garneRexFragment2.getViewModel();
                    viewModel2.getClass();
                    // Every query reaching this case, an empty one included, is sent to the view
                    // model as a new PerformSearch2.
                    viewModel2.trackEvents.tryEmit(new PerformSearch2(query));
                    return unit;
                }
        }
    }
}

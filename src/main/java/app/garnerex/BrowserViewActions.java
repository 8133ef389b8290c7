/*
 * Provides a GarneRexBottomSheet with one-argument callbacks chosen by kind: kind 0 shows or hides
 * the no-connection group from a Boolean, kind 1 handles a one-time back event, kind 2 is the body
 * of an OnBackPressedCallback, kind 3 is a back-button click, and any other kind is a retry click.
 * The retry click takes an action from the view model's pendingResults and starts the matching
 * load, search or playback on the sheet's GarneRexViewModel. Every kind returns Unit.
 */
package app.garnerex;

import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LiveData;

import app.effects.ui.OneTimeEvent;
import app.files.Logger2;
import app.audio2.TrackState;
import app.editor4.AppLogs;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserViewActions extends Lambda implements Function1 {

    /**
     * Values 0 to 3 select a specific callback; every other value acts as the retry click.
     */
    public final int kind;

    /**
     * Sheet whose binding, back handling or view model each kind works through.
     */
    public final GarneRexBottomSheet sheet;

    public BrowserViewActions(GarneRexBottomSheet sheet, int kind) {
        super(1);
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Group group = this.sheet.getBinding().noConnectionGroup;
                Intrinsics.checkNotNullExpressionValue(group, "binding.noConnectionGroup");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true shows the group (VISIBLE, 0); false removes it from layout (GONE, 8).
                group.setVisibility(bool.booleanValue() ? 0 : 8);
                break;
            case 1:
                // Only a consumed value of exactly TRUE triggers back handling; null or false does
                // nothing.
                if (Intrinsics.areEqual(((OneTimeEvent) obj).consume(), Boolean.TRUE)) {
                    this.sheet.handleBackClick();
                }
                break;
            case 2:
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
                Log.d("ABV2", "onBackPressed");
                Logger2 logger2 = AppLogs.logger;
                // Back is always routed to the sheet's own handler, after a debug log.
                this.sheet.handleBackClick();
                break;
            case 3:
                onViewClick((View) obj);
                break;
            default:
                onViewClick((View) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 3 treats the click as back; the default branch retries only while isEnabled holds TRUE,
     * and calls setEnabled(false) before dispatching the action.
     */
    public final void onViewClick(View view) {
        switch (this.kind) {
            case 3:
                Intrinsics.checkNotNullParameter(view, "it");
                this.sheet.handleBackClick();
                return;
            default: {
                Intrinsics.checkNotNullParameter(view, "it");
                GarneRexViewModel viewModel = this.sheet.getViewModel();
                // Boolean.TRUE.equals treats a null value as disabled.
                if (Boolean.TRUE.equals(viewModel.isEnabled.getValue())) {
                    boolean z = false;
                    viewModel.setEnabled(false);
                    ArrayList arrayList = viewModel.pendingResults;
                    // Repeat the last navigation action.
                    BrowserAction action = (BrowserAction) nf.p_2.g1(arrayList);
                    if (action instanceof RefreshAction) {
                        viewModel.loadMainContent();
                    } else if (action instanceof SearchAction) {
                        viewModel.search(viewModel.searchQuery2, false);
                    } else if (action instanceof OpenTracks) {
                        viewModel.onCategorySelected(((OpenTracks) action).category);
                    } else if (action instanceof DelayedLoadAction) {
                        // Delayed loads start a coroutine in the view model scope and keep its Job
                        // in loadJob2, replacing the earlier reference.
                        viewModel.loadJob2 = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadTracksDelayed(viewModel, null), 3);
                    } else if (action instanceof OpenCategoryParcel) {
                        String category = ((OpenCategoryParcel) action).category.internalId;
                        Intrinsics.checkNotNullParameter(category, "category");
                        viewModel.loadJob2 = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadResultHandler(viewModel, category, null), 3);
                    } else if (action instanceof ReloadTracksAction) {
                        LiveData liveData = viewModel.tracks;
                        Collection collection = (Collection) liveData.getValue();
                        // z turns true when the current track list is null or empty, e.g. an empty
                        // list gives loadTracks(true, null, null).
                        if (collection == null || collection.isEmpty()) {
                            z = true;
                        }
                        viewModel.loadTracks(z, null, null);
                    } else if (action instanceof OpenTracksByCategory) {
                        LiveData liveData2 = viewModel.tracks;
                        Collection collection2 = (Collection) liveData2.getValue();
                        if (collection2 == null || collection2.isEmpty()) {
                            z = true;
                        }
                        OpenTracksByCategory openTracksByCategory = (OpenTracksByCategory) action;
                        // The action's category and the internalId of its zalvazaTag are passed
                        // on.
                        viewModel.loadTracks(z, openTracksByCategory.category, openTracksByCategory.zalvazaTag.internalId);
                    } else if (action instanceof TogglePlaybackAction) {
                        Intrinsics.checkNotNullParameter(arrayList, "<this>");
                        // Playback retries first remove one entry from pendingResults, guarded
                        // against an empty list, then act on config.selectedTrack; with no
                        // selected track nothing more happens.
                        if (!arrayList.isEmpty()) {
                            arrayList.remove(qc.k_2.O(arrayList));
                        }
                        TrackState trackState = viewModel.config.selectedTrack;
                        if (trackState != null) {
                            viewModel.togglePlayback(trackState);
                        }
                    } else if (action instanceof SelectTrackAction) {
                        Intrinsics.checkNotNullParameter(arrayList, "<this>");
                        if (!arrayList.isEmpty()) {
                            arrayList.remove(qc.k_2.O(arrayList));
                        }
                        TrackState trackState2 = viewModel.config.selectedTrack;
                        if (trackState2 != null) {
                            viewModel.togglePlayback(trackState2);
                            // Unlike the toggle case, the same track is also prepared after
                            // toggling.
                            viewModel.prepareTrack(trackState2);
                        }
                    } else {
                        // An unmatched action, or a null one, only logs a warning, and the view
                        // model stays disabled by the earlier setEnabled(false).
                        Log.w("ABV2VM", "No action to repeat", null);
                    }
                }
                return;
            }
        }
    }
}

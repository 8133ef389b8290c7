/*
 * Turns one-shot events into UI work on a host fragment, picking the branch by the actionType
 * given at construction. onChanged receives each LiveData value and passes it to handleResult,
 * which consumes the OneTimeEvent's content and acts on it. The content is either a Boolean
 * trigger for the audio-permission flow, a Boolean trigger for a connection-error toast, or a
 * BrowserAction that drives the bottom sheet's navigation, track validation and error display. The
 * host is held for the observer's lifetime and cast per branch, so the caller must pair each type
 * value with the matching fragment class.
 */
package app.garnerex;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.ve.demo.R;

import animation2.UiHelpersKt;
import app.audio2.AudioSource;
import app.audio2.AudioContentCategory;
import app.audio2.BrowseSection;
import app.draft.DraftDuration;
import app.draft.FragmentCompanion;
import app.draft.TrackDataValidator;
import app.effects.ui.OneTimeEvent;
import app.errors.ErrorMessages;
import app.files.Logger2;
import kotlin.collections.EmptyList;
import androidx.fragment.app.Fragment;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 * One observer handles three event streams. actionType 0 and 1 require an GarneRexFragment2
 * target, and any other value requires an GarneRexBottomSheet, or the cast throws.
 */
public final class ActionObserver implements Observer {
    /**
     * Selects the branch in handleResult; 0 and 1 have their own branches and every other value
     * falls into the BrowserAction branch.
     */
    public final int actionType;
    /**
     * Only downcast when an event arrives, so a wrong fragment-and-type pairing fails with
     * ClassCastException at that point, not at construction.
     */
    public final Fragment target;

    public ActionObserver(Fragment fragment, int i) {
        this.actionType = i;
        this.target = fragment;
    }

    /**
     * A null event, or a null from consume(), ends the call with no action in every branch.
     */
    public final void handleResult(OneTimeEvent oneTimeEvent2) {
        int i = this.actionType;
        Fragment obj = this.target;
        switch (i) {
            case 0:
                if (oneTimeEvent2 != null) {
                    Object contentIfNotHandled = oneTimeEvent2.consume();
                    if (contentIfNotHandled != null && (Boolean) contentIfNotHandled) {
                        GarneRexFragment2 garneRexFragment2 = (GarneRexFragment2) obj;
                        FragmentCompanion companion = GarneRexFragment2.COMPANION;
                        Context context = garneRexFragment2.requireContext();
                        String permission = garneRexFragment2.audioPermission;
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so when the
                        // permission is already held the view model is told through trackEvents
                        // and no prompt is shown.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0) {
                            MusicLibraryViewModel viewModel = garneRexFragment2.getViewModel();
                            PermissionRequested requested = PermissionRequested.INSTANCE;
                            viewModel.trackEvents.tryEmit(requested);
                        } else if (garneRexFragment2.requireActivity().shouldShowRequestPermissionRationale(permission)) {
                            FragmentManager childFragmentManager = garneRexFragment2.getChildFragmentManager();
                            EffectUtils.requireNonNullMsg(childFragmentManager, "childFragmentManager");
                            String message = garneRexFragment2.getString(R.string.permission_library_description_message);
                            EffectUtils.requireNonNullMsg(message, "getString(R.string.permi\u2026rary_description_message)");
                            String string = garneRexFragment2.getString(R.string.permission_dialog_allow);
                            EffectUtils.requireNonNullMsg(string, "getString(com.fenriro.sdk\u2026.permission_dialog_allow)");
                            EffectUtils.showInfoDialog(childFragmentManager, message, string, false, new SheetCallbacks(garneRexFragment2, 3), new SheetCallbacks(garneRexFragment2, 4));
                        } else {
                            garneRexFragment2.permissionLauncher.launch(permission);
                        }
                    }
                }
                return;
            case 1:
                if (oneTimeEvent2 != null) {
                    Object contentIfNotHandled = oneTimeEvent2.consume();
                    if (contentIfNotHandled != null && (Boolean) contentIfNotHandled) {
                        // getContext() is null once the fragment is detached; the toast is then
                        // skipped instead of crashing as requireContext() would.
                        Context context = ((GarneRexFragment2) obj).getContext();
                        if (context != null) {
                            String string = context.getString(R.string.audio_browser_connection_error_toast);
                            EffectUtils.requireNonNullMsg(string, "getString(textResId)");
                            UiHelpersKt.showTopToast(0, context, string);
                        }
                    }
                }
                return;
            default:
                if (oneTimeEvent2 != null) {
                    Object contentIfNotHandled = oneTimeEvent2.consume();
                    if (contentIfNotHandled != null) {
                        // Non-null content here must be a BrowserAction; the branches below test
                        // its concrete class in order and the first match wins.
                        BrowserAction action = (BrowserAction) contentIfNotHandled;
                        if (action instanceof NoArgsObject) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            GarneRexViewModel viewModel = sheet.getViewModel();
                            // The page's paging and tracks are kept, for the sheet to put back when
                            // the search is left.
                            viewModel.stopPlayback();
                            // Order matters: the paging state and the current track list are
                            // copied out before pagination is nulled and tracks set to empty, or
                            // the saved values would already be null and an empty list. Example:
                            // with 40 tracks loaded, trackList keeps those 40 while observers of
                            // tracks see an empty list for the search page.
                            viewModel.currentPage = viewModel.config.pagination;
                            viewModel.trackList = (java.util.List) viewModel.tracks.getValue();
                            viewModel.config.pagination = null;
                            EmptyList emptyList = EmptyList.INSTANCE;
                            viewModel.tracks.setValue(emptyList);
                            FragmentManager childFragmentManager = sheet.getChildFragmentManager();
                            EffectUtils.requireNonNullMsg(childFragmentManager, "childFragmentManager");
                            SearchFragment searchFragment = new SearchFragment();
                            String title = sheet.getString(R.string.music_library_header_music);
                            EffectUtils.requireNonNullMsg(title, "getString(R.string.music_library_header_music)");
                            FragmentPagesKt.addPage(childFragmentManager, searchFragment, title, R.id.fragment_container);
                            FragmentManager fragmentManager = sheet.getChildFragmentManager();
                            // Runs the add-page transaction now instead of on a later main-loop
                            // pass, so the search page is already attached when updateToolbar runs
                            // at the end of this method.
                            fragmentManager.executePendingTransactions();
                        } else if (action instanceof ApplyTrack) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            ApplyTrack applyTrack = (ApplyTrack) action;
                            sheet.getClass();
                            AudioSource track = applyTrack.track;
                            MultiActionLambda onValid = new MultiActionLambda(sheet, track, applyTrack.soundData, 0);
                            int errorCode;
                            // Only tracks with trackSource 1 whose validationResult is not already
                            // 6 are checked against the draft, using the host's current duration;
                            // all others get 6 directly, and 6 is the only code that reaches
                            // onValid.
                            if (track.trackSource == 1 && track.validationResult != 6) {
                                DraftDuration draftDuration = sheet.getViewModel().sessionStore;
                                long durationMs = sheet.getHostViewModel().getDurationMs();
                                errorCode = ((TrackDataValidator) draftDuration).validateTrackUri(track.uri, durationMs);
                            } else {
                                errorCode = 6;
                            }
                            // Any other code is mapped to a message and shown as a toast; a code
                            // with no message shows nothing, and in both cases the track is not
                            // applied.
                            if (errorCode != 6) {
                                Context context = sheet.requireContext();
                                String str = ErrorMessages.getMessage(errorCode, context);
                                if (str != null) {
                                    UiHelpersKt.showTopToast(0, context, str);
                                }
                            } else {
                                onValid.invoke(track);
                            }
                        } else if (action instanceof ErrorState) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            sheet.openMusicAction(sheet.getCurrentTitle(), "", true);
                        } else if (action instanceof SingleFlagParcelable) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            // This branch and the next open a browse section at its root with no
                            // category; they differ only in PLAYLIST versus ARTIST.
                            BrowseSection section = BrowseSection.PLAYLIST;
                            sheet.openCategory(null, section);
                        } else if (action instanceof ClearSelectionParcelable) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            BrowseSection section = BrowseSection.ARTIST;
                            sheet.openCategory(null, section);
                        } else if (action instanceof PlaceholderParcelable) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            // The three trending branches differ only in what they pass: nothing,
                            // a category, or a category plus its tag.
                            sheet.openTrendingSongs(null, null);
                        } else if (action instanceof OpenTracks) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            OpenTracks openTracks = (OpenTracks) action;
                            sheet.openTrendingSongs(openTracks.category, null);
                        } else if (action instanceof OpenCategoryParcel) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            AudioContentCategory category = ((OpenCategoryParcel) action).category;
                            BrowseSection type = category.type;
                            // The section comes from the category itself, so a category opens in
                            // the section it belongs to.
                            sheet.openCategory(category, type);
                        } else if (action instanceof OpenTracksByCategory) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            OpenTracksByCategory openTracks = (OpenTracksByCategory) action;
                            sheet.openTrendingSongs(openTracks.category, openTracks.zalvazaTag);
                        } else if (action instanceof BrokenOrUnsupported) {
                            BrokenOrUnsupported broken = (BrokenOrUnsupported) action;
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            Context context = sheet.requireContext();
                            String str6 = ErrorMessages.getMessage(broken.result, context);
                            if (str6 != null) {
                                // The snackbar needs the dialog's decor view; with no message, no
                                // dialog or no window, the error is not shown at all.
                                Dialog dialog = sheet.getDialog();
                                if (dialog != null) {
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        View decorView = window.getDecorView();
                                        if (decorView != null) {
                                            View snackbarAnchor = sheet.getBinding().snackbarAnchor;
                                            EffectUtils.requireNonNullMsg(snackbarAnchor, "binding.snackbarAnchor");
                                            UiHelpersKt.showAnchoredSnackbar(decorView, snackbarAnchor, str6);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Unknown actions are only logged under the tag "ABV2" and still fall
                            // through to the toolbar refresh below.
                            String message = "unhandled bottom sheet action " + action;
                            EffectUtils.checkParameterNotNull(message, "message");
                            Log.w("ABV2", message, null);
                            Logger2 logger = AppLogs.logger;
                        }
                        // Every action, handled or unknown, refreshes the toolbar except
                        // BrokenOrUnsupported, which only shows a snackbar and leaves the
                        // navigation as it was.
                        if (!(action instanceof BrokenOrUnsupported)) {
                            GarneRexBottomSheet sheet = (GarneRexBottomSheet) obj;
                            sheet.updateToolbar();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // All three types take the same path; the value must be a OneTimeEvent or null, or the
        // cast throws ClassCastException.
        switch (this.actionType) {
            case 0:
                handleResult((OneTimeEvent) obj);
                return;
            case 1:
                handleResult((OneTimeEvent) obj);
                return;
            default:
                handleResult((OneTimeEvent) obj);
                return;
        }
    }
}

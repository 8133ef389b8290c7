/*
 * Routes LiveData emissions to one of several screens. The kind value picks both the branch and
 * the type that target is cast to. Kind 5 only detaches this observer from the LiveData held in
 * target. Every other kind unwraps a OneTimeEvent in handleResult and acts on its payload: limit
 * and offline messages, the photo share screen or activity result, session restore with a
 * permission check, draft removal and switching, a reset-or-close decision, and the
 * voice-recording timeline state. A kind paired with the wrong target type fails with a
 * ClassCastException once a payload arrives.
 */
package gallery2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.pe.PhotoCreationActivity;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineSingleView;

import app.draft.Draft;
import app.draft.FragmentCompanion;
import app.draft.DraftResultHandler;
import app.draft.TrackData;
import app.effects.ApplyingEffectInfo;
import app.session2.RestoreSessionArgs;
import app.media.DraftAlertKind;
import app.editor.KeyedProvider;
import app.files.Logger2;
import app.captions.CaptionsBottomSheet;
import app.editor2.PhotoEditorFragment;
import sequences.ZipIterator;
import sequences.ZippedSequence;
import app.garnerex.VideoFlowTask;
import app.drafts.CurrentChangedIntent;
import app.drafts.DraftOptionsCallback;
import app.drafts.DraftsFragment;
import app.drafts.DraftsIntent;
import app.drafts.OpenDraftFailed;
import app.drafts.RemoveDraftIntent;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.camera.ui.PipFragmentFactory;
import app.camera2.AppScreen;
import app.editor3.VideoPreviewFragment;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import app.editor5.ShareFragment;
import app.zenteto.ZenteToFragment;
import app.zenteto.ZenteToRangeProvider;
import app.zenteto.ZenteToViewModel;
import app.session3.SessionType;
import app.camera3.CameraFragment;
import app.videoplayer.DelegateFunction;
import app.ui.VideoCreationViewModel;
import app.effects.ui.BaseDialogFragment;
import app.effects.ui.OneTimeEvent;
import editor.alert.EditorAlertDialogKt;
import app.editor.binding.PlaybackEditorBinding;
import app.editor7.EditorAlert;
import app.editor7.EditorEffectsRepository;
import yi.AlertDialogKt;
import animation2.UiHelpersKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Observer that routes one-time events to the screen selected by {@code kind}.
 */
public final class ResultDispatcher implements Observer {
    /**
     * Chooses the branch in onChanged and handleResult. Each value expects one particular target
     * type, as listed on target.
     */
    public final int kind;
    /**
     * Cast without checks per kind: 0 GalleryPagerFragment, 1 PhotoEditorFragment, 2
     * VideoCreationActivity, 3 CaptionsBottomSheet, 4 DraftsFragment, 5 LiveData, 6
     * app.editor3.CaptionsBottomSheet, 7 VideoPreviewFragment, 8 ZenteToFragment, and any other
     * kind PlaybackEditorBinding.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 5 ignores the value and unsubscribes from the LiveData in target, so it reacts
            // to at most one emission and never reaches handleResult.
            case 5:
                ((androidx.lifecycle.LiveData) this.target).removeObserver(this);
                return;
            // Every other kind treats the emitted value as a OneTimeEvent; a non-null value of
            // another type throws ClassCastException here.
            default:
                handleResult((OneTimeEvent) obj);
                return;
        }
    }

    /**
     * Both values are stored as given with no validation, so a kind that does not match the target
     * type only shows up when an event is handled.
     */
    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Takes the payload from the event with consume() and dispatches it by kind. Each branch
     * returns with no effect when the event is null or consume() yields null, and casts the
     * payload to the type that branch expects.
     */
    public final void handleResult(OneTimeEvent oneTimeEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (oneTimeEvent != null) {
                    Object consume = oneTimeEvent.consume();
                    if (consume != null) {
                        // The payload is the selection limit. It picks the plural form and also
                        // fills the format argument, so 10 gives the quantity-10 form of
                        // err_gallery_limit_selected with 10 substituted.
                        int intValue = ((Number) consume).intValue();
                        GalleryPagerFragment galleryPagerFragment = (GalleryPagerFragment) obj;
                        String quantityString = galleryPagerFragment.getResources().getQuantityString(R.plurals.err_gallery_limit_selected, intValue, Integer.valueOf(intValue));
                        EffectUtils.requireNonNullMsg(quantityString, "resources.getQuantityStr… it\n                    )");
                        galleryPagerFragment.showMessage(quantityString);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (oneTimeEvent != null) {
                    Object consume2 = oneTimeEvent.consume();
                    if (consume2 != null) {
                        Uri uri = (Uri) consume2;
                        PhotoCreationActivity photoCreationActivity = (PhotoCreationActivity) ((PhotoEditorFragment) obj).requireActivity();
                        // Without a share screen, the photo is published, the Uri returned by
                        // publishToGallery goes back as EXTRA_EXPORTED with result code -1
                        // (RESULT_OK), and the activity finishes.
                        if (!photoCreationActivity.getConfig().enableShareScreen) {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_EXPORTED", photoCreationActivity.publishToGallery(uri));
                            photoCreationActivity.setResult(-1, intent);
                            photoCreationActivity.finish();
                            return;
                        } else if (photoCreationActivity.getSupportFragmentManager().findFragmentByTag("SharingFragment") == null) {
                            FragmentManager supportFragmentManager = photoCreationActivity.getSupportFragmentManager();
                            supportFragmentManager.getClass();
                            androidx.fragment.app.FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                            // Slide animations in setCustomAnimations order: enter, exit, pop
                            // enter, pop exit.
                            backStackRecord.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                            // publishToGallery runs on this path too, so the share screen receives
                            // the published Uri, not the Uri from the event.
                            Uri publishToGallery = photoCreationActivity.publishToGallery(uri);
                            boolean z = photoCreationActivity.getConfig().saveToGallery;
                            boolean z2 = photoCreationActivity.getConfig().enableShareButtons;
                            ShareFragment shareFragment = new ShareFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("PHOTO_URI", publishToGallery);
                            bundle.putBoolean("PHOTO_SAVED_TO_GALLERY", z);
                            bundle.putBoolean("ENABLE_SHARE_BUTTONS", z2);
                            shareFragment.setArguments(bundle);
                            // It goes on the back stack under the same tag the check above
                            // searches for, so back navigation removes it and the check finds it
                            // while it is shown.
                            backStackRecord.addToBackStack("SharingFragment");
                            backStackRecord.add(R.id.fragmentContainerView, shareFragment, "SharingFragment");
                            backStackRecord.commit();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (oneTimeEvent != null) {
                    Object consume3 = oneTimeEvent.consume();
                    if (consume3 != null) {
                        RestoreSessionArgs restoreSessionArgs = (RestoreSessionArgs) consume3;
                        VideoCreationActivity videoCreationActivity = (VideoCreationActivity) obj;
                        videoCreationActivity.getClass();
                        AppScreen value = videoCreationActivity.getMode();
                        boolean z3 = restoreSessionArgs.forceRestore;
                        // The log records the force flag, the current screen from getMode() and
                        // the saved fragment stack.
                        String message = "Restore session: force = " + z3 + ", entry = " + String.valueOf(value) + ", stack = " + restoreSessionArgs.session;
                        EffectUtils.checkParameterNotNull(message, "message");
                        Log.d("VideoCreationActivity", message);
                        Logger2 logger2 = AppLogs.logger;
                        Stack<BaseDialogFragment> stack = restoreSessionArgs.session;
                        // A non-empty stack means there are screens to restore; an empty one skips
                        // to the fresh camera session below.
                        if (!stack.empty()) {
                            // Each saved screen adds its permission array: cameraAudioPermissions
                            // for CameraFragment entries and mediaPermissions for every other
                            // entry. flatten and distinct then merge these into one list without
                            // duplicates.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(stack, 10));
                            for (Iterator<BaseDialogFragment> it = stack.iterator(); it.hasNext(); ) {
                                arrayList.add(it.next() instanceof CameraFragment ? ArraysKt.asList(UiHelpersKt.cameraAudioPermissions) : ArraysKt.asList(UiHelpersKt.mediaPermissions));
                            }
                            Iterable<String> distinct = CollectionsKt.distinct(CollectionsKt.flatten(arrayList));
                            // Keep only the permissions that are not granted yet
                            ArrayList arrayList2 = new ArrayList();
                            for (String str : distinct) {
                                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(videoCreationActivity, str) == 0) {
                                    str = null;
                                }
                                if (str != null) {
                                    arrayList2.add(str);
                                }
                            }
                            // The restore work is built once and stored on the activity as
                            // pendingState. The branches below either run it directly or hand it
                            // to the dialog.
                            videoCreationActivity.pendingState = new VideoFlowTask(restoreSessionArgs, videoCreationActivity, stack, 2);
                            final VideoFlowTask videoFlowTask = videoCreationActivity.pendingState;
                            // By default, the dialog action goes through s_2 with the missing
                            // permissions. When none are missing, the task itself becomes the
                            // action, so no permission step runs.
                            Function0 dispatchLambda2 = new androidx.lifecycle.s_2(videoCreationActivity, 3, arrayList2);
                            if (arrayList2.isEmpty()) {
                                dispatchLambda2 = videoFlowTask;
                            }
                            // A forced restore skips both the dialog and the permission step and
                            // runs the task at once.
                            if (z3) {
                                ((Function0) videoFlowTask).invoke();
                                return;
                            }
                            Log.d("VideoCreationActivity", "Show restore session dialog");
                            Logger2 logger22 = AppLogs.logger;
                            DraftAlertKind draftAlertKind = DraftAlertKind.RESTORE;
                            // Two DelegateFunction callbacks bound to the activity go to the
                            // dialog alongside the restore action.
                            DelegateFunction delegateFunction = new DelegateFunction(2, videoCreationActivity);
                            DelegateFunction delegateFunction2 = new DelegateFunction(3, videoCreationActivity);
                            VideoCreationViewModel videoCreationViewModel = videoCreationActivity.viewModel;
                            // The dialog receives the activity only through a WeakReference. A
                            // null viewModel ends in throwUninitializedProperty instead of a
                            // dialog.
                            if (videoCreationViewModel != null) {
                                WeakReference weakReference = new WeakReference(videoCreationActivity);
                                FragmentManager supportFragmentManager2 = videoCreationActivity.getSupportFragmentManager();
                                EffectUtils.requireNonNullMsg(supportFragmentManager2, "supportFragmentManager");
                                videoCreationViewModel.settingsStore.getClass();
                                EditorAlertDialogKt.show(weakReference, supportFragmentManager2, draftAlertKind, false, (Function0) dispatchLambda2, delegateFunction, delegateFunction2);
                                return;
                            }
                            EffectUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // With nothing to restore, the session state is reset from the camera
                        // config and the camera opens as a NEW_SESSION.
                        VideoCreationViewModel videoCreationViewModel2 = videoCreationActivity.viewModel;
                        if (videoCreationViewModel2 != null) {
                            videoCreationViewModel2.resetSessionState((TrackData) videoCreationActivity.getCameraConfigLazy().getValue());
                            videoCreationActivity.openCameraFragment(SessionType.NEW_SESSION);
                            return;
                        }
                        EffectUtils.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    return;
                }
                return;
            case 3:
                if (oneTimeEvent != null) {
                    Object consume4 = oneTimeEvent.consume();
                    if (consume4 != null) {
                        Unit unit = (Unit) consume4;
                        // The Unit payload carries no data; the event's arrival alone triggers the
                        // internet_connection_offline message.
                        Dialog dialog = ((CaptionsBottomSheet) obj).getDialog();
                        // The snackbar is attached to the dialog's decor view and anchored to
                        // snackbarAnchor. If the sheet has no dialog, window or decor view, the
                        // event is dropped without output.
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window == null) {
                                return;
                            }
                            View decorView = window.getDecorView();
                            if (decorView == null) {
                                return;
                            }
                            View coordinatorLayout = ((CaptionsBottomSheet) obj).getBinding().snackbarAnchor;
                            EffectUtils.requireNonNullMsg(coordinatorLayout, "binding.snackbarAnchor");
                            String string = ((CaptionsBottomSheet) obj).getString(R.string.internet_connection_offline);
                            EffectUtils.requireNonNullMsg(string, "getString(\n             …                        )");
                            UiHelpersKt.showSnackbarAnchored(decorView, coordinatorLayout, string);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (oneTimeEvent != null) {
                    Object consume5 = oneTimeEvent.consume();
                    if (consume5 != null) {
                        DraftsIntent draftsIntent = (DraftsIntent) consume5;
                        // Three intent types are handled here; any other DraftsIntent reaches the
                        // final else and is ignored.
                        if (draftsIntent instanceof RemoveDraftIntent) {
                            DraftsFragment draftsFragment = (DraftsFragment) obj;
                            RemoveDraftIntent removeDraftIntent = (RemoveDraftIntent) draftsIntent;
                            // The value from draftsViewModel is cast to EditorAlertDialogKt and
                            // shown with the REMOVE kind. The draft to delete is passed both to
                            // DraftOptionsCallback and to KeyedProvider.
                            EditorAlertDialogKt editorAlertDialogKt = (EditorAlertDialogKt) draftsFragment.draftsViewModel.getValue();
                            WeakReference weakReference2 = new WeakReference(draftsFragment.requireContext());
                            FragmentManager childFragmentManager = draftsFragment.getChildFragmentManager();
                            EffectUtils.requireNonNullMsg(childFragmentManager, "childFragmentManager");
                            AlertDialogKt.show$default(editorAlertDialogKt, weakReference2, childFragmentManager, DraftAlertKind.REMOVE, new DraftOptionsCallback(removeDraftIntent.draft, draftsFragment), new KeyedProvider(2, removeDraftIntent.draft), null, 72);
                            return;
                        } else if (draftsIntent instanceof CurrentChangedIntent) {
                            // Switching drafts needs an attached result handler, which is cast
                            // straight to VideoCreationActivity; without a handler the intent is
                            // dropped.
                            DraftResultHandler resultHandler = ((DraftsFragment) obj).resultHandler;
                            if (resultHandler != null) {
                                VideoCreationActivity videoCreationActivity2 = (VideoCreationActivity) resultHandler;
                                Draft selectedDraft = ((CurrentChangedIntent) draftsIntent).draft;
                                EffectUtils.checkParameterNotNull(selectedDraft, "selectedDraft");
                                // Progress is shown first. Then the whole back stack is popped,
                                // since a null name with POP_BACK_STACK_INCLUSIVE removes every
                                // entry. Only after that is the draft set on the view model with
                                // the activity's mask flag.
                                videoCreationActivity2.setProgressVisible(true);
                                videoCreationActivity2.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                VideoCreationViewModel videoCreationViewModel3 = videoCreationActivity2.viewModel;
                                if (videoCreationViewModel3 != null) {
                                    videoCreationViewModel3.setCurrentDraft(selectedDraft, videoCreationActivity2.getMaskEnabled());
                                    return;
                                }
                                EffectUtils.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            return;
                        } else if (EffectUtils.areEqual(draftsIntent, OpenDraftFailed.INSTANCE)) {
                            DraftsFragment draftsFragment2 = (DraftsFragment) obj;
                            ConstraintLayout constraintLayout = draftsFragment2.getBinding().draftsParentView;
                            EffectUtils.requireNonNullMsg(constraintLayout, "binding.draftsParentView");
                            UiHelpersKt.showSnackbarWithResource(constraintLayout, R.string.error_open_draft);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                if (oneTimeEvent != null) {
                    Object consume6 = oneTimeEvent.consume();
                    if (consume6 != null) {
                        Unit unit2 = (Unit) consume6;
                        // Same offline handling as kind 3, but for the app.editor3 variant of
                        // CaptionsBottomSheet.
                        Dialog dialog2 = ((app.editor3.CaptionsBottomSheet) obj).getDialog();
                        if (dialog2 != null) {
                            Window window2 = dialog2.getWindow();
                            if (window2 == null) {
                                return;
                            }
                            View decorView2 = window2.getDecorView();
                            if (decorView2 == null) {
                                return;
                            }
                            View coordinatorLayout2 = ((app.editor3.CaptionsBottomSheet) obj).getBinding().snackbarAnchor;
                            EffectUtils.requireNonNullMsg(coordinatorLayout2, "binding.snackbarAnchor");
                            String string2 = ((app.editor3.CaptionsBottomSheet) obj).getString(R.string.internet_connection_offline);
                            EffectUtils.requireNonNullMsg(string2, "getString(\n             …                        )");
                            UiHelpersKt.showSnackbarAnchored(decorView2, coordinatorLayout2, string2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                if (oneTimeEvent != null) {
                    Object consume7 = oneTimeEvent.consume();
                    if (consume7 != null) {
                        // The payload is the message text itself, shown as a snackbar inside
                        // videoPreviewParentView.
                        String snackbarMessage = (String) consume7;
                        VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) obj;
                        ConstraintLayout constraintLayout2 = videoPreviewFragment.getBinding().videoPreviewParentView;
                        EffectUtils.requireNonNullMsg(constraintLayout2, "binding.videoPreviewParentView");
                        UiHelpersKt.showSnackbarInGroup(constraintLayout2, snackbarMessage);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                if (oneTimeEvent != null) {
                    Object consume8 = oneTimeEvent.consume();
                    if (consume8 != null) {
                        ((Boolean) consume8).booleanValue();
                        ZenteToFragment zenteToFragment = (ZenteToFragment) obj;
                        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                        EditorEffectsRepository repository = (EditorEffectsRepository) viewModel.repository;
                        // Stays true when anything differs from the state the editor was opened with
                        boolean z4 = true;
                        // A change is assumed unless every check passes: volume must equal
                        // initialVideoVolume, speed must equal initialAudioVolume, both effect
                        // lists must have the same size, and each pair must match on all twelve
                        // fields compared below.
                        if (viewModel.volume == viewModel.initialVideoVolume && viewModel.speed == viewModel.initialAudioVolume) {
                            List<EditorMusicEffect> effects = viewModel.getEffects();
                            if (effects.size() == viewModel.effects.size()) {
                                // getEffects() and the effects field are walked in step. Running
                                // out of pairs with no mismatch is the only way z4 becomes false.
                                Iterator it2 = new ZippedSequence(CollectionsKt.withIndex(effects), CollectionsKt.withIndex(viewModel.effects)).iterator();
                                while (true) {
                                    ZipIterator zipIterator = (ZipIterator) it2;
                                    if (!zipIterator.hasNext()) {
                                        z4 = false;
                                        break;
                                    }
                                    Pair pair2 = (Pair) zipIterator.next();
                                    EditorMusicEffect editorMusicEffect = (EditorMusicEffect) pair2.getFirst();
                                    EditorMusicEffect editorMusicEffect2 = (EditorMusicEffect) pair2.getSecond();
                                    EffectUtils.checkParameterNotNull(editorMusicEffect, "<this>");
                                    EffectUtils.checkParameterNotNull(editorMusicEffect2, "other");
                                    // Any single field mismatch breaks out with z4 still true. For
                                    // example, two one-effect lists that differ only in
                                    // startOnTimelineMs, 0 against 1500, count as changed and
                                    // bring up the reset alert.
                                    if (!EffectUtils.areEqual(editorMusicEffect.getUuid(), editorMusicEffect2.getUuid()) || !EffectUtils.areEqual(editorMusicEffect.getSourceUri(), editorMusicEffect2.getSourceUri()) || editorMusicEffect.getEffectDurationMs() != editorMusicEffect2.getEffectDurationMs() || editorMusicEffect.getStartOnSourceMs() != editorMusicEffect2.getStartOnSourceMs() || editorMusicEffect.getStartOnTimelineMs() != editorMusicEffect2.getStartOnTimelineMs() || editorMusicEffect.getVolume() != editorMusicEffect2.getVolume() || editorMusicEffect.getTimelineIndex() != editorMusicEffect2.getTimelineIndex() || !EffectUtils.areEqual(editorMusicEffect.getPlayUri(), editorMusicEffect2.getPlayUri()) || editorMusicEffect.getNormalSpeedEffectDurationMs() != editorMusicEffect2.getNormalSpeedEffectDurationMs() || !EffectUtils.areEqual(editorMusicEffect.getEqualizerEffect(), editorMusicEffect2.getEqualizerEffect()) || !EffectUtils.areEqual(editorMusicEffect.getSourceTitle(), editorMusicEffect2.getSourceTitle()) || editorMusicEffect.getSourceDurationMs() != editorMusicEffect2.getSourceDurationMs()) {
                                        break;
                                    }
                                }
                            }
                        }
                        // When changes exist, confirmation goes through the RESET_EFFECTS alert on
                        // timelineController, with ZenteToRangeProvider(fragment, 0) as its
                        // provider. With no changes, the fragment clears and closes straight away.
                        if (z4) {
                            EditorAlertDialogKt editorAlertDialogKt2 = ((ZenteToFragment) obj).getViewModel().timelineController;
                            WeakReference weakReference3 = new WeakReference(((ZenteToFragment) obj).requireContext());
                            FragmentManager childFragmentManager2 = ((ZenteToFragment) obj).getChildFragmentManager();
                            EffectUtils.requireNonNullMsg(childFragmentManager2, "childFragmentManager");
                            AlertDialogKt.show$default(editorAlertDialogKt2, weakReference3, childFragmentManager2, EditorAlert.RESET_EFFECTS, new ZenteToRangeProvider((ZenteToFragment) obj, 0), null, null, 104);
                            return;
                        }
                        ZenteToFragment.clearAndClose((ZenteToFragment) obj);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (oneTimeEvent != null) {
                    Object consume9 = oneTimeEvent.consume();
                    if (consume9 != null) {
                        ApplyingEffectInfo applyingEffectInfo = (ApplyingEffectInfo) consume9;
                        PlaybackEditorBinding playbackEditorBinding = (PlaybackEditorBinding) obj;
                        VoiceRecordingButton voiceRecordingButton = playbackEditorBinding.timelineValdeVioVoiceRecordingBtn;
                        // recording mirrors isApplying and then selects the resources. While
                        // applying, the background is recordIconResId and the icon is
                        // pauseIconResId; otherwise they are backgroundResId and iconResId.
                        voiceRecordingButton.recording = applyingEffectInfo.isApplying;
                        voiceRecordingButton.setBackgroundResource(voiceRecordingButton.recording ? voiceRecordingButton.recordIconResId : voiceRecordingButton.backgroundResId);
                        ((AppCompatImageView) voiceRecordingButton.binding.icon).setImageResource(voiceRecordingButton.recording ? voiceRecordingButton.pauseIconResId : voiceRecordingButton.iconResId);
                        TimelineContainerView audioTimelineView = playbackEditorBinding.timelineValdeVioVideoTimelineView;
                        boolean z5 = applyingEffectInfo.isApplying;
                        // atPosition is a pixel offset, which pixelsToTime converts before it is
                        // stored on the single timeline view.
                        int i3 = applyingEffectInfo.atPosition;
                        // Starting sets startOffset and turns atCenter on; stopping sets endOffset
                        // and turns it off. A start at pixel 120 followed by a stop at 300 leaves
                        // startOffset = pixelsToTime(120) and endOffset = pixelsToTime(300).
                        if (z5) {
                            TimelineSingleView singleView = audioTimelineView.getBinding().singleTimelineView;
                            singleView.startOffset = audioTimelineView.pixelsToTime(i3);
                            singleView.atCenter = true;
                        } else {
                            TimelineSingleView singleView = audioTimelineView.getBinding().singleTimelineView;
                            singleView.endOffset = audioTimelineView.pixelsToTime(i3);
                            singleView.atCenter = false;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

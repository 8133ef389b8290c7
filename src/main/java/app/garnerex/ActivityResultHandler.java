/*
 * Routes results from several activity-result launchers through one callback type. The constructor
 * stores an integer selector and a target screen object, and onActivityResult casts both the
 * target and the result according to that selector. Single-permission results (Boolean) drive two
 * music library screens and the voice recording screen. Multi-permission results (a Map of
 * permission name to Boolean) drive photo creation, photo export and the cover demo, and a picked
 * Uri drives the demo activity. The selector and the target's type must match, or the cast fails
 * with ClassCastException.
 */
package app.garnerex;

import android.net.Uri;

import app.demo.CoverAction;
import app.draft.FragmentCompanion;
import app.editor2.PhotoEditorFragment;
import app.editor2.PhotoEditorViewModel;
import app.editor2.PhotoExportJob;
import app.effects.ui.BooleanListener;
import app.fragment.PermissionNotGrantedFragment;
import app.zenteto.MusicAction;
import app.zenteto.ZenteToFragment;
import app.zenteto.ZenteToViewModel;
import audio.VoiceRecorder;
import b7.ViewFinder;
import com.fenriro.sdk.pe.PhotoCreationActivity;
import com.fenriro.sdk.ve.demo.DemoActivity;
import com.fenriro.sdk.ve.demo.DemoCoverActivity;
import com.fenriro.sdk.ve.demo.R;
import kotlin.collections.CollectionsKt;
import qc.MathUtils;
import app.editor4.EffectUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Result callback shared by several screens; {@code id} selects which screen's handling runs.
 */
public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the branch: 0 is the music library fragment, 1 the bottom sheet, 2 the photo
     * creation activity, 3 the photo editor, 4 the demo activity and 5 the cover demo; any other
     * value falls to the voice recording fragment.
     */
    public final int id;
    /**
     * Must be an instance of the class that the chosen branch casts to.
     */
    public final Object target;

    public ActivityResultHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.id) {
            case 0:
                GarneRexFragment2 garneRexFragment2 = (GarneRexFragment2) this.target;
                // A null result fails requireNonNullMsg below with a named message rather than
                // failing on unboxing.
                Boolean isGranted = (Boolean) obj;
                FragmentCompanion fragmentCompanion = GarneRexFragment2.Companion;
                EffectUtils.checkParameterNotNull(garneRexFragment2, "this$0");
                EffectUtils.requireNonNullMsg(isGranted, "isGranted");
                if (isGranted.booleanValue()) {
                    MusicLibraryViewModel viewModel = garneRexFragment2.getViewModel();
                    PermissionRequested permissionRequested = PermissionRequested.INSTANCE;
                    // On grant the fragment does not act directly; it reports a
                    // PermissionRequested event through the view model's trackEvents.
                    viewModel.trackEvents.tryEmit(permissionRequested);
                    return;
                } else if (garneRexFragment2.getViewModel().browserType == 3) {
                    garneRexFragment2.onPermissionDenied();
                    return;
                } else {
                    return;
                }
            case 1:
                GarneRexBottomSheet garneRexBottomSheet = (GarneRexBottomSheet) this.target;
                Boolean isGranted2 = (Boolean) obj;
                FragmentCompanion fragmentCompanion2 = GarneRexBottomSheet.Companion;
                EffectUtils.checkParameterNotNull(garneRexBottomSheet, "this$0");
                EffectUtils.requireNonNullMsg(isGranted2, "isGranted");
                if (isGranted2.booleanValue()) {
                    garneRexBottomSheet.getViewModel().onPermissionGranted();
                    return;
                }
                // On denial the bottom sheet opens a music action with its current title, the
                // localized no-permission text and true as the last argument.
                String string = garneRexBottomSheet.requireContext().getString(R.string.audio_browser_v2_no_permission_description);
                EffectUtils.requireNonNullMsg(string, "requireContext().getStri…o_permission_description)");
                garneRexBottomSheet.openMusicAction(garneRexBottomSheet.getCurrentTitle(), string, true);
                return;
            case 2:
                PhotoCreationActivity photoCreationActivity = (PhotoCreationActivity) this.target;
                Map map = (Map) obj;
                EffectUtils.checkParameterNotNull(photoCreationActivity, "this$0");
                Collection collection = map.values();
                boolean anyDenied = false;
                // The instanceof test is always true for a Collection, so the scan is skipped only
                // for an empty map, which therefore counts as nothing denied. Example: {A=true,
                // B=false} stops at B and sets anyDenied.
                if (!(collection instanceof Collection) || !collection.isEmpty()) {
                    Iterator it = collection.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (!((Boolean) it.next()).booleanValue()) {
                            anyDenied = true;
                            break;
                        }
                    }
                }
                if (anyDenied) {
                    androidx.fragment.app.FragmentManager fragmentManager = photoCreationActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // One denied permission is enough to swap the container for
                    // PermissionNotGrantedFragment; the editor opens only when no value is false.
                    transaction.replace(R.id.fragmentContainerView, new PermissionNotGrantedFragment(), null);
                    transaction.commit();
                    return;
                }
                photoCreationActivity.openPhotoEditor();
                return;
            case 3:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;
                Map map2 = (Map) obj;
                EffectUtils.checkParameterNotNull(photoEditorFragment, "this$0");
                EffectUtils.checkParameterNotNull(map2, "results");
                // Only the WRITE_EXTERNAL_STORAGE entry is checked; comparing against Boolean.TRUE
                // makes a missing key behave like a denial, in which case nothing happens.
                if (EffectUtils.areEqual(map2.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)) {
                    PhotoEditorViewModel viewModel2 = photoEditorFragment.getViewModel();
                    Uri uri = (Uri) photoEditorFragment.exportDir.getValue();
                    EffectUtils.checkParameterNotNull(uri, "exportDir");
                    // Export runs as PhotoExportJob, launched in the scope returned by
                    // getViewModelScope on the main dispatcher, with the export directory read
                    // just above.
                    MathUtils.launch(ViewFinder.getViewModelScope(viewModel2), kotlinx.coroutines.Dispatchers.getMain(), 0, new PhotoExportJob(viewModel2, uri), 2);
                    return;
                }
                return;
            case 4:
                DemoActivity demoActivity = (DemoActivity) this.target;
                Uri uri2 = (Uri) obj;
                int demoFlags = DemoActivity.initialFlags;
                EffectUtils.checkParameterNotNull(demoActivity, "this$0");
                // A null Uri is normalised to Uri.EMPTY so a single comparison rejects both; only
                // a real Uri launches DemoActivity, with an empty Uri array and that Uri.
                if (uri2 == null) {
                    uri2 = Uri.EMPTY;
                }
                if (!EffectUtils.areEqual(uri2, Uri.EMPTY)) {
                    EffectUtils.requireNonNullMsg(uri2, "pipVideo");
                    DemoActivity.launch(demoActivity, new Uri[0], uri2);
                    return;
                }
                return;
            case 5:
                DemoCoverActivity demoCoverActivity = (DemoCoverActivity) this.target;
                Map map3 = (Map) obj;
                DemoCoverActivity.Companion companion = DemoCoverActivity.Companion;
                EffectUtils.checkParameterNotNull(demoCoverActivity, "this$0");
                EffectUtils.checkParameterNotNull(map3, "results");
                Collection collection2 = map3.values();
                // Same scan as the photo creation branch but inverted: allGranted starts true, so
                // an empty map also counts as granted.
                boolean allGranted = true;
                if (!(collection2 instanceof Collection) || !collection2.isEmpty()) {
                    Iterator it2 = collection2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (!((Boolean) it2.next()).booleanValue()) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                // The first fragment in the manager hears the outcome only if it implements
                // BooleanListener; this happens before any dialog is shown.
                List fragments = demoCoverActivity.getSupportFragmentManager().getFragments();
                EffectUtils.requireNonNullMsg(fragments, "supportFragmentManager.fragments");
                Object fragment = CollectionsKt.firstOrNull(fragments);
                if (!(fragment instanceof BooleanListener)) {
                    fragment = null;
                }
                BooleanListener booleanListener = (BooleanListener) fragment;
                if (booleanListener != null) {
                    booleanListener.onStateChanged(allGranted);
                }
                if (!allGranted) {
                    androidx.fragment.app.FragmentManager fragmentManager2 = demoCoverActivity.getSupportFragmentManager();
                    EffectUtils.requireNonNullMsg(fragmentManager2, "supportFragmentManager");
                    String string2 = demoCoverActivity.getString(R.string.permission_gallery_description_message);
                    EffectUtils.requireNonNullMsg(string2, "getString(com.fenriro.sdk…lery_description_message)");
                    String string3 = demoCoverActivity.getString(R.string.permission_dialog_settings);
                    EffectUtils.requireNonNullMsg(string3, "getString(com.fenriro.sdk…rmission_dialog_settings)");
                    // When any permission was refused, an info dialog with the gallery explanation
                    // and the settings label is shown, with a CoverAction built from the activity
                    // and 1 as its action.
                    EffectUtils.showInfoDialogDefault(fragmentManager2, string2, string3, new CoverAction(demoCoverActivity, 1), null, 20);
                    return;
                }
                return;
            default:
                ZenteToFragment zenteToFragment = (ZenteToFragment) this.target;
                // This branch unboxes directly, so a null result throws NullPointerException here
                // rather than through a named check.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentCompanion fragmentCompanion3 = ZenteToFragment.Companion;
                EffectUtils.checkParameterNotNull(zenteToFragment, "this$0");
                if (booleanValue) {
                    ZenteToViewModel viewModel3 = zenteToFragment.getViewModel();
                    // Recording starts only when the permission was granted and canStartRecording
                    // returns true; the recorder is prepared with the view model's callback before
                    // START_VOICE_RECORDING is published, so observers see that state after
                    // preparation.
                    if (viewModel3.canStartRecording()) {
                        ((VoiceRecorder) viewModel3.voiceRecorder).prepare(viewModel3.callback);
                        MusicAction musicAction = MusicAction.START_VOICE_RECORDING;
                        viewModel3.recordingStateEvents.setValue(musicAction);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

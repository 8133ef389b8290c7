/*
 * Handles the result maps of Android permission requests for the video creation activity; each map
 * pairs a permission name with whether it was granted. classId picks one of five branches:
 * gallery, camera, a general request that resumes handleLaunchMode, storage before export, and a
 * camera request that runs the activity callback. Four of the branches decide whether every
 * permission was granted. Each branch then lets the flow continue or opens an info dialog whose
 * actions are IntentExtraReader instances built with other ids. Only the activity is kept across
 * calls; every working variable starts fresh on each result.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import androidx.fragment.app.FragmentManager;

import app.camera3.CameraFragment;
import editor2.EditorFragment;
import fragments.InfoDialogsKt;
import app.effects.ui.BooleanListener;
import app.effects.ui.CameraPermissionListener;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.editor4.EffectUtils;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    public final int classId;
    public final VideoCreationActivity activity;

    public PermissionResultCallback(VideoCreationActivity videoCreationActivity, int i) {
        this.classId = i;
        this.activity = videoCreationActivity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> obj) {
        EditorFragment editorFragment = null;
        // allGranted starts true, so an empty result map counts as granted in every branch that
        // checks all the values.
        boolean allGranted = true;
        boolean showRationale = false;
        BooleanListener booleanListener = null;
        CameraPermissionListener cameraPermissionListener = null;
        VideoCreationActivity videoCreationActivity = this.activity;
        Map map = (Map) obj;
        switch (this.classId) {
            case 0:
                EffectUtils.checkParameterNotNull(videoCreationActivity, "this$0");
                EffectUtils.checkParameterNotNull(map, "results");
                Collection values = map.values();
                // The loop stops at the first denied permission, so a single false value is enough
                // to treat the whole request as refused.
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    if (!((Boolean) it.next()).booleanValue()) {
                        allGranted = false;
                        break;
                    }
                }
                // Only the fragment returned by K is notified, and only when it implements
                // BooleanListener; otherwise no fragment hears of the result.
                androidx.fragment.app.Fragment topFragment = com.bumptech.glide.d_2.K(videoCreationActivity);
                if (topFragment instanceof BooleanListener) {
                    booleanListener = (BooleanListener) topFragment;
                }
                if (booleanListener != null) {
                    booleanListener.onStateChanged(allGranted);
                }
                // A denial opens the gallery description with a settings button bound to
                // IntentExtraReader id 16. The fragment has already been told about the result
                // before the dialog opens.
                if (!allGranted) {
                    FragmentManager supportFragmentManager = videoCreationActivity.getSupportFragmentManager();
                    EffectUtils.requireNonNullMsg(supportFragmentManager, "supportFragmentManager");
                    String string = videoCreationActivity.getString(R.string.permission_gallery_description_message);
                    EffectUtils.requireNonNullMsg(string, "getString(com.fenriro.sdk\u2026lery_description_message)");
                    String string2 = videoCreationActivity.getString(R.string.permission_dialog_settings);
                    EffectUtils.requireNonNullMsg(string2, "getString(com.fenriro.sdk\u2026rmission_dialog_settings)");
                    InfoDialogsKt.showInfoDialog(supportFragmentManager, string, string2, new IntentExtraReader(videoCreationActivity, 16), null);
                    return;
                }
                return;
            case 1:
                EffectUtils.checkParameterNotNull(videoCreationActivity, "this$0");
                EffectUtils.checkParameterNotNull(map, "results");
                Collection values2 = map.values();
                Iterator it2 = values2.iterator();
                while (it2.hasNext()) {
                    if (!((Boolean) it2.next()).booleanValue()) {
                        allGranted = false;
                        break;
                    }
                }
                androidx.fragment.app.Fragment topFragment2 = com.bumptech.glide.d_2.K(videoCreationActivity);
                if (topFragment2 instanceof CameraPermissionListener) {
                    cameraPermissionListener = (CameraPermissionListener) topFragment2;
                }
                // A fragment is used only when it implements CameraPermissionListener. It is then
                // cast to CameraFragment, and the grant result goes to startPreview.
                if (cameraPermissionListener != null) {
                    ((CameraFragment) cameraPermissionListener).startPreview(allGranted);
                }
                // On denial the camera description is shown with the settings button bound to
                // IntentExtraReader id 15.
                if (!allGranted) {
                    FragmentManager supportFragmentManager2 = videoCreationActivity.getSupportFragmentManager();
                    EffectUtils.requireNonNullMsg(supportFragmentManager2, "supportFragmentManager");
                    String string3 = videoCreationActivity.getString(R.string.permission_camera_description_message);
                    EffectUtils.requireNonNullMsg(string3, "getString(com.fenriro.sdk\u2026mera_description_message)");
                    String string4 = videoCreationActivity.getString(R.string.permission_dialog_settings);
                    EffectUtils.requireNonNullMsg(string4, "getString(com.fenriro.sdk\u2026rmission_dialog_settings)");
                    InfoDialogsKt.showInfoDialog(supportFragmentManager2, string3, string4, new IntentExtraReader(videoCreationActivity, 15), null);
                    return;
                }
                return;
            case 2:
                EffectUtils.checkParameterNotNull(videoCreationActivity, "this$0");
                EffectUtils.checkParameterNotNull(map, "results");
                // containsValue(FALSE) is true as soon as one permission was denied. With none
                // denied, the activity continues in handleLaunchMode.
                if (!map.containsValue(Boolean.FALSE)) {
                    videoCreationActivity.handleLaunchMode();
                    return;
                } else {
                    // Collects only the denied entries in map order, so the rationale check below
                    // looks at denied permissions alone.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (!((Boolean) entry.getValue()).booleanValue()) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    String[] strArr = (String[]) linkedHashMap.keySet().toArray(new String[0]);
                    // When H finds a CameraFragment under the tag "CameraFragment", the fragment
                    // manager and that tag are passed on before any dialog opens.
                    if (((CameraFragment) com.bumptech.glide.d_2.H(videoCreationActivity, "CameraFragment", CameraFragment.class)) != null) {
                        FragmentManager supportFragmentManager3 = videoCreationActivity.getSupportFragmentManager();
                        EffectUtils.requireNonNullMsg(supportFragmentManager3, "supportFragmentManager");
                        com.bumptech.glide.c_2.H(supportFragmentManager3, "CameraFragment");
                    }
                    // showRationale becomes true only if the loop ends without a break, meaning
                    // every denied permission should still show a rationale. A single denied
                    // permission without a rationale sends the flow to the settings dialog
                    // instead. For example, if camera and audio are denied and only camera still
                    // has a rationale, the loop breaks at audio. This branch always has at least
                    // one denied name, so the loop runs at least once.
                    int length = strArr.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            showRationale = true;
                            break;
                        }
                        if (!videoCreationActivity.shouldShowRequestPermissionRationale(strArr[i])) {
                            break;
                        }
                        i++;
                    }
                    // While a rationale can still be shown, the dialog offers the allow button,
                    // with IntentExtraReader ids 6 and 7 as its two actions.
                    if (showRationale) {
                        FragmentManager supportFragmentManager4 = videoCreationActivity.getSupportFragmentManager();
                        EffectUtils.requireNonNullMsg(supportFragmentManager4, "supportFragmentManager");
                        String permissionDescription = videoCreationActivity.getPermissionDescription();
                        String string5 = videoCreationActivity.getString(R.string.permission_dialog_allow);
                        EffectUtils.requireNonNullMsg(string5, "getString(com.fenriro.sdk\u2026.permission_dialog_allow)");
                        InfoDialogsKt.showInfoDialog(supportFragmentManager4, permissionDescription, string5, new IntentExtraReader(videoCreationActivity, 6), new IntentExtraReader(videoCreationActivity, 7));
                        return;
                    }
                    // Otherwise the same description is shown with the settings button and actions
                    // 8 and 9.
                    FragmentManager supportFragmentManager5 = videoCreationActivity.getSupportFragmentManager();
                    EffectUtils.requireNonNullMsg(supportFragmentManager5, "supportFragmentManager");
                    String permissionDescription2 = videoCreationActivity.getPermissionDescription();
                    String string6 = videoCreationActivity.getString(R.string.permission_dialog_settings);
                    EffectUtils.requireNonNullMsg(string6, "getString(com.fenriro.sdk\u2026rmission_dialog_settings)");
                    InfoDialogsKt.showInfoDialog(supportFragmentManager5, permissionDescription2, string6, new IntentExtraReader(videoCreationActivity, 8), new IntentExtraReader(videoCreationActivity, 9));
                    return;
                }
            case 3:
                EffectUtils.checkParameterNotNull(videoCreationActivity, "this$0");
                EffectUtils.checkParameterNotNull(map, "results");
                // Only the WRITE_EXTERNAL_STORAGE entry is read here. When it equals FALSE the
                // storage denial goes to an EditorFragment, and any other value starts the export.
                if (EffectUtils.areEqual(map.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.FALSE)) {
                    androidx.fragment.app.Fragment topFragment3 = com.bumptech.glide.d_2.K(videoCreationActivity);
                    if (topFragment3 instanceof EditorFragment) {
                        editorFragment = (EditorFragment) topFragment3;
                    }
                    // If the fragment is not an EditorFragment, the denial is dropped with no
                    // dialog and no export.
                    if (editorFragment != null) {
                        editorFragment.setStorageDenied(true);
                        return;
                    }
                    return;
                }
                videoCreationActivity.exportVideo();
                return;
            default:
                EffectUtils.checkParameterNotNull(videoCreationActivity, "this$0");
                EffectUtils.checkParameterNotNull(map, "results");
                if (map.containsValue(Boolean.FALSE)) {
                    // The camera is refused: the same dialog as case 1 leads to the settings.
                    String cameraDescription = videoCreationActivity.getString(R.string.permission_camera_description_message);
                    String settings = videoCreationActivity.getString(R.string.permission_dialog_settings);
                    InfoDialogsKt.showInfoDialog(videoCreationActivity.getSupportFragmentManager(), cameraDescription, settings, new IntentExtraReader(videoCreationActivity, 15), null);
                    return;
                } else {
                    // With no denied permission, the function returned by getCallback runs and its
                    // result is ignored.
                    videoCreationActivity.getCallback().invoke();
                    return;
                }
        }
    }
}

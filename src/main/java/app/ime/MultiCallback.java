/*
 * Each callback method reads target as the one type it needs and acts on it. Window insets pad the
 * search screen above the keyboard. License validity runs a stored action. Storage errors relaunch
 * an export with the output file. Effect activation is forwarded. Face counts update a detected
 * flag. Preview results toggle gallery selection.
 */
package app.ime;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;

import app.garnerex.SearchFragment;
import app.export2.ExportActionTask;
import app.gallery.GalleryResource;
import app.license.LicenseStatusListener;





import com.fenriro.sdk.effect_player.EffectActivatedListener;
import com.fenriro.sdk.effect_player.FaceNumberListener;



import editor.preview.PreviewResult;


import gallery2.AdjustTrackDurations;
import gallery2.GalleryFragment;
import gallery2.GalleryPagerFragment;







import app.editor4.p0_2;


import photo.license.PhotoEditor;


import player.EffectActivationListener;
import player.StorageErrorListener;















import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Shared implementation of many callback interfaces; {@code kind} selects which behaviour a
 * callback method runs and {@code target} is the object it acts on.
 */
public final class MultiCallback implements OnApplyWindowInsetsListener, EffectActivatedListener, StorageErrorListener, FragmentResultListener, FaceNumberListener, LicenseStatusListener {
    public final int kind;
    /**
     * Each method casts target to its own expected type, so an instance must be registered only
     * for the interface matching its target. Any other use throws ClassCastException.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        SearchFragment fragment = (SearchFragment) this.target;
        WindowInsetsCompat insets2 = insets;
        // Masks 8 and 2 are the IME and navigation bar inset types.
        boolean imeIsShowed = insets2.isVisible(8);
        int insetsTypeImeBottom = insets2.getInsets(8).bottom;
        int insetsTypeNavBottom = insets2.getInsets(2).bottom;
        if (imeIsShowed) {
            // The IME inset already spans the navigation bar, so that height is subtracted. For
            // example, an IME bottom of 900 with a nav bar of 48 gives 852 px of bottom padding.
            fragment.getBinding().getRoot().setPadding(0, 0, 0, insetsTypeImeBottom - insetsTypeNavBottom);
        } else {
            fragment.getBinding().getRoot().setPadding(0, 0, 0, 0);
        }
        // Insets are returned as received, so child views still get them.
        return insets;
    }

    @Override
    public void onValidityChanged(boolean z) {
        Function0 callback = (Function0) this.target;
        // Only a valid license runs the stored action. On revocation or expiry the action is not
        // invoked and only an error is logged.
        if (z) {
            callback.invoke();
        } else {
            Log.e("FenriroLicense", "Your license has been revoked or expired. Please contact Fenriro https://www.fenriro.com/faq/kb-tickets/new", null);
        }
    }

    @Override
    public void onStorageError(File output, long endTimeUs, Exception error) {
        ExportActionTask task = (ExportActionTask) this.target;
        // Both branches set previewUri from the output file before calling launch, so launch sees
        // the new URI.
        switch (task.kind) {
            case 0:
                ExportActionTask exportActionTask = task;
                Uri fromFile = Uri.fromFile(output);
                exportActionTask.previewUri = fromFile;
                exportActionTask.launch();
                return;
            default:
                ExportActionTask exportActionTask2 = task;
                Uri fromFile2 = Uri.fromFile(output);
                exportActionTask2.previewUri = fromFile2;
                exportActionTask2.launch();
                return;
        }
    }

    @Override
    public void onEffectActivated(String path) {
        EffectActivationListener listener = (EffectActivationListener) this.target;
        listener.onEffectActivated(path);
    }

    @Override
    public void onFaceNumberChanged(int faceNumber) {
        PhotoEditor actionCallback = (PhotoEditor) this.target;
        boolean z = false;
        // Any positive count means a face is present. Zero gives false.
        if (faceNumber > 0) {
            z = true;
        }
        String message = "Received face detected = " + z;
        Log.d("FenriroPhotoPlayer", message);
        actionCallback.getFaceDetected().setValue(Boolean.valueOf(z));
        Log.d("FenriroPhotoPlayer", "removeFaceDetection");
        // The editor's face-number listener is removed right after the first report, so the flag
        // keeps that reading until a listener is registered again.
        actionCallback.getPlayer().effectPlayer.removeFaceNumberListener(actionCallback.getFaceNumberListener());
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        GalleryFragment fragment = (GalleryFragment) this.target;
        // A missing key yields null, which skips all work below, as does a result whose selection
        // did not change.
        PreviewResult previewResult = (PreviewResult) result.getParcelable("KEY_PREVIEW_RESULT");
        if (previewResult != null && previewResult.selectionChanged) {
            // Linear search for the first resource whose source URI p0_2.e matches with the
            // preview URI. Later matches are ignored.
            Iterator it = fragment.getViewModel().getResourceList().iterator();
            GalleryResource resource;
            while (true) {
                if (it.hasNext()) {
                    GalleryResource galleryResource = (GalleryResource) it.next();
                    if (p0_2.e(galleryResource.getSourceUri(), previewResult.uri)) {
                        resource = galleryResource;
                        break;
                    }
                } else {
                    resource = null;
                    break;
                }
            }
            if (resource == null) {
                return;
            }
            AdjustTrackDurations photosFragment = fragment.host;
            // With no host attached the result is dropped. Otherwise the host must be a
            // GalleryPagerFragment, and the matched resource's selection is toggled.
            if (photosFragment != null) {
                ((GalleryPagerFragment) photosFragment).toggleItemSelection(resource);
            }
        }
    }

}

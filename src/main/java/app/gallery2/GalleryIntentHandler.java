/*
 * Opens the gallery picker screen from an intent. Picker parameters are read from the intent's
 * extras and turned into GalleryPagerArgs. Those arguments go to a new picker fragment, which is
 * placed in the video creation container of the activity that owns the referenced fragment.
 * createEvent works the other way: it packs a Bundle into an Intent and wraps it in a
 * RequestUiEvent. addMode is fixed at construction and chooses which p0_2 helper performs the
 * fragment transaction.
 */
package app.gallery2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenriro.sdk.ve.demo.R;

import app.audio.mixer.MediaType;
import app.effects.ui.RequestUiEvent;
import app.effects.ui.ScreenHandler;
import app.export.ScreenFactories;
import app.media.CameraLaunchMode;
import app.media.PickerParams;

import gallery2.GalleryPagerArgs;
import gallery2.GalleryPagerFragment;

import app.editor4.p0_2;

import params.PickerParamsReader;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.List;

public final class GalleryIntentHandler implements ScreenHandler {
    public final boolean addMode;
    /**
     * Only the constructor assigns this field, and it always sets it to null, so handle always
     * takes the media types from the intent's parameters.
     */
    public final List mediaTypes;

    public GalleryIntentHandler(boolean addMode) {
        this.addMode = addMode;
        this.mediaTypes = null;
    }

    @Override
    public final void detach(WeakReference activityRef) {
    }

    @Override
    public final featureprovider.FeatureProviderResult createEvent(Context context, Bundle args) {
        // Apart from this call the context is not used; the event carries only a copy of args as
        // intent extras.
        p0_2.x(context, "context");
        Intent intent = new Intent();
        intent.putExtras(args);
        return new RequestUiEvent(intent);
    }

    @Override
    public final void handle(WeakReference current, Intent intent, Function1 inputs) {
        p0_2.x(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without extras the call does nothing, and a fragment reference that has already been
        // cleared also ends it silently.
        if (extras != null) {
            PickerParams args = PickerParamsReader.fromBundle(extras);
            CameraLaunchMode cameraLaunchMode = args.mode;
            // Each flag only tests membership, so a types list holding both Video and Image sets
            // both videoOnly and imageOnly to true.
            boolean videoOnly = (this.mediaTypes == null ? args.types : this.mediaTypes).contains(MediaType.Video);
            boolean imageOnly = (this.mediaTypes == null ? args.types : this.mediaTypes).contains(MediaType.Image);
            boolean allMedia = (this.mediaTypes == null ? args.types : this.mediaTypes).contains(MediaType.All);
            int maxCount = args.maxCount;
            int minCount = args.minCount;


            GalleryPagerArgs ga = new GalleryPagerArgs(videoOnly, imageOnly, allMedia, maxCount, minCount, cameraLaunchMode, args.supportsEditorV2);
            // Both branches pass the same new picker fragment, the "GalleryContainer" tag and the
            // container id. addMode uses p0_2.z0 with an extra 16 argument; otherwise p0_2.d is
            // used.
            if (addMode) {
                Fragment capturedValue = (Fragment) current.get();
                if (capturedValue != null) {
                    FragmentManager fm = capturedValue.requireActivity().getSupportFragmentManager();
                    if (fm != null) {
                        p0_2.z0(fm, ScreenFactories.newPickerFragment(ga), "GalleryContainer", R.id.videoCreationFragmentContainer, true, 16);
                    }
                }
            } else {
                Fragment capturedValue = (Fragment) current.get();
                if (capturedValue != null) {
                    FragmentManager activeFragmentManager = capturedValue.requireActivity().getSupportFragmentManager();
                    if (activeFragmentManager != null) {
                        p0_2.d(activeFragmentManager, ScreenFactories.newPickerFragment(ga), "GalleryContainer", R.id.videoCreationFragmentContainer, true);
                    }
                }
            }
        }
    }
}

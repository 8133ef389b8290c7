/*
 * Implements ScreenHandler with one mode fixed at construction, and both handle and createEvent
 * switch on it. Modes 0 and 1 do no navigation: handle answers the callback with an empty list and
 * createEvent returns a ContentEvent, and mode 1 also logs an error and shows a toast. Mode 2
 * reads picker parameters from the intent extras and shows the gallery picker fragment, while any
 * other mode shows the drafts screen; for both, createEvent wraps the arguments as intent extras
 * in a RequestUiEvent. Only the mode is kept, so detach has nothing to do.
 */
package app.effects.ui;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.drafts.DraftsFragment;
import app.files.Logger2;
import app.media.CameraLaunchMode;
import app.media.PickerParams;
import com.fenriro.sdk.ve.demo.R;
import app.export.ScreenFactories;
import gallery2.GalleryPagerArgs;
import gallery2.GalleryPagerFragment;
import app.audio.mixer.MediaType;
import params.PickerParamsReader;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ScreenRouter implements ScreenHandler {

    /**
     * Selects the behavior: 0, 1, 2, or any other value, which falls to the drafts branch in both
     * methods.
     */
    public final int mode;

    public ScreenRouter(int mode) {
        this.mode = mode;
    }

    @Override
    public void handle(WeakReference activityRef, Intent intent, Function1 callback) {
        EmptyList emptyList = EmptyList.INSTANCE;
        switch (this.mode) {
            case 0: {
                EffectUtils.checkParameterNotNull(intent, "intent");
                // The callback gets an empty list at once and no screen is opened.
                callback.invoke(emptyList);
                return;
            }
            case 1: {
                EffectUtils.checkParameterNotNull(intent, "intent");
                callback.invoke(emptyList);
                return;
            }
            case 2: {
                EffectUtils.checkParameterNotNull(intent, "intent");
                Bundle extras = intent.getExtras();
                // Without extras there are no picker parameters, so nothing is shown; the callback
                // is never invoked in this mode.
                if (extras != null) {
                    PickerParams params = PickerParamsReader.fromBundle(extras);
                    CameraLaunchMode launchMode = params.mode;
                    MediaType video = MediaType.Video;
                    List mediaTypes = params.types;
                    // Each media-type flag is a membership test on the requested types; for
                    // example, types [Video, Image] give true, true, false.
                    boolean hasVideo = mediaTypes.contains(video);
                    boolean hasImage = mediaTypes.contains(MediaType.Image);
                    boolean hasAll = mediaTypes.contains(MediaType.All);
                    int firstLimit = params.maxCount;
                    int secondLimit = params.minCount;
                    GalleryPagerArgs args = new GalleryPagerArgs(hasVideo, hasImage, hasAll, firstLimit, secondLimit,
                            launchMode, false);
                    // The activity may already be gone, in which case the request is dropped
                    // silently.
                    androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) activityRef.get();
                    if (host != null) {
                        FragmentManager fragmentManager = host.getSupportFragmentManager();
                        // The tag lookup stops repeated requests from stacking a second picker
                        // while one is already present.
                        if (fragmentManager != null && fragmentManager.findFragmentByTag("GalleryContainer") == null) {
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.videoCreationFragmentContainer, ScreenFactories.newPickerFragment(args),
                                    "GalleryContainer");
                            // Adding to the back stack under the same tag lets Back pop the picker
                            // and restore the previous fragment.
                            transaction.addToBackStack("GalleryContainer");
                            transaction.commit();
                        }
                    }
                }
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(intent, "intent");
                androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) activityRef.get();
                if (host != null) {
                    FragmentManager fragmentManager = host.getSupportFragmentManager();
                    if (fragmentManager != null && fragmentManager.findFragmentByTag("DraftsFragment") == null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // enter, exit, pop-enter and pop-exit animations
                        transaction.setCustomAnimations(R.anim.anim_slide_in_right, 0, R.anim.anim_slide_in_left, 0);
                        DraftsFragment.Companion.getClass();
                        transaction.replace(R.id.videoCreationFragmentContainer, new DraftsFragment(), "DraftsFragment");
                        transaction.addToBackStack("DraftsFragment");
                        transaction.commit();
                    }
                }
                return;
            }
        }
    }

    @Override
    public featureprovider.FeatureProviderResult createEvent(Context context, Bundle args) {
        switch (mode) {
            case 0:
                EffectUtils.checkParameterNotNull(context, "context");
                return new ContentEvent();
            case 1: {
                EffectUtils.checkParameterNotNull(context, "context");
                Log.e("MediaContentProvider", "!!! Add ve-gallery-sdk module to start from Gallery !!!", null);
                Logger2 logger = AppLogs.logger;
                // Mode 1 can only report that the gallery screen is unavailable, then returns an
                // empty ContentEvent like mode 0.
                Toast.makeText(context, "Cannot open Gallery screen", Toast.LENGTH_SHORT).show();
                return new ContentEvent();
            }
            case 2: {
                EffectUtils.checkParameterNotNull(context, "context");
                Intent intent = new Intent();
                // The args become the intent's extras, the form from which handle reads picker
                // parameters in mode 2.
                intent.putExtras(args);
                return new RequestUiEvent(intent);
            }
            default: {
                EffectUtils.checkParameterNotNull(context, "context");
                Intent intent = new Intent();
                intent.putExtras(args);
                return new RequestUiEvent(intent);
            }
        }
    }

    /**
     * Nothing is retained per activity, so there is nothing to release.
     */
    @Override
    public void detach(WeakReference activityRef) {
    }
}

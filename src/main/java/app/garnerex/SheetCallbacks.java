/*
 * Function0 for GarneRexFragment2 whose result depends on index: it reads the fragment's browser
 * arguments, wraps the activity's base context, runs an action, or builds the track list adapter.
 * invoke returns values directly and forwards indices 2 to 4 to runAction, returning Unit for
 * them.
 */
package app.garnerex;

import android.app.Dialog;
import android.os.Parcelable;

import app.draft.FragmentCompanion;
import app.media.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ContextUtils;

/**
 * Lazy initializers and actions for GarneRexFragment2, selected by index (0 to 5 and above).
 */
public final class SheetCallbacks extends Lambda implements Function0 {
    public final int index;
    public final GarneRexFragment2 fragment;

    public SheetCallbacks(GarneRexFragment2 garneRexFragment2, int i) {
        super(0);
        this.index = i;
        this.fragment = garneRexFragment2;
    }

    /**
     * Index 2 and index 3 have their own actions. Every other index, 4 included, takes the default
     * path.
     */
    public final void runAction() {
        int i = this.index;
        GarneRexFragment2 garneRexFragment2 = this.fragment;
        switch (i) {
            case 2:
                FragmentCompanion fragmentCompanion = GarneRexFragment2.companion;
                // tryEmit does not suspend; it hands DefaultSingleton to the view model's
                // trackEvents.
                garneRexFragment2.getViewModel().trackEvents.tryEmit(DefaultSingleton.INSTANCE);
                return;
            case 3:
                // Requests the fragment's audio permission through its launcher.
                garneRexFragment2.permissionLauncher.launch(garneRexFragment2.audioPermission);
                return;
            default:
                FragmentCompanion fragmentCompanion2 = GarneRexFragment2.companion;
                // Acts as a back press on the sheet's dialog, but only when browserType is 3 and
                // the dialog still exists; otherwise nothing happens.
                if (garneRexFragment2.getViewModel().browserType == 3) {
                    Dialog dialog = garneRexFragment2.getDialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        GarneRexFragment2 garneRexFragment2 = this.fragment;
        switch (i) {
            case 0:
                // The arguments must be stored under EXTRA_AUDIO_BROWSER_ARGS. A missing entry
                // throws IllegalArgumentException, and a value of another type fails the cast.
                Parcelable parcelable = garneRexFragment2.requireArguments().getParcelable("EXTRA_AUDIO_BROWSER_ARGS");
                if (parcelable == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                return (GarneRexArgs) parcelable;
            case 1:
                // Index 1 wraps the activity's base context with ContextUtils.wrapContext.
                return ContextUtils.wrapContext(garneRexFragment2.requireActivity().getBaseContext());
            case 2:
                runAction();
                return unit;
            case 3:
                runAction();
                return unit;
            case 4:
                runAction();
                return unit;
            // Index 5 and above build the track adapter from the view model's duration formatter and
            // track validator and the minimum track length.
            default:
                ImageLoader imageLoader = garneRexFragment2.getImageLoader();
                CategorySelectionHandler trackPlayerController = new CategorySelectionHandler(garneRexFragment2);
                app.draft.TimestampFormatter j = garneRexFragment2.getViewModel().trackFilter;
                app.draft.DraftDuration j2 = garneRexFragment2.getViewModel().trackLoader;
                // Reads the arguments again through a new index-0 instance, so the same
                // missing-argument exception applies here too.
                long minTrackDurationMs = ((GarneRexArgs) new SheetCallbacks(garneRexFragment2, 0).invoke()).minTrackDurationMs;
                return new TrackListAdapter(imageLoader, trackPlayerController, j, j2, minTrackDurationMs);
        }
    }
}

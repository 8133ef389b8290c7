/*
 * Handles taps on two camera overlay buttons, with the id given at construction choosing which
 * one. Id 0 opens a hands-free timer dialog as a child fragment and moves the view model into the
 * timer-open state. Any other id handles beautification: it reads the current AR effect, checks
 * the effect's config.json for an intensity flag, and then either switches the view model into the
 * beauty-applying state or toggles beauty and restores the default overlay. invoke casts its
 * argument to a View, passes it to onClick and returns Unit, and sneakyThrow rethrows any
 * throwable from onClick unchanged.
 */
package app.camera3;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;
import app.camera.ui.TimerEntry;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import databinding.CameraOverlayBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import org.json.JSONObject;

public final class CameraClickHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in onClick: 0 for the timer button, any other value for the
     * beautification button. It is fixed for the handler's lifetime.
     */
    public final int id;
    public final CameraFragment fragment;
    public final CameraOverlayBinding binding;

    public CameraClickHandler(CameraFragment fragment, CameraOverlayBinding binding, int id) {
        // Arity 1 tells the Kotlin Lambda base that this function takes exactly one argument.
        super(1);
        this.id = id;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        // Both cases do the same thing, because the real choice between the timer and
        // beautification paths happens inside onClick.
        switch (id) {
            case 0:
                onClick((View) o);
                return unit;
            default:
                onClick((View) o);
                return unit;
        }
    }

    public final void onClick(View view) {
        try {
            int id = this.id;
            int i = 1;
            CameraOverlayBinding binding = this.binding;
            CameraFragment fragment = this.fragment;
            switch (id) {
                case 0:
                    {
                        // Opens the hands-free timer dialog
                        Intrinsics.checkNotNullParameter(view, "it");
                        TimerEntry timerEntry = (TimerEntry) fragment.getViewModel().getTimerEntry().getValue();
                        Intrinsics.checkNotNullExpressionValue(binding.cameraOverlayTimerBtn, "cameraOverlayTimerBtn");
                        HandsFreeDialog dialog = new HandsFreeDialog();
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        // Calling getClass dereferences the manager, so a null manager fails here
                        // with a NullPointerException before any transaction is started.
                        fragmentManager.getClass();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The dialog is added under the tag HandsFreeDialog and put on the back
                        // stack, so pressing back pops it. commit only schedules the transaction
                        // and does not run it at once.
                        transaction.add(dialog, "HandsFreeDialog");
                        transaction.addToBackStack("HandsFreeDialog");
                        transaction.commit();
                        // The state change is sent after the commit call. TimerOpenState carries
                        // overlay states built with default arguments.
                        fragment.getViewModel().handleState(new TimerOpenState());
                        return;
                    }
                default:
                    {
                        Intrinsics.checkNotNullParameter(view, "it");
                        CameraViewModel viewModel = fragment.getViewModel();
                        // The button's progress is read before the view model is used. Below, it
                        // decides whether beauty must be switched on.
                        int progress = binding.cameraOverlayBeautificationBtn.getProgress();
                        viewModel.getClass();
                        String message = "handleBeautification = " + progress;
                        Intrinsics.checkNotNullParameter(message, "message");
                        Log.d("CameraViewModel", message);
                        ArEffect appliedEffect = viewModel.effectHandler.getCurrentEffect();
                        String effectName = appliedEffect.getName();
                        // booleanValue ends true only when the effect name is non-blank, the
                        // effect is non-null and its config holds supportsIntensity reading as
                        // true. Every other path sets it false.
                        boolean booleanValue;
                        // Intensity is only adjustable for an applied effect whose config declares it
                        if ((effectName != null && !effectName.trim().isEmpty() ? 0 : i) == 0) {
                            if (appliedEffect != null) {
                                String uri = appliedEffect.getUri();
                                Intrinsics.checkNotNullParameter(uri, "effectUri");
                                Uri effectUri = Uri.parse(uri);
                                Intrinsics.checkNotNullExpressionValue(effectUri, "parse(effectUri)");
                                // Config text that is not valid JSON makes the JSONObject
                                // constructor throw, and that exception leaves onClick unchanged.
                                // The effect's config.json lies in the effect's folder.
                                File configFile = new File(String.valueOf(effectUri.getPath()), "config.json");
                                // A missing config file is read as an empty JSON object, so the
                                // key is absent and the intensity flag becomes false.
                                String configJson = configFile.exists() ? FilesKt.readText(configFile, Charsets.UTF_8) : "{}";
                                JSONObject config = new JSONObject(configJson);
                                // has tells a missing key (null) apart from a present one.
                                // optBoolean gives false for any value that is neither a boolean
                                // true nor the string "true".
                                Boolean supportsIntensity = config.has("supportsIntensity") ? Boolean.valueOf(config.optBoolean("supportsIntensity")) : null;
                                if (supportsIntensity != null) {
                                    booleanValue = supportsIntensity;
                                } else {
                                    booleanValue = false;
                                }
                            } else {
                                booleanValue = false;
                            }
                        } else {
                            booleanValue = false;
                        }
                        if (booleanValue) {
                            // Overlay views in their default states
                            OverlayViewsStates states = new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0,
                                    false, false, false, false, false, false, false, 0, false, 4194303);
                            // Opening the beauty panel closes the masks or colour effects panel.
                            viewModel.handleState(new ApplyingBeauty(states));
                            // Example: progress 40 with beauty off calls toggleBeauty once, which
                            // turns beauty on. Progress 0, or beauty already on, leaves it as it
                            // is.
                            if (progress != 0 && !viewModel.isBeautyEnabled()) {
                                viewModel.toggleBeauty();
                            }
                        } else {
                            // Without intensity support, beauty is toggled whatever its current
                            // state, and the overlay goes back to its default state.
                            viewModel.toggleBeauty();
                            viewModel.showDefaultState();
                        }
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // This throw is never reached at run time, because sneakyThrow throws itself; it only
            // tells Java that this path ends here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through even though
        // onClick declares no throws clause.
        throw (T) thrown;
    }
}

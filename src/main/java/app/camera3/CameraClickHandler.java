package app.camera3;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import camera.EffectController;
import camera.TimerActionProvider;
import app.camera.ui.TimerEntry;
import capture.DefaultTimerActionProvider;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import databinding.CameraOverlayBinding;
import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import effect.CameraCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.files.Logger2;

import org.json.JSONObject;

/**
 * Click callback for the camera overlay. id 0 opens the hands-free timer dialog; any other id
 * handles the beautification button.
 */
public final class CameraClickHandler extends Lambda implements Function1 {
    public final int id;
    public final CameraFragment fragment;
    public final CameraOverlayBinding binding;

    public CameraClickHandler(CameraFragment fragment, CameraOverlayBinding binding, int id) {
        super(1);
        this.id = id;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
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
        // Any throwable, checked or not, reaches the caller unchanged through sneakyThrow instead
        // of being wrapped.
        try {
            int id = this.id;
            // i is the value that makes the intensity condition below fail.
            int i = 1;
            CameraOverlayBinding binding = this.binding;
            CameraFragment fragment = this.fragment;
            switch (id) {
                case 0:
                    {
                        // Opens the hands-free timer dialog
                        Intrinsics.checkNotNullParameter(view, "it");
                        CameraCompanion companion = CameraFragment.Companion;
                        TimerActionProvider timerActionProvider = fragment.getViewModel().timerActionProvider;
                        TimerEntry timerEntry = (TimerEntry) fragment.getViewModel().timerEntry.getValue();
                        Intrinsics.checkNotNullExpressionValue(binding.cameraOverlayTimerBtn, "cameraOverlayTimerBtn");
                        ((DefaultTimerActionProvider) timerActionProvider).getClass();
                        HandsFreeDialog.Companion.getClass();
                        HandsFreeDialog dialog = new HandsFreeDialog();
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.G();
                        fragmentManager.getClass();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(dialog, "HandsFreeDialog");
                        transaction.addToBackStack("HandsFreeDialog");
                        transaction.commit();
                        // The event is sent after the dialog transaction is committed. It carries
                        // overlay states built from fixed default arguments.
                        fragment.getViewModel().sendEvent(new TimerOpenState());
                        return;
                    }
                default:
                    {
                        Intrinsics.checkNotNullParameter(view, "it");
                        CameraCompanion companion = CameraFragment.Companion;
                        CameraViewModel viewModel = fragment.getViewModel();
                        // Progress is read before any toggle. Below, it enables beautification
                        // only when nonzero.
                        int progress = binding.cameraOverlayBeautificationBtn.getProgress();
                        viewModel.getClass();
                        String message = "handleBeautification = " + progress;
                        Intrinsics.checkNotNullParameter(message, "message");
                        Log.d("CameraViewModel", message);
                        Logger2 logger = AppLogs.logger;
                        viewModel.beautificationTracker.onBeautificationClicked();
                        EffectController effectController = viewModel.effectController;
                        String effectName = effectController.appliedEffectName;
                        boolean booleanValue;
                        // Intensity is only adjustable for an applied effect whose config declares it
                        if ((effectName != null && !li.l_2.n0(effectName) ? 0 : i) == 0) {
                            ArEffect appliedEffect = effectController.appliedEffect;
                            if (appliedEffect != null) {
                                String uri = appliedEffect.getUri();
                                Intrinsics.checkNotNullParameter(uri, "effectUri");
                                Uri effectUri = Uri.parse(uri);
                                Intrinsics.checkNotNullExpressionValue(effectUri, "parse(effectUri)");
                                // Config text that is not valid JSON makes the JSONObject
                                // constructor throw, and that exception leaves onClick unchanged.
                                String configJson = CameraCompanion.readEffectConfig(CameraCompanion.getEffectConfigFile(effectUri));
                                Boolean supportsIntensity = EditorUtils.optBooleanOrNull(new JSONObject(configJson), "supportsIntensity");
                                // A null result counts as no intensity support, so the plain
                                // toggle path runs.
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
                        // With intensity support, the click sends ToggleBeautificationState and
                        // closes open masks and color effects. Without it, the click toggles
                        // beautification and refreshes the overlay.
                        if (booleanValue) {
                            // Overlay views in their default states
                            OverlayViewsStates states = new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0,
                                    false, false, false, false, false, false, false, 0, false, 4194303);
                            viewModel.sendEvent(new ToggleBeautificationState(states));
                            Object masksOpen = viewModel.masksOpen.getValue();
                            Boolean trueValue = Boolean.TRUE;
                            // Comparing with TRUE means a null LiveData value is treated as
                            // closed.
                            if (Intrinsics.areEqual(masksOpen, trueValue)) {
                                effectController.setMasksVisible(false);
                            }
                            if (Intrinsics.areEqual(viewModel.colorEffectsOpen.getValue(), trueValue)) {
                                viewModel.closeColorEffects();
                            }
                            // This path can only turn beautification on, never off. A zero
                            // progress leaves it unchanged.
                            if (progress != 0 && !viewModel.isBeautificationEnabled()) {
                                viewModel.toggleBeautification();
                            }
                        } else {
                            viewModel.toggleBeautification();
                            viewModel.updateOverlayViews();
                        }
                        return;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

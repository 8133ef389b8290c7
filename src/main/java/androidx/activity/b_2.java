/*
 * Runs one of several small deferred actions: the int kind chosen at construction selects a switch
 * branch, which casts the stored object to the type that branch expects and calls into it. One
 * instance carries one action, so the same class can be posted as a Runnable for many unrelated
 * targets. Most branches are a single call. The camera branch orders three state changes, and the
 * interaction branch builds and plays a group of animators.
 */
package androidx.activity;


import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransition;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.ActionableEffectView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import animation2.AnimationsKt;


import app.editor.binding.InteractionCancelBinding;

import app.export.VideoDecoderWorker;

import app.editor3.EditorArgsProvider;
import app.editor3.EffectsBottomSheetFragment;




import app.editor.interactions.InteractionOnVideoFragment;
import app.editor.interactions.InteractionUpdateAction;


import java.util.ArrayList;

import app.camera.ui.PipFragmentFactory;

import app.editor4.p0_2;

import app.camera3.CameraViewModel;

import app.files.DebouncedTextWatcher;

import viewfinder.ViewFinder;

public final class b_2 implements Runnable {
    /**
     * Kind of action to run. It is read only by the switch in run, and it is fixed for the life of
     * the instance.
     */
    public final int w;
    /**
     * Target of the action. Its runtime type must match what the branch for w casts it to, or run
     * throws ClassCastException.
     */
    public final Object x;

    /**
     * A pairing such as (21, a CameraViewModel) is valid. A pairing such as (21, a PlayerView)
     * fails only later, when run executes.
     */
    public b_2(int w, Object x) {
        this.w = w;
        this.x = x;
    }

    @Override
    public final void run() {
        // Any kind without its own case, negatives included, reaches the default branch and is
        // treated as an EditorOverlayView.
        switch (w) {
            case 0:
             ((ComponentActivity) x).invalidateOptionsMenu();
                break;
            case 5: {
                ArrayList transitioningViews = (ArrayList) x;
                p0_2.x(transitioningViews, "$transitioningViews");
                // 4 is the value of View.INVISIBLE, so the views are hidden but keep their layout
                // space.
                FragmentTransition.setViewVisibility(transitioningViews, 4);
            }
            break;
            case 18:
                ((PlayerView) x).invalidate();
                break;
            case 20:
                ((by.kirich1409.viewbindingdelegate.ViewBindingProperty) x).clear();
                break;
            case 21: {
                CameraViewModel cameraViewModel = (CameraViewModel) x;
                p0_2.x(cameraViewModel, "this$0");
                // Recording is stopped before the UI is reset, so the default state is never shown
                // while capture is still running.
                cameraViewModel.stopRecording();
                cameraViewModel.showDefaultState();
                // showDefaultState runs while isRecording is still true.
                cameraViewModel.isRecording().setValue(new app.effects.ui.OneTimeEvent<>(false));
            }
            break;
            case 22: {
                DebouncedTextWatcher debouncedTextWatcher = (DebouncedTextWatcher) x;
                p0_2.x(debouncedTextWatcher, "this$0");
                // The text is read when this runs, not when it was scheduled, so the callback gets
                // the latest text after the debounce.
                String text = debouncedTextWatcher.textView.getText().toString();
                debouncedTextWatcher.callback.invoke(text);
            }
            break;
            case 23: {
                AutoSizeEditText autoSizeEditText = (AutoSizeEditText) x;
                int i3 = AutoSizeEditText.J;
                p0_2.x(autoSizeEditText, "this$0");
                autoSizeEditText.f();
            }
            break;
            case 24:
                ((VideoDecoderWorker) x).finishDecoding();
                break;
            case 25: {
                EffectsBottomSheetFragment effectsBottomSheetFragment = (EffectsBottomSheetFragment) x;
                p0_2.x(effectsBottomSheetFragment, "this$0");
                // The view-dependent work is handed to ViewFinder.runWithView along with the
                // fragment, rather than touching the view here.
                ViewFinder.runWithView(effectsBottomSheetFragment, new EditorArgsProvider(effectsBottomSheetFragment, 1));
            }
            break;
            case 26: {
                TimelineVideoContainerV2View timelineVideoContainerV2View = (TimelineVideoContainerV2View) x;
                int i4 = TimelineVideoContainerV2View.i0;
                p0_2.x(timelineVideoContainerV2View, "this$0");
                timelineVideoContainerV2View.f();
            }
            break;
            case 27: {
                InteractionOnVideoFragment interactionOnVideoFragment = (InteractionOnVideoFragment) x;
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                InteractionCancelBinding binding19 = interactionOnVideoFragment.getBinding19();
                ImageView editorInteractionFadeView = binding19.editorInteractionFadeView;
                p0_2.w(editorInteractionFadeView, "editorInteractionFadeView");
                // Hiding has two parts: the fade overlay goes to alpha 0 and the container slides
                // down by the top system inset.
                ObjectAnimator fadeAlphaTo = AnimationsKt.fadeTo(editorInteractionFadeView, 0.0f);
                FrameLayout editorInteractionViewContainer = binding19.editorInteractionViewContainer;
                p0_2.w(editorInteractionViewContainer, "editorInteractionViewContainer");
                // The fade and slide animators are played together with the fragment's own hide
                // animators over 250 ms. InteractionUpdateAction is passed as one of the animation
                // callbacks, holding the fragment and its binding.
                AnimationsKt.playAnimatorsTogether((Animator[]) nf.l_2.n1(new ValueAnimator[]{fadeAlphaTo, AnimationsKt.translateViewBy(editorInteractionViewContainer, interactionOnVideoFragment.getSystemInsetTop())}, interactionOnVideoFragment.createHideAnimators()), 250L, null, new InteractionUpdateAction(interactionOnVideoFragment, binding19), null, null, 58);
            }
            break;
            case 28: {
                ActionableEffectView actionableEffectView = (ActionableEffectView) x;
                int i5 = ActionableEffectView.DEFAULT_VALUE;
                p0_2.x(actionableEffectView, "this$0");
                // Turns off the effect image's border once this runs. Nothing here turns it back
                // on.
                actionableEffectView.getBinding().effectImageView.setDrawBorder(false);
            }
            break;
            // Kinds 1 to 4, 6 to 17 and 19 were library internals (fragment, appcompat, core's activity
            // recreator, ProcessLifecycleOwner, media3, Room's invalidation tracker); the libraries
            // run their own, and none of them reaches this class.
            default: {
                EditorOverlayView editorOverlayView = (EditorOverlayView) x;
                EditorOverlayView.a(editorOverlayView);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

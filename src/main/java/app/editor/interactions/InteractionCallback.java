/*
 * One-argument callback for the interaction-on-video fragment whose behavior is chosen by the
 * selector passed at construction. It covers bottom-margin updates, forwarding a chosen
 * appearance, the animated cancel, loaded interests, storing window insets and forwarding a picked
 * interest. InteractionOnVideoProvider installs selector 1 as the color pager's
 * onAppearanceChanged and selector 5 as the interest adapter's callback, and selectors 0 and 4
 * cooperate through the fragment's lastWindowInsets field, which 4 writes and 0 reads.
 */
package app.editor.interactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import animation2.AnimationsKt;

import app.garnerex.TouchHandler;

import app.camera.ui.PipFragmentFactory;

import app.compat.InteractionController;

import app.editor.InterestAdapter;

import app.editor.binding.InteractionCancelBinding;

import app.editor7.InterestData;
import app.editor7.InterestInteraction;

import app.util.AppUtils;

import app.editor4.p0_2;

public final class InteractionCallback extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke; any value above 4 takes the default branch.
     */
    public final int $r8$classId;
    public final InteractionOnVideoFragment this$0;

    public InteractionCallback(InteractionOnVideoFragment interactionOnVideoFragment, int i) {
        super(1);
        this.$r8$classId = i;
        this.this$0 = interactionOnVideoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        InteractionOnVideoFragment interactionOnVideoFragment = this.this$0;
        switch (i) {
            case 0:
                int iIntValue = ((Number) obj).intValue();
                // Until selector 4 has stored insets, the margin is applied through a window
                // insets listener; once insets are known the margins are updated directly.
                if (interactionOnVideoFragment.lastWindowInsets == null) {
                    AppUtils.setWindowInsetsListener(interactionOnVideoFragment.requireView(), new TouchHandler(iIntValue, 3, interactionOnVideoFragment));
                    break;
                } else {
                    InteractionOnVideoFragment.updateBottomMargins(interactionOnVideoFragment, iIntValue);
                    break;
                }
            case 1:
                InteractionOnVideoAppearanceParams interactionOnVideoAppearanceParams = (InteractionOnVideoAppearanceParams) obj;
                p0_2.x(interactionOnVideoAppearanceParams, "it");
                InteractionController interactionController = interactionOnVideoFragment.interactionOnVideoCallback;
                // When the controller was never assigned, this branch does not return normally.
                if (interactionController == null) {
                    p0_2.J0("interactionOnVideoCallback");
                    throw null;
                }
                interactionController.setAppearanceParams(interactionOnVideoAppearanceParams);
                break;
            case 2:
                p0_2.x((View) obj, "it");
                // isClosing is shared with InteractionOnVideoProvider selector 5, so whichever
                // close path runs first blocks the other and any repeated taps.
                if (!interactionOnVideoFragment.isClosing) {
                    interactionOnVideoFragment.isClosing = true;
                    InteractionCancelBinding binding = interactionOnVideoFragment.getBinding();
                    FrameLayout frameLayout = binding.editorInteractionViewContainer;
                    p0_2.w(frameLayout, "editorInteractionViewContainer");
                    // The fade is combined with the fragment's createHideAnimators, all run
                    // together for 250 ms, and the selector-0 InteractionUpdateAction, which sets
                    // the container GONE and hides the interactions, is passed as the completion
                    // step.
                    ValueAnimator animatorSetValue = kotlinx.coroutines.a0_2.R(frameLayout, 0.0f);
                    FrameLayout frameLayout2 = binding.editorInteractionViewContainer;
                    p0_2.w(frameLayout2, "editorInteractionViewContainer");
                    // Fade out the interaction together with the other controls, then hide them.
                    AnimationsKt.playAnimatorsTogether((Animator[]) nf.l_2.n1(new ValueAnimator[]{animatorSetValue, AnimationsKt.fadeAlphaRange(frameLayout2, 1.0f, 0.0f)}, interactionOnVideoFragment.createHideAnimators()), 250L, null, new InteractionUpdateAction(0, binding, interactionOnVideoFragment), null, null, 58);
                }
                break;
            case 3:
                AutoCutState autoCutState = (AutoCutState) obj;
                p0_2.w(autoCutState, "interestData");
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                interactionOnVideoFragment.getClass();
                // Only a successful interests state reaches the adapter; any other state is
                // ignored.
                if (autoCutState instanceof InterestsSuccess) {
                    ((InterestAdapter) interactionOnVideoFragment.getInterestAdapter()).setInterests(((InterestsSuccess) autoCutState).interests);
                    break;
                }
                break;
            case 4:
                WindowInsets windowInsets = (WindowInsets) obj;
                p0_2.x(windowInsets, "insets");
                // Once stored, later selector-0 calls update margins directly instead of
                // registering a listener.
                interactionOnVideoFragment.lastWindowInsets = windowInsets;
                break;
            default:
                // Selector 5, used by the interest adapter: the picked interest is wrapped in an
                // InterestInteraction and set as the controller's params.
                InterestData interestData2 = (InterestData) obj;
                p0_2.x(interestData2, "it");
                InteractionController interactionController2 = interactionOnVideoFragment.interactionOnVideoCallback;
                if (interactionController2 != null) {
                    interactionController2.setParams(new InterestInteraction(interestData2));
                    break;
                } else {
                    p0_2.J0("interactionOnVideoCallback");
                    throw null;
                }
        }
        return unit;
    }
}

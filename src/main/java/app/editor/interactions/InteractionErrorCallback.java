/*
 * One-argument callback for the interaction-on-video fragment with two behaviors picked by the
 * selector. The default branch takes a View and binds the controller to a close action and to a
 * selector-0 instance of this class. Selector 0 takes a message, shows it as a top toast and
 * shakes the interaction container.
 */
package app.editor.interactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fenriro.sdk.ve.demo.R;

import animation2.UiHelpersKt;

import app.compat.InteractionController;

import app.editor.binding.InteractionCancelBinding;

import app.editor4.p0_2;

public final class InteractionErrorCallback extends Lambda implements Function1 {
    public final InteractionCancelBinding binding;
    public final int $r8$classId;
    public final InteractionOnVideoFragment this$0;

    public InteractionErrorCallback(int i, InteractionCancelBinding interactionCancelBinding, InteractionOnVideoFragment interactionOnVideoFragment) {
        super(1);
        this.$r8$classId = i;
        this.this$0 = interactionOnVideoFragment;
        this.binding = interactionCancelBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        InteractionCancelBinding interactionCancelBinding = this.binding;
        InteractionOnVideoFragment interactionOnVideoFragment = this.this$0;
        switch (i) {
            case 0:
                String str = (String) obj;
                p0_2.x(str, "message");
                Context contextH = interactionOnVideoFragment.getContext();
                // getContext is null once the fragment is detached, so the toast is skipped then
                // while the shake still runs.
                if (contextH != null) {
                    // The done button's height is passed to the toast helper together with the
                    // message.
                    UiHelpersKt.showTopToast(interactionCancelBinding.editorInteractionDoneBtn.getHeight(), contextH, str);
                }
                // Shake the interaction to signal invalid input.
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(interactionOnVideoFragment.getBinding().editorInteractionViewContainer, View.ROTATION, new float[]{0.0f, -10.0f, 10.0f, 0.0f});
                objectAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
                objectAnimatorOfFloat.setDuration(interactionOnVideoFragment.getResources().getInteger(R.integer.interaction_invalid_animation_duration));
                objectAnimatorOfFloat.start();
                break;
            default:
                p0_2.x((View) obj, "it");
                InteractionController interactionController = interactionOnVideoFragment.interactionOnVideoCallback;
                if (interactionController == null) {
                    p0_2.J0("interactionOnVideoCallback");
                    throw null;
                }
                // Selector 5 of InteractionOnVideoProvider clears the controller state and closes
                // once, guarded by isClosing; the new selector-0 instance shares this binding for
                // its toast.
                interactionController.bind(new InteractionOnVideoProvider(interactionOnVideoFragment, 5), new InteractionErrorCallback(0, interactionCancelBinding, interactionOnVideoFragment));
                break;
        }
        return unit;
    }
}

/*
 * Runs the opening animation of the preview, just before the preview container's next frame is
 * drawn. It measures where the container sits on screen, stores the offset and scale from the
 * thumbnail rectangle to the container in ResultUtils.viewTransformation, snaps the container onto
 * the thumbnail and animates it back to its natural place.
 */
package editor.preview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import app.ui.layout.BlurBinding;

import app.editor4.p0_2;

import state.ResultUtils;

public final class PreviewTransitionListener implements ViewTreeObserver.OnPreDrawListener {

    public final BlurBinding binding;
    public final PreviewFragment fragment;

    public PreviewTransitionListener(BlurBinding blurbinding, PreviewFragment previewfragment)
    {
        binding = blurbinding;
        fragment = previewfragment;
    }

    // Places the preview over the thumbnail, then animates it to its own position and size
    @Override
    public final boolean onPreDraw()
    {
        // Removing itself first makes the transition run once, even though pre-draw fires before
        // every frame.
        binding.roundedLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        View view = binding.roundedLayout;
        p0_2.w(view, "previewContainer");
        Rect rect = fragment.getViewModel().thumbPos;
        p0_2.x(rect, "initialPosRect");
        int ai[] = new int[2];
        view.getLocationOnScreen(ai);
        int k1 = ai[0];
        int l1 = ai[1];
        // Deltas are thumbnail minus container screen position; scales divide rect.right and
        // rect.bottom by the container size, so right 540 over width 1080 gives 0.5.
        ResultUtils.viewTransformation = new ViewTransformation(rect.left - k1, rect.top - l1, (float)rect.right / (float)view.getWidth(), (float)rect.bottom / (float)view.getHeight());
        // A top-left pivot makes the scale and translation line up with the rectangle's top-left
        // corner.
        view.setPivotX(0.0F);
        view.setPivotY(0.0F);
        if(ResultUtils.viewTransformation != null) {
            view.setScaleX(ResultUtils.viewTransformation.widthScale);
            if(ResultUtils.viewTransformation != null) {
                view.setScaleY(ResultUtils.viewTransformation.heightScale);
                if(ResultUtils.viewTransformation != null) {
                    view.setTranslationX(ResultUtils.viewTransformation.leftDelta);
                    if(ResultUtils.viewTransformation != null) {
                        view.setTranslationY(ResultUtils.viewTransformation.topDelta);
                        ViewPropertyAnimator viewpropertyanimator = view.animate();
                        viewpropertyanimator.scaleX(1.0F);
                        viewpropertyanimator.scaleY(1.0F);
                        viewpropertyanimator.translationX(0.0F);
                        viewpropertyanimator.translationY(0.0F);
                        viewpropertyanimator.setInterpolator(new AccelerateInterpolator());
                        // ViewPropertyAnimator starts on its own on the next frame without an
                        // explicit start(); it runs 150 ms with acceleration.
                        viewpropertyanimator.setDuration(150L);
                        // Returning true lets the current frame draw with the snapped start
                        // values.
                        return true;
                    }
                    else
                        p0_2.J0("viewTransformation");
                } else {
                    p0_2.J0("viewTransformation");
                }
            } else {
                p0_2.J0("viewTransformation");
            }
        } else {
            p0_2.J0("viewTransformation");
        }
        return true;
    }
}

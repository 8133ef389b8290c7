/*
 * Animator listener that, on repeats, alternates the fragment's image preview between a fixed uri
 * and the source uri of the view model's first segment. The cancel, end and start callbacks just
 * check their argument. flipped records which image was loaded last, and repeatCount counts
 * repeats. Both images load with Target.SIZE_ORIGINAL for width and height.
 */
package app.autocut3;

import android.animation.Animator;
import android.net.Uri;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.camera2.VideoRecordRange;
import app.media.ImageLoader;

import com.bumptech.glide.request.target.Target;

import collections.ListUtils;

import app.editor4.EffectUtils;

public final class PreviewLoopListener implements Animator.AnimatorListener {

    /**
     * True means the next swap loads the fixed uri, and false means it loads the first segment.
     */
    public boolean flipped;

    public int repeatCount;

    public final Uri uri;

    public final AutoCutFragment fragment;

    @Override
    public final void onAnimationCancel(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, "animation");
        // every second repeat swaps the preview between the uri and the first segment
        if (this.repeatCount % 2 == 0) {
            // Trace: with flipped starting true, repeat 0 loads the uri and clears flipped,
            // repeats 1 and 3 change nothing, and repeat 2 loads the first segment and sets
            // flipped again.
            boolean next;
            if (this.flipped) {
                ImageLoader loader = (ImageLoader) this.fragment.sharedViewModel.getValue();
                ShapeableImageView preview = this.fragment.getBinding().imagePreview;
                EffectUtils.requireNonNullMsg(preview, "binding.imagePreview");
                loader.loadInto(preview, this.uri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                next = false;
            } else {
                ImageLoader loader = (ImageLoader) this.fragment.sharedViewModel.getValue();
                ShapeableImageView preview = this.fragment.getBinding().imagePreview;
                EffectUtils.requireNonNullMsg(preview, "binding.imagePreview");
                loader.loadInto(preview, ((VideoRecordRange) ListUtils.first((List) this.fragment.getViewModel().segments.getValue())).sourceUri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                next = true;
            }
            this.flipped = next;
        }

        // Incremented after the check, so the very first repeat sees 0 and swaps.
        ++this.repeatCount;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        EffectUtils.checkParameterNotNull(animation, "animation");
    }

    public PreviewLoopListener(AutoCutFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
        this.flipped = true;
    }
}

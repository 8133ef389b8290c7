/*
 * Follows the keyboard: each insets pass computes the bottom inset above the stable one. When that
 * value changes, it animates the sticker content view's bottom margin to it over 250 ms. The
 * running animator is stored as a tag on the view so the next change cancels it first.
 */
package editor.stickers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.fenriro.sdk.ve.demo.R;

import animation2.AnimationsKt;
import animation2.ViewAnimatorListener;

public final class KeyboardInsetsListener implements View.OnApplyWindowInsetsListener {
	public final EditorStickersFragment fragment;
	public int lastBottomInset;

	public KeyboardInsetsListener(
	    final EditorStickersFragment fragment
	) {
		this.fragment = fragment;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(
	    final View view,
	    final WindowInsets windowInsets
	) {
		// For example, a system window bottom of 900 and a stable bottom of 120 give 780; with the
		// keyboard closed both match and give 0.
		final int bottom = windowInsets.getSystemWindowInsetBottom() - windowInsets.getStableInsetBottom();
		if (bottom == this.lastBottomInset) {
			return windowInsets;
		}

		this.lastBottomInset = bottom;
		final View contentView = this.fragment.getBinding().editorStickersContentParentView;
		// Cancel a running margin animation before animating to the new keyboard inset.
		final Object tag = contentView.getTag(R.id.tag_current_animator);
		final Animator runningAnimator;
		if (tag instanceof Animator) {
			runningAnimator = (Animator) tag;
		} else {
			runningAnimator = null;
		}

		if (runningAnimator != null) {
			runningAnimator.cancel();
		}

		final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		ViewGroup.MarginLayoutParams marginParams = null;
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
		}

		// Animates from the current margin, or from 0 when the layout params carry no margins.
		final ValueAnimator valueAnimator = ValueAnimator.ofInt(marginParams != null ? marginParams.bottomMargin : 0, bottom);
		contentView.setTag(R.id.tag_current_animator, valueAnimator);
		valueAnimator.addUpdateListener(new ViewAnimatorListener(contentView, 2));
		valueAnimator.setDuration(250L);
		valueAnimator.setInterpolator(AnimationsKt.ACCELERATE_INTERPOLATOR);
		valueAnimator.start();
		// The insets are returned as received, without consuming any.
		return windowInsets;
	}
}

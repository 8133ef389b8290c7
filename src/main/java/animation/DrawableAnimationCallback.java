package animation;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.functions.Function0;


/**
 * Start and end hooks for an AnimatedVectorDrawableCompat. The drawable given to the constructor must be
 * one, or the cast in onAnimationEnd throws.
 */
public final class DrawableAnimationCallback extends Animatable2Compat.AnimationCallback
{
	public final Function0 startAction;
	public final Function0 endAction;
	public final Drawable drawable;

	public DrawableAnimationCallback(Drawable drawable, Function0 startAction, Function0 endAction)
	{
		this.startAction = startAction;
		this.endAction = endAction;
		this.drawable = drawable;
	}

	@Override
	public final void onAnimationEnd(Drawable drawable)
	{
		// The end action runs before the callbacks are cleared. Clearing also drops this callback,
		// so the next run needs a new registration, as restartAnimation does.
		this.endAction.invoke();
		AnimatedVectorDrawableCompat animatedDrawable = (AnimatedVectorDrawableCompat) this.drawable;
		animatedDrawable.clearAnimationCallbacks();
	}

	@Override
	public final void onAnimationStart(Drawable drawable)
	{
		this.startAction.invoke();
	}
}

package animation;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.d_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import vector.AnimatedVectorCompat;
import vector.AnimationCallbackBase;

/**
 * Start and end hooks for an AnimatedVectorCompat. The drawable given to the constructor must be
 * one, or the cast in onAnimationEnd throws.
 */
public final class DrawableAnimationCallback extends AnimationCallbackBase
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
		AnimatedVectorCompat animatedDrawable = (AnimatedVectorCompat) this.drawable;
		Drawable frameworkDrawable = animatedDrawable.frameworkDrawable;
		if(frameworkDrawable != null)
		{
			((AnimatedVectorDrawable) frameworkDrawable).clearAnimationCallbacks();
		}
		else
		{
			d_2 listener = animatedDrawable.endListener;
			if(listener != null)
			{
				animatedDrawable.animatorHolder.animator.removeListener(listener);
				animatedDrawable.endListener = null;
			}
			ArrayList list = animatedDrawable.callbacks;
			if(list != null)
			{
				list.clear();
			}
		}
	}

	@Override
	public final void onAnimationStart(Drawable drawable)
	{
		this.startAction.invoke();
	}
}

/*
 * Platform Animatable2 callback that runs the start hook when an AnimatedVectorDrawable begins and
 * the end hook when it ends. It then removes all callbacks from that drawable, so each restart
 * registers fresh ones.
 */
package animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class VectorAnimationCallback extends Animatable2.AnimationCallback
{
	public final Drawable drawable;
	public final Function0 startAction;
	public final Function0 endAction;

	public VectorAnimationCallback(Drawable drawable, Function0 startAction, Function0 endAction)
	{
		this.drawable = drawable;
		this.startAction = startAction;
		this.endAction = endAction;
	}

	@Override
	public final void onAnimationEnd(Drawable drawable)
	{
		// The stored drawable is used instead of the argument, and it must be an
		// AnimatedVectorDrawable, or the cast after endAction throws.
		Drawable fieldDrawable = this.drawable;
		super.onAnimationEnd(fieldDrawable);
		this.endAction.invoke();
		((AnimatedVectorDrawable) fieldDrawable).clearAnimationCallbacks();
	}

	@Override
	public final void onAnimationStart(Drawable drawable)
	{
		super.onAnimationStart(this.drawable);
		this.startAction.invoke();
	}
}

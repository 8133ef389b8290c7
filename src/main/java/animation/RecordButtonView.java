/*
 * Builds a square button that can take focus and clicks, made of two centered image views, and
 * replays their animated vector drawables with start and end hooks. The constructor reads the size
 * and background drawable from theme attributes, then stacks the background image under the main
 * icon, which it keeps in mainIconView. restartAnimation removes earlier callbacks, registers a
 * DrawableAnimationCallback for the compat drawable or a VectorAnimationCallback for the platform
 * one, and starts it. The other static helpers only pick the hooks before calling it, and
 * setInnerViewState swaps the icon's image.
 */
package animation;

import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import androidx.appcompat.view.ContextThemeWrapper;
import app.ui.ChannelFactory;
import app.ui.ThemeAttributes;

import com.fenriro.sdk.ve.demo.R;

import kotlin.jvm.functions.Function0;

import app.editor4.EffectUtils;


public final class RecordButtonView extends FrameLayout
{
	public final AppCompatImageView mainIconView;
	public static final int DEFAULT_INDEX = 0;

	public RecordButtonView(ContextThemeWrapper context)
	{
		super(context, null, 0);
		setFocusable(true);
		setClickable(true);
		// The array is read by index: 1 gives the size in pixels and 0 the background resource. A
		// missing size becomes 0, and a missing resource falls back to ic_default.
		TypedArray array = context.obtainStyledAttributes(null, ThemeAttributes.attributeIds);
		EffectUtils.requireNonNullMsg(array, "context.obtainStyledAttr\u2026yleable.RecordButtonView)");
		int dimensionPixelSize = array.getDimensionPixelSize(1, 0);
		// Width and height use the same value, so the button is square, and it is 0 by 0 when the
		// attribute is absent.
		setLayoutParams(new ViewGroup.LayoutParams(dimensionPixelSize, dimensionPixelSize));
		int resourceId = array.getResourceId(0, R.drawable.ic_default);
		// Recycle comes only after both values are read, because a TypedArray must not be read
		// after recycle.
		array.recycle();
		AppCompatImageView view = new AppCompatImageView(context, null);
		// -2 is WRAP_CONTENT and gravity 17 is CENTER, so each image keeps its own size in the
		// middle of the frame.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.gravity = 17;
		view.setLayoutParams(params);
		view.setImageResource(R.drawable.ic_rec_btn_video_recording);
		this.mainIconView = view;
		AppCompatImageView backgroundView = new AppCompatImageView(context, null);
		FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(-2, -2);
		backgroundParams.gravity = 17;
		backgroundView.setLayoutParams(backgroundParams);
		backgroundView.setImageResource(resourceId);
		// The order of addView sets the drawing order: the background is added first, so the main
		// icon draws on top of it.
		addView(backgroundView);
		addView(this.mainIconView);
	}

	/**
	 * Does nothing when the drawable is neither animated type, for example a plain bitmap or null.
	 * Clearing first means only the hooks passed in this call fire during this run.
	 */
	public static void restartAnimation(AppCompatImageView view, Function0 startAction, Function0 endAction)
	{
		Drawable drawable = view.getDrawable();
		if(drawable instanceof AnimatedVectorDrawableCompat)
		{
			AnimatedVectorDrawableCompat animatedDrawable = (AnimatedVectorDrawableCompat) drawable;
			animatedDrawable.clearAnimationCallbacks();
			animatedDrawable.registerAnimationCallback(new DrawableAnimationCallback(drawable, startAction, endAction));
			animatedDrawable.start();
		}
		else if(drawable instanceof AnimatedVectorDrawable)
		{
			AnimatedVectorDrawable vectorDrawable = (AnimatedVectorDrawable) drawable;
			vectorDrawable.clearAnimationCallbacks();
			vectorDrawable.registerAnimationCallback(new VectorAnimationCallback(drawable, startAction, endAction));
			vectorDrawable.start();
		}
	}

	public static void restartAnimationWithDefaults(RecordButtonView button, AppCompatImageView view, Function0 provider, int flags)
	{
		// No start action is passed, so the start action is always PROVIDER_8, which does nothing,
		// whatever bit 2 says. Bit 4 picks PROVIDER_9 as the end action instead of provider. For
		// example, flags 6 uses both PROVIDER_8 and PROVIDER_9, and provider is not used.
		ChannelFactory startAction = ChannelFactory.PROVIDER_8;
		Function0 endAction = (flags & 4) != 0 ? ChannelFactory.PROVIDER_9 : provider;
		restartAnimation(view, startAction, endAction);
	}

	/**
	 * Plays the view's animated drawable once more, reporting its start and its end (the video
	 * recording stop icon: the start reports false, the end true).
	 */
	public static void pulse(AppCompatImageView view, EmitResultLambda startAction, EmitResultLambda endAction)
	{
		restartAnimation(view, startAction, endAction);
	}

	/**
	 * True shows the video recording icon and false the photo capturing animation. Only the
	 * resource is set here, and playing it takes a later restartAnimation call.
	 */
	public final void setInnerViewState(boolean z)
	{
		this.mainIconView.setImageResource(z ? R.drawable.ic_rec_btn_video_recording : R.drawable.anim_rec_btn_photo_capturing);
	}
}

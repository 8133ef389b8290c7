/*
 * Lazy value factory for a ThrobberView, chosen by kind. For kind 0, invoke returns the view's
 * measured bounds inset on every side by the view's x. Kind 1 returns a stroke paint with a sweep
 * gradient. Any other kind returns a plain white stroke paint. Measured sizes are read when invoke
 * runs, so it must run after measurement.
 */
package app.editor.ui;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import com.fenriro.sdk.core.ui.widget.ThrobberView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ThrobberPaintProvider
extends Lambda
implements Function0 {
	public final int kind;
	public final ThrobberView view;

	public	ThrobberPaintProvider(int n, ThrobberView throbberView) {
		super(0);
		this.kind = n;
		this.view = throbberView;
	}

	@Override
	public final Object invoke() {
		int n = this.kind;
		ThrobberView throbberView = this.view;
		switch (n) {
			default: {
				return this.createPaint();
			}
			case 1: {
				return this.createPaint();
			}
			case 0: 
		}
		// For example, a 100 by 100 view with x of 4 gives a rectangle from 4 to 96 on both axes.
		return new RectF(0.0f + throbberView.x, 0.0f + throbberView.x, (float)throbberView.getMeasuredWidth() - throbberView.x, (float)throbberView.getMeasuredHeight() - throbberView.x);
	}

	public final Paint createPaint() {
		int n = this.kind;
		ThrobberView throbberView = this.view;
		switch (n) {
			default: {
				Paint paint = new Paint();
				paint.setColor(-1);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				// The plain paint is white (-1) and one pixel wider than x.
				paint.setStrokeWidth(throbberView.x + 1);
				return paint;
			}
			case 1: 
		}
		float f = 2;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(throbberView.x);
		// The gradient is centred in the view and sweeps through the view's y colours. With null
		// positions, those colours are spread evenly round the circle.
		paint.setShader(new SweepGradient((float)throbberView.getMeasuredWidth() / f, (float)throbberView.getMeasuredHeight() / f, throbberView.y, null));
		return paint;
	}
}

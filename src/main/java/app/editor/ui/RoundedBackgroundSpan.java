/*
 * A line background span that draws a filled rounded rectangle behind each text line. The
 * rectangle is the line's bounds from the view's current layout, widened on both sides by the
 * horizontal padding. The path and rectangle are reused across calls, so the path is reset each
 * time. If the view has been collected or has no layout yet, a warning is logged and an empty path
 * is drawn.
 */
package app.editor.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.style.LineBackgroundSpan;
import android.util.Log;
import android.widget.TextView;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;

import app.files.Logger2;

import java.lang.ref.WeakReference;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class RoundedBackgroundSpan
implements LineBackgroundSpan {

	/**
	 * The view is held weakly, so the span does not by itself keep the edit text alive.
	 */
	public final WeakReference viewRef;
	public final Paint paint;
	public final Path path;
	public final float horizontalPadding;
	public final float radius;
	public final RectF bounds;

	public	RoundedBackgroundSpan(int n, AutoSizeEditText autoSizeEditText, float f, float f2) {
		this.horizontalPadding = f;
		this.radius = f2;
		this.viewRef = new WeakReference(autoSizeEditText);
		this.bounds = new RectF();
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
		Paint paint = new Paint(1);
		paint.setColor(n);
		this.paint = paint;
		this.path = new Path();
	}

	@Override
	public void drawBackground(Canvas canvas, Paint paint, int n, int n2, int n3, int n4, int n5, CharSequence charSequence, int n6, int n7, int n8) {
		EffectUtils.checkParameterNotNull((Object)canvas, "canvas");
		EffectUtils.checkParameterNotNull((Object)paint, "p");
		EffectUtils.checkParameterNotNull(charSequence, "text");
		RectF rectF = this.bounds;
		boolean bl = false;
		Path path = this.path;
		path.reset();
		TextView textView = (TextView)this.viewRef.get();
		Layout layout = null;
		if (textView != null) {
			layout = textView.getLayout();
		}
		if (layout != null) {
			float f = this.horizontalPadding;
			// n8 is the line number. For example, a line from 10 to 50 with padding 8 gives a
			// rectangle from 2 to 58, width 56, spanning the line's full top and bottom.
			rectF.set(layout.getLineLeft(n8) - f, (float)layout.getLineTop(n8), f + layout.getLineRight(n8), (float)layout.getLineBottom(n8));
			// Lines that are too narrow get no background.
			if (rectF.width() <= f * 2.0f + 1.0f) {
				bl = true;
			}
			if (!bl) {
				f = this.radius;
				// Each corner is a quadratic curve whose control point is the rectangle corner,
				// inset by the radius along both edges.
				path.moveTo(rectF.left + f, rectF.top);
				path.quadTo(rectF.left, rectF.top, rectF.left, rectF.top + f);
				path.lineTo(rectF.left, rectF.bottom - f);
				path.quadTo(rectF.left, rectF.bottom, rectF.left + f, rectF.bottom);
				path.lineTo(rectF.right - f, rectF.bottom);
				path.quadTo(rectF.right, rectF.bottom, rectF.right, rectF.bottom - f);
				path.lineTo(rectF.right, rectF.top + f);
				path.quadTo(rectF.right, rectF.top, rectF.right - f, rectF.top);
				path.close();
			}
		} else {
			Log.w((String)"RoundedBackgroundColor", (String)"Try to get access to view that was destroyed.", null);
			Logger2 logger = AppLogs.logger;
		}
		// Drawing still happens when the path is empty, and then nothing visible is painted.
		canvas.drawPath(path, this.paint);
	}
}

/*
 * A two-pane layout: side by side for mode 0, stacked for other modes, with the camera and the
 * extra source each drawn into one half. computeLayout does the geometry for either orientation.
 * getConfig hands each source to PipExtraLayout in mode 0 or to PipSplitRectFunction otherwise,
 * and these read mirrored and selectedAction each time they run. withAction flips mirrored on the
 * matching swap action and otherwise stores the action, changing this same object.
 */
package app.camera.ui;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.PathShape;
import android.util.Size;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;
import java.util.Set;

import app.pip.PiPParamsComposition;
import app.pip.PiPParamsItem;
import app.pip.PiPParamsSourceDrawData;
import app.pip.PiPType;
import math.MathUtils;
import kotlin.collections.SetsKt;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class PipSplitLayout extends PipLayout {

	public final List excludeActions;
	public final Set allActions;
	public boolean mirrored;
	public PipAction selectedAction;
	/**
	 * The one-argument constructor stores only 0 or 1; in the switches below, every value except 0
	 * takes the stacked branch.
	 */
	public int mode;

	public PipSplitLayout(int mode, List excludeActions, boolean keepOrder) {
		// Mode 1 selects the top-bottom icon and label, and any other value selects left-right.
		super(mode != 1 ? R.drawable.ic_pip_layout_left_right : R.drawable.ic_pip_layout_top_bottom,
				mode != 1 ? R.string.pip_mode_left_right : R.string.pip_mode_top_bottom);
		this.mode = mode;
		PipActionSwapHorizontal pipActionSwapHorizontal = PipActionSwapHorizontal.INSTANCE;
		PipActionOriginal pipActionOriginal = PipActionOriginal.INSTANCE;
		PipActionCentered pipActionCentered = PipActionCentered.INSTANCE;
		if (mode != 1) {
			EffectUtils.checkParameterNotNull(excludeActions, "excludeActions");
			this.excludeActions = excludeActions;
			this.allActions = AppLogs.setOf(new PipAction[]{pipActionSwapHorizontal, pipActionOriginal, pipActionCentered});
			// keepOrder false starts the layout mirrored. Centered is the first selectedAction, so
			// getActions hides it at first.
			this.mirrored = !keepOrder;
			this.selectedAction = pipActionCentered;
			return;
		} else {
			EffectUtils.checkParameterNotNull(excludeActions, "excludeActions");
			this.excludeActions = excludeActions;
			this.allActions = AppLogs.setOf(new PipAction[]{PipActionSwapVertical.INSTANCE, pipActionOriginal, pipActionCentered});
			this.mirrored = !keepOrder;
			this.selectedAction = pipActionCentered;
			return;
		}

	}

	public PipSplitLayout(int mode) {
		// Any mode other than 1 becomes 0; nothing is excluded and the order is kept.
		this(mode != 1 ? 0 : 1, kotlin.collections.EmptyList.INSTANCE, true);
	}

	// Returns updated instance
	@Override
	public final PipLayout withAction(PipAction action) {
		switch (mode) {
			case 0: {
				EffectUtils.checkParameterNotNull(action, "action");
				// Swap toggles mirrored and is never stored, so it stays offered; any other action
				// replaces selectedAction.
				if (EffectUtils.areEqual(action, PipActionSwapHorizontal.INSTANCE)) {
					this.mirrored = !this.mirrored;
				} else {
					this.selectedAction = action;
				}
				return this;
			}
			default: {
				EffectUtils.checkParameterNotNull(action, "action");
				if (EffectUtils.areEqual(action, PipActionSwapVertical.INSTANCE)) {
					this.mirrored = !this.mirrored;
				} else {
					this.selectedAction = action;
				}
				return this;
			}
		}
	}

	/**
	 * The image is sized into one half of drawSize, and the method returns its pixel bounds and a
	 * clip path in image coordinates. A wide image with shouldBeAtEnd, or a tall image without it,
	 * is scaled by height; other cases are scaled by width. shouldBeInverse feeds the offset that
	 * moves the image along the split axis.
	 */
	public final PiPParamsSourceDrawData computeLayout(Size drawSize, Size imageSize, boolean shouldBeAtEnd, boolean shouldBeInverse) {
		float drawAreaWidth;
		float drawScaleX;
		float reducedScaleProportional;
		float reducedScaleX;
		float reducedScaleY;
		float zeroPointX;
		float zeroPointY;
		RectF drawRect;
		Rect rect;
		Path path;
		PathShape shape;
		switch (mode) {
			case 0: {
				// In the side-by-side branch, drawScaleX is always 0.5, so
				// reducedScaleProportional is half the height. For example, a 1080x1920 area with
				// a 1920x1080 image and shouldBeAtEnd gives about 1707x960, an x offset of about
				// -583 and a y offset of 480.
				float height = drawSize.getHeight();
				drawAreaWidth = drawSize.getWidth() / 2f;
				drawScaleX = drawAreaWidth / drawSize.getWidth();
				reducedScaleProportional = drawScaleX * drawSize.getHeight();
				if ((imageSize.getWidth() >= imageSize.getHeight() && shouldBeAtEnd)
						|| (imageSize.getWidth() < imageSize.getHeight() && !shouldBeAtEnd)) {
					reducedScaleX = (reducedScaleProportional / imageSize.getHeight()) * imageSize.getWidth();
					reducedScaleY = reducedScaleProportional;
				} else {
					reducedScaleX = drawAreaWidth;
					reducedScaleY = (drawAreaWidth / imageSize.getWidth()) * imageSize.getHeight();
				}
				drawRect = new RectF(
						0f,
						0f,
						reducedScaleX,
						reducedScaleY
				);
				drawRect.offset(
						(drawAreaWidth - reducedScaleX) / 2f + drawAreaWidth * EffectUtils.booleanToInt(shouldBeInverse),
						(height - reducedScaleY) / 2f
				);
				rect = new Rect();
				drawRect.roundOut(rect);
				path = new Path();
				// The path keeps the window over the pane; in the example it runs from about x 583
				// to 1123 and from y 0 to 960.
				zeroPointX = (reducedScaleX - drawAreaWidth) < 0f ? 0f : (reducedScaleX - drawAreaWidth);
				zeroPointX /= 2f;
				zeroPointY = (reducedScaleY - reducedScaleProportional) < 0f ? 0f : (reducedScaleY - reducedScaleProportional);
				zeroPointY /= 2f;
				path.addRect(zeroPointX, zeroPointY, drawAreaWidth + zeroPointX, reducedScaleProportional + zeroPointY, Path.Direction.CW);
				shape = new PathShape(path, reducedScaleX, reducedScaleY);
				break;
			}
			default: {
				// In this branch, drawAreaWidth holds half the height, reducedScaleX the full
				// width, reducedScaleY the image's drawn width and reducedScaleProportional its
				// drawn height. For example, 1080x1920 with a 1920x1080 image and no shouldBeAtEnd
				// gives 1080x607.5, with a y offset of 176.25.
				drawAreaWidth = drawSize.getHeight() / 2f;
				reducedScaleX = drawSize.getWidth();
				if ((imageSize.getWidth() >= imageSize.getHeight() && shouldBeAtEnd)
						|| (imageSize.getWidth() < imageSize.getHeight() && !shouldBeAtEnd)) {
					reducedScaleProportional = drawAreaWidth;
					reducedScaleY = (drawAreaWidth / imageSize.getHeight()) * imageSize.getWidth();
				} else {
					reducedScaleProportional = (reducedScaleX / imageSize.getWidth()) * imageSize.getHeight();
					reducedScaleY = reducedScaleX;
				}
				drawRect = new RectF(
						0f,
						0f,
						reducedScaleY,
						reducedScaleProportional
				);
				drawRect.offset(
						(reducedScaleX - reducedScaleY) / 2f,
						(drawAreaWidth - reducedScaleProportional) / 2f + drawAreaWidth * EffectUtils.booleanToInt(shouldBeInverse)
				);
				rect = new Rect();
				drawRect.roundOut(rect);
				path = new Path();
				zeroPointX = (reducedScaleY - reducedScaleX) < 0f ? 0f : (reducedScaleY - reducedScaleX);
				zeroPointX /= 2f;
				zeroPointY = (reducedScaleProportional - drawAreaWidth) < 0f ? 0f : (reducedScaleProportional - drawAreaWidth);
				zeroPointY /= 2f;
				path.addRect(zeroPointX, zeroPointY, zeroPointX + reducedScaleX, zeroPointY + drawAreaWidth, Path.Direction.CW);
				shape = new PathShape(path, reducedScaleY, reducedScaleProportional);
				break;
			}
		}
		return new PiPParamsSourceDrawData(rect, shape);
	}

	// Returns config
	@Override
	public final PiPParamsComposition getConfig() {
		final PiPType camera = PiPType.CAMERA;
		final PiPType extra = PiPType.EXTRA;
		switch (mode) {
			case 0: {
				// The camera item is always listed first; unlike the react layout, the order does
				// not depend on mirrored.
				return new PiPParamsComposition(
						MathUtils.listOf(new PiPParamsItem[]{
								new PiPParamsItem(camera, new PipExtraLayout(this, 0)),
								new PiPParamsItem(extra, new PipExtraLayout(this, 1))
						})
				);
			}
			default: {
				return new PiPParamsComposition(
						MathUtils.listOf(new PiPParamsItem[]{
								new PiPParamsItem(camera, new PipSplitRectFunction(this, 0)),
								new PiPParamsItem(extra, new PipSplitRectFunction(this, 1))
						})
				);
			}
		}
	}

	// Returns collection of available actions
	@Override
	public final Set getActions() {
		switch (mode) {
			case 0:
				// Both branches are identical: all actions, minus selectedAction, minus
				// excludeActions. With the defaults, this leaves the swap action and Original.
				return SetsKt.minus(
						SetsKt.minus(this.allActions, this.selectedAction),
						this.excludeActions
				);
			default:
				return SetsKt.minus(
						SetsKt.minus(this.allActions, this.selectedAction),
						this.excludeActions
				);
		}
	}
}

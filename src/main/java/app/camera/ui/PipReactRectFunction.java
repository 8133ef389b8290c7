/*
 * Computes the bounds and clip shape for one source of the react layout, given the draw area size
 * and the image size. Mode 0 scales the image to cover the whole area and clips it to the visible
 * window. Any other mode builds the overlay: round or rounded-square, depending on the owner's
 * selectedAction, and placed at the owner's offsets scaled to the current area. The owner's fields
 * are read on every call, so results follow later withAction calls.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.PathShape;
import android.util.Size;

import app.pip.PiPParamsSourceDrawData;
import app.editor4.EffectUtils;
import zf.MusicEffectFlows;

public final class PipReactRectFunction extends Lambda implements Function2 {

	public final int mode;
	public final PipReactLayout owner;

	public PipReactRectFunction(PipReactLayout owner, int mode) {
		super(2);
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Both branches call computeRect; the choice between modes is made inside it.
		switch (mode) {
			case 0: {
				return this.computeRect((Size) obj, (Size) obj2);
			}
			default:
				return this.computeRect((Size) obj, (Size) obj2);
		}
	}


	public final PiPParamsSourceDrawData computeRect(Size drawSize, Size imageSize) {
		float imageScaleX;
		float imageScaleY;
		float drawAreaWidth;
		float drawAreaHeight;
		float zeroPointX;
		float zeroPointY;
		RectF rect;
		Rect clipBounds;
		Path path;
		PathShape shape;
		switch (mode) {
			case 0: {
				PipReactLayout pipReactLayout = owner;
				EffectUtils.checkParameterNotNull(drawSize, "drawSize");
				EffectUtils.checkParameterNotNull(imageSize, "imageSize");
				pipReactLayout.getClass();
				
				drawAreaHeight = drawSize.getHeight();
				drawAreaWidth = drawSize.getWidth();
				
				// A wide image with Centered, or a tall image with Original, is scaled to the area
				// height; every other case is scaled to the width. For example, a 1000x2000 area
				// with a 1920x1080 image and Centered gives a height of 2000 and a width of about
				// 3556, which overflows sideways.
				if ((imageSize.getWidth() >= imageSize.getHeight() && EffectUtils.areEqual(pipReactLayout.layoutAction, PipActionCentered.INSTANCE))
						|| (imageSize.getWidth() < imageSize.getHeight() && EffectUtils.areEqual(pipReactLayout.layoutAction, PipActionOriginal.INSTANCE))) {
					imageScaleX = (drawAreaHeight / imageSize.getHeight()) * imageSize.getWidth();
					imageScaleY = drawAreaHeight;
				} else {
					imageScaleX = drawAreaWidth;
					imageScaleY = (drawAreaWidth / imageSize.getWidth()) * imageSize.getHeight();
				}
				// The centering offset is negative on the axis that overflows; in the example it
				// is about -1278 on x. roundOut then widens the bounds to whole pixels.
				rect = new RectF(0f, 0f, imageScaleX, imageScaleY);
				rect.offset(
						(drawAreaWidth - imageScaleX) / 2f,
						(drawAreaHeight - imageScaleY) / 2f
				);
				clipBounds = new Rect();
				rect.roundOut(clipBounds);
				path = new Path();
				// In the image's own coordinates, the path cuts out the part lying over the area:
				// half the excess on the axis that overflows and 0 on the other, so in the example
				// x runs from about 1278 to 2278.
				zeroPointX = (imageScaleX - drawAreaWidth) < 0f ? 0f : (imageScaleX - drawAreaWidth);
				zeroPointX /= 2f;
				zeroPointY = (imageScaleY - drawAreaHeight) < 0f ? 0f : (imageScaleY - drawAreaHeight);
				zeroPointY /= 2f;
				path.addRect(zeroPointX, zeroPointY, drawAreaWidth + zeroPointX, drawAreaHeight + zeroPointY, Path.Direction.CW);
				shape = new PathShape(path, imageScaleX, imageScaleY);
				break;
			}
			default: {
				EffectUtils.checkParameterNotNull(drawSize, "drawSize");
				EffectUtils.checkParameterNotNull(imageSize, "imageSize");
				final PipAction action = owner.selectedAction;
				// The point built for placement below takes owner.startOffset as x and
				// owner.videoRadiusScale as y.
				final Size customDrawSize = owner.drawSize;
				final float customStartOffset = owner.videoRadiusScale;
				final float videoRadiusScale = owner.startOffset;
				// Round uses a square box 40% of the draw width, which the image covers along its
				// shorter side. For example, a 1000-wide area with a 1920x1080 image gives a 400
				// box, an image drawn at about 711x400, and zeroPointX of about 155.6, which trims
				// the sides.
				if (EffectUtils.areEqual(action, PipActionRound.INSTANCE)) {
					// Round 
					imageScaleX = drawSize.getWidth() * 0.4f;
					imageScaleY = drawSize.getWidth() * 0.4f;
					if (imageSize.getWidth() >= imageSize.getHeight()) {
						drawAreaWidth = (imageScaleX / imageSize.getHeight()) * imageSize.getWidth();
						drawAreaHeight = imageScaleY;
					} else {
						drawAreaWidth = imageScaleX;
						drawAreaHeight = (imageScaleX / imageSize.getWidth()) * imageSize.getHeight();
					}
					zeroPointX = drawAreaWidth >= drawAreaHeight ? (drawAreaWidth / 2f) - (drawAreaHeight / 2f) : 0f;
					zeroPointY = drawAreaWidth < drawAreaHeight ? (drawAreaHeight / 2f) - (drawAreaWidth / 2f) : 0f;
					rect = new RectF(0f, 0f, drawAreaWidth, drawAreaHeight);
					// scaledized is given to scalePoint together with the reference size and the
					// current size, and the next lines read its x and y.
					PointF scaledized = new PointF(videoRadiusScale, customStartOffset);
					MusicEffectFlows.scalePoint(customDrawSize, scaledized, drawSize);
					// The reference width, scaled by the height ratio, is centered and then the
					// scaled x offset is added; when the reference and draw sizes are equal, this
					// reduces to scaledized.x.
					float positionOffsetX = drawSize.getWidth() / 2f
											- customDrawSize.getWidth() / 2f * ((float) drawSize.getHeight() / customDrawSize.getHeight())
											+ scaledized.x;
					float positionOffsetY = scaledized.y;
					// The shift subtracts the trim, so the visible circle, not the whole scaled
					// image, lands on the computed point.
					rect.offset(
							positionOffsetX - zeroPointX,
							positionOffsetY - zeroPointY
					);
					path = new Path();
					// The corner radius is the full height of the trimmed square, which is more
					// than half of each side, so the rounded rectangle comes out as a circle.
					path.addRoundRect(
							zeroPointX,
							zeroPointY,
							drawAreaWidth - zeroPointX,
							drawAreaHeight - zeroPointY,
							drawAreaHeight,
							drawAreaHeight,
							Path.Direction.CW
					);
					clipBounds = new Rect();
					rect.roundOut(clipBounds);
					shape = new PathShape(path, drawAreaWidth, drawAreaHeight);
					break;
				} else if (EffectUtils.areEqual(action, PipActionSquare.INSTANCE)) {
					// Square
					imageScaleX = owner.videoRadius;
					imageScaleY = owner.videoRadius;
					PointF scaledized = new PointF(imageScaleX, imageScaleY);
					MusicEffectFlows.scalePoint(customDrawSize, scaledized, drawSize);
					// Square fits the image inside a box 40% of the width by 30% of the height,
					// keeping its aspect ratio. For example, a 1080x1920 area gives 432x576 (ratio
					// 0.75), so a 1920x1080 image is bound by width at 432x243 and its corners use
					// the scaled x radius.
					float widthLimit = drawSize.getWidth() * 0.4f;
					float heightLimit = drawSize.getHeight() * 0.3f;
					float widthLimitAR = widthLimit / heightLimit;
					// Images wider than the box ratio fill the box width, and narrower ones fill
					// its height.
					double imageAR = (double) imageSize.getWidth() / imageSize.getHeight();
					float shortestWidth, shortestHeight;
					float radius;
					if (imageAR >= widthLimitAR) {
						shortestWidth = widthLimit;
						shortestHeight = (widthLimit / imageSize.getWidth()) * imageSize.getHeight();
						radius = scaledized.x;
					} else {
						shortestWidth = (heightLimit / imageSize.getHeight()) * imageSize.getWidth();
						shortestHeight = heightLimit;
						radius = scaledized.y;
					}
					// Unlike Round, nothing is trimmed here: the rect moves straight to the offset
					// point, and the path covers the whole box.
					rect = new RectF(0f, 0f, shortestWidth, shortestHeight);
					PointF scaledizedOffset = new PointF(videoRadiusScale, customStartOffset);
					MusicEffectFlows.scalePoint(customDrawSize, scaledizedOffset, drawSize);
					float positionOffsetX = drawSize.getWidth() / 2f
											- customDrawSize.getWidth() / 2f * ((float) drawSize.getHeight() / customDrawSize.getHeight())
											+ scaledizedOffset.x;
					float positionOffsetY = scaledizedOffset.y;
					rect.offset(
							positionOffsetX,
							positionOffsetY
					);
					path = new Path();
					path.addRoundRect(
							0f,
							0f,
							shortestWidth,
							shortestHeight,
							radius,
							radius,
							Path.Direction.CW
					);
					clipBounds = new Rect();
					rect.roundOut(clipBounds);
					shape = new PathShape(path, shortestWidth, shortestHeight);
					break;
				} else {
					// Any selectedAction other than Round or Square ends here with an exception.
					throw new IllegalArgumentException("Not supported mode");
				}
			}
		}
		return new PiPParamsSourceDrawData(clipBounds, shape);
	}
}

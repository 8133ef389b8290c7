/*
 * Computes where one source of the floating picture-in-picture layout is drawn, from the draw size
 * and that source's image size. Kind 0 places the camera window, half the draw width wide and
 * centred, and also gives it an outline shape. Any other kind places the extra source below the
 * camera window, or above it when swapVertical is set. Offsets, scale and radius come from
 * FloatingPipMode and are first passed through MusicEffectFlows.scalePoint with its preview size
 * and the draw size.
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
import zf.MusicEffectFlows;

public final class PipCameraLayout extends Lambda implements Function2 {

    public final int kind;
    public final FloatingPipMode layout;

    public PipCameraLayout(FloatingPipMode floatingPipMode, int i) {
        super(2);
        this.kind = i;
        this.layout = floatingPipMode;
    }

    public final PiPParamsSourceDrawData computeLayout(Size size, Size size2) {
        FloatingPipMode layout = this.layout;
        switch (this.kind) {
            case 0: {
                // Floating camera window, shaped by the selected action
                pe.p0_2.x(size, "drawSize");
                pe.p0_2.x(size2, "imageSize");
                layout.getClass();
                // The layout's scale value serves as the top offset; only the y of this point is
                // read afterwards.
                PointF pointF = new PointF(0.0f, layout.scale);
                Size previewSize = layout.previewSize;
                MusicEffectFlows.scalePoint(previewSize, pointF, size);
                float top = pointF.y;
                PointF pointF2 = new PointF(0.0f, layout.bottomOffset);
                MusicEffectFlows.scalePoint(previewSize, pointF2, size);
                float bottom = pointF2.y;
                float cameraRadius = layout.cameraRadius;
                PointF pointF3 = new PointF(cameraRadius, cameraRadius);
                MusicEffectFlows.scalePoint(previewSize, pointF3, size);
                // The radius point carries the radius in both coordinates, and its x is taken as
                // the scaled radius.
                float radius = pointF3.x;
                // Half the draw width, with height kept to the image's aspect ratio: a 1080-wide
                // draw area and a 720x1280 image give width 540 and height 540/720*1280 = 960.
                float width = size.getWidth() * 0.5f;
                float height = width / size2.getWidth() * size2.getHeight();
                if (layout.swapVertical) {
                    // When swapped, the top is placed a scaled bottom offset plus one window width
                    // above the draw area's lower edge.
                    top = size.getHeight() - bottom - width;
                }
                float left = (size.getWidth() - width) / 2;
                if (pe.p0_2.e(layout.selectedAction, PipActionRound.INSTANCE)) {
                    radius = width;
                }
                // Continuing the example, a 1080-wide draw area gives left (1080-540)/2 = 270.
                RectF rectF = new RectF(left, top, width + left, height + top);
                // Shifts the rectangle by half its width minus half its height; for 540x960 that
                // is 270-480 = -210, moving it up 210.
                float offset = rectF.width() / 2.0f - rectF.height() / 2.0f;
                rectF.offset(0.0f, offset);
                Path path = new Path();
                path.moveTo(width, height);
                float shapeTop = height + offset;
                path.addRoundRect(0.0f, shapeTop, width, shapeTop - width, radius, radius, Path.Direction.CW);
                PathShape pathShape = new PathShape(path, width, height);
                Rect rect = new Rect();
                // roundOut expands the float rectangle to the smallest enclosing integer Rect.
                rectF.roundOut(rect);
                return new PiPParamsSourceDrawData(rect, pathShape);
            }
            default: {
                // Extra source placed next to the floating camera window
                pe.p0_2.x(size, "drawSize");
                pe.p0_2.x(size2, "imageSize");
                layout.getClass();
                PointF pointF4 = new PointF(0.0f, layout.scale);
                Size previewSize = layout.previewSize;
                MusicEffectFlows.scalePoint(previewSize, pointF4, size);
                float top = pointF4.y;
                PointF pointF5 = new PointF(0.0f, layout.centerOffset);
                MusicEffectFlows.scalePoint(previewSize, pointF5, size);
                float center = pointF5.y;
                PointF pointF6 = new PointF(0.0f, layout.bottomOffset);
                MusicEffectFlows.scalePoint(previewSize, pointF6, size);
                float bottom = pointF6.y;
                float cameraSize = size.getWidth() * 0.5f;
                float height;
                // A landscape or square image spans the full draw width with height by aspect
                // ratio: a 1080-wide draw area and a 1280x720 image give 1080/1280*720 = 607.5. A
                // portrait image instead fills the height left after the camera window and the
                // top, centre and bottom offsets.
                if (size2.getWidth() >= size2.getHeight()) {
                    height = (float) size.getWidth() / size2.getWidth() * size2.getHeight();
                } else {
                    height = size.getHeight() - cameraSize - top - bottom - center;
                }
                float rectTop;
                if (layout.swapVertical) {
                    // Swapped, the source sits above the camera window, measured up from the
                    // bottom offset; unswapped, it starts below the camera window plus the centre
                    // gap.
                    rectTop = size.getHeight() - bottom - center - cameraSize - height;
                } else {
                    rectTop = cameraSize + top + center;
                }
                RectF rectF;
                if (size2.getWidth() >= size2.getHeight()) {
                    float width = size.getWidth();
                    rectF = new RectF(0.0f, rectTop, width, height + rectTop);
                } else {
                    // For portrait images, the width follows from the computed height by aspect
                    // ratio, and the rectangle is centred horizontally.
                    float width = height / size2.getHeight() * size2.getWidth();
                    float left = (size.getWidth() - width) / 2;
                    rectF = new RectF(left, rectTop, width + left, height + rectTop);
                }
                Rect rect = new Rect();
                rectF.roundOut(rect);
                // The extra source gets no outline shape, only its rectangle.
                return new PiPParamsSourceDrawData(rect, null);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches call computeLayout, which itself switches on kind.
        switch (this.kind) {
            case 0:
                return computeLayout((Size) obj, (Size) obj2);
            default:
                return computeLayout((Size) obj, (Size) obj2);
        }
    }
}

/*
 * Custom view that draws a horizontally scrolling strip of bitmap tiles inside a rounded clip.
 * onSizeChanged must run before drawing is meaningful: it derives the tile width from the height
 * and an aspect ratio obtained through the action callback, sets the rotated image bounds and
 * builds the clip path. onDraw then uses offset, scale factor and rotation to center-crop, rotate
 * and draw each tile from the first visible one on. The setters for thumbs, rotation, color, scale
 * and radius request a redraw; setOffset does not.
 */
package timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;

import ui.TextUtils;

import java.util.List;

import app.editor3.LayoutHolder;
import app.editor3.TimelineCallback;
import app.editor3.TimelineScrollController;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import mathutil.MathUtils;

public final class ThumbnailStripView extends View {

    public final RectF cellBounds;
    public final Paint bgPaint;
    public final Paint bitmapPaint;
    /**
     * A 1x1 bitmap used as the last fallback when a slot and the list's first entry are both null.
     */
    public final Bitmap placeholderBitmap;
    public List thumbs;
    public final Matrix matrix;
    public final RectF imageBounds;
    public final Path clipPath;
    public double offset;
    public int imageWidth;
    public final Rect sourceRect;
    public ThumbnailCallback actionCallback;
    public double imageScaleFactor;
    public int bgColor;
    public float cornerRadius;
    public Rotation thumbsRotation;
    public final RectF rotatedBounds;

    public ThumbnailStripView(Context context) {
        super(context, null, 0);
        bitmapPaint = new Paint(2);
        cellBounds = new RectF();
        rotatedBounds = new RectF();
        sourceRect = new Rect();
        matrix = new Matrix();
        imageBounds = new RectF();
        clipPath = new Path();
        thumbsRotation = Rotation.ROTATION_0;
        imageScaleFactor = 1.0D;
        bgColor = -1;
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        bgPaint = paint;
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        placeholderBitmap = bitmap;
        // Starts empty, so onDraw fills only the background until setThumbs is called.
        thumbs = EmptyList.INSTANCE;
    }

    public final void setOffset(double offset) {
        // Does not invalidate, so the new offset appears only at the next draw the caller
        // triggers.
        this.offset = offset;
    }

    public final Rotation getThumbsRotation() {
        return this.thumbsRotation;
    }

    private int getImageHeight() {
        return this.getHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.clipPath(this.clipPath);
        canvas.drawPath(this.clipPath, this.bgPaint);
        double tileWidth = (double) this.imageWidth * this.imageScaleFactor;
        // offsetIndex is the tile at the scroll offset, and the translate shifts by the remainder.
        // With imageWidth 100, factor 1.5 and offset 400, tileWidth is 150, offsetIndex is 2 and
        // the translate is -100, so tile 2 starts 100px left of the view's edge.
        int offsetIndex = (int) (this.offset / tileWidth);
        canvas.translate((float) ((double) offsetIndex * tileWidth - this.offset), 0.0F);
        // One tile before offsetIndex is also drawn, and the loop runs to the end of the list.
        int startIndex = offsetIndex > 0 ? offsetIndex - 1 : 0;
        int endIndex = this.thumbs.size();

        for (int i = startIndex; i < endIndex; ++i) {
            double cellLeft = (double) (i - offsetIndex) * tileWidth;
            float cellRight = (float) (cellLeft + tileWidth);
            this.cellBounds.set((float) cellLeft, 0.0F, cellRight, (float) this.getImageHeight());
            // The clip, rotation and scale of each tile are undone by restoreToCount in finally,
            // so they never carry over to the next tile.
            int saveCount = canvas.save();

            try {
                Bitmap thumb = (Bitmap) this.thumbs.get(i);
                Bitmap bitmap;
                if (thumb == null) {
                    // A null slot borrows the list's first bitmap; if that is also null, the
                    // placeholder is drawn.
                    Bitmap fallback = (Bitmap) CollectionsKt.firstOrNull(this.thumbs);
                    bitmap = fallback != null ? fallback : this.placeholderBitmap;
                } else {
                    bitmap = thumb;
                }

                // Crop the bitmap centered so that it fills a cell of imageWidth x imageHeight
                double bitmapHeight = (double) bitmap.getHeight();
                double bitmapWidth = (double) bitmap.getWidth();
                double viewHeight = (double) this.getImageHeight();
                double viewWidth = (double) this.imageWidth;
                double scaledHeight = bitmapHeight * viewWidth / bitmapWidth;
                double scaledWidth = bitmapWidth * viewHeight / bitmapHeight;
                // The insets trim the bitmap to the tile's aspect ratio, and the axis that is
                // already short gets a negative inset, clamped to 0. A 200x100 bitmap for a
                // 125x100 tile gives topInset 0 and leftInset 37.5, so sourceRect is 37,0,162,100.
                double topInset = (scaledHeight - viewHeight) / scaledHeight * bitmapHeight / (double) 2;
                if (topInset < 0.0D) {
                    topInset = 0.0D;
                }

                double leftInset = (scaledWidth - viewWidth) / scaledWidth * bitmapWidth / (double) 2;
                if (leftInset < 0.0D) {
                    leftInset = 0.0D;
                }

                this.sourceRect.set((int) leftInset, (int) topInset, (int) (bitmapWidth - leftInset), (int) (bitmapHeight - topInset));
                float centerX = this.cellBounds.centerX();
                float centerY = this.cellBounds.centerY();
                canvas.clipRect(this.cellBounds);
                canvas.rotate((float) this.thumbsRotation.getAngle(), centerX, centerY);
                // At 0 or 180 degrees imageBounds is imageWidth by height, so both factors are 1.
                // At 90 or 270 degrees both factors become imageWidth/height, for example 125/100
                // = 1.25.
                canvas.scale((float) this.imageWidth / this.imageBounds.width(), this.imageBounds.height() / (float) this.getImageHeight(), centerX, centerY);
                this.matrix.setRotate((float) this.thumbsRotation.getAngle(), this.cellBounds.centerX(), this.cellBounds.centerY());
                // mapRect overwrites cellBounds with the rotated cell; the loop sets it afresh at
                // the start of each tile.
                this.matrix.mapRect(this.cellBounds);
                this.rotatedBounds.set(this.sourceRect);
                this.matrix.setRotate((float) this.thumbsRotation.getAngle(), this.rotatedBounds.centerX(), this.rotatedBounds.centerY());
                this.matrix.mapRect(this.rotatedBounds);
                // The crop is rotated about its own center and rounded outward to whole pixels; at
                // 90 degrees a 125x100 crop becomes 100x125 around the same center.
                this.rotatedBounds.roundOut(this.sourceRect);
                canvas.drawBitmap(bitmap, this.sourceRect, this.cellBounds, this.bitmapPaint);
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }

    }

    public final void updateBounds(Rotation rotation) {
        // Angles of 0 or 180 keep imageWidth by height, and other angles swap the two. It reads
        // imageWidth and the view height, so it only gives real bounds after onSizeChanged has set
        // them.
        if (rotation.getAngle() % 180 == 0) {
            this.imageBounds.set(0.0F, 0.0F, (float) this.imageWidth, (float) this.getImageHeight());
        } else {
            this.imageBounds.set(0.0F, 0.0F, (float) this.getImageHeight(), (float) this.imageWidth);
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        TimelineCallback timelineCallback;
        // Aspect ratio of one thumbnail, 1.25 unless the container provides one
        float aspect = 1.25F;

        ThumbnailCallback callback = this.actionCallback;
        if (callback != null) {
            LayoutHolder holder = (LayoutHolder) callback;
            // Index 0 reads the aspect ratio from a TimelineVideoContainerV2View's callback; any
            // other index goes through a TimelineVideoContainerView and its nested callback. A
            // missing callback at any level keeps 1.25.
            switch (holder.index) {
                case 0:
                    timelineCallback = ((TimelineVideoContainerV2View) holder.container).getActionCallback();

                    if (timelineCallback != null) {
                        aspect = ((TimelineScrollController) timelineCallback).getAspectRatio();
                    }
                    break;
                default:
                    timeline.TimelineCallback containerCallback = ((TimelineVideoContainerView) holder.container).getActionCallback();
                    if (containerCallback != null) {
                        TimelineActionCallback nestedCallback = ((TimelineZoomListener) containerCallback).view.getActionCallback();
                        if (nestedCallback != null) {
                            aspect = nestedCallback.getAspectRatio();
                        }
                    }
                    break;
            }
        }

        // The tile width follows the height, so a height of 80 at aspect 1.25 gives 100.
        this.imageWidth = MathUtils.roundToInt(height * aspect);
        this.updateBounds(this.thumbsRotation);
        this.clipPath.reset();
        // The rounded clip is inset 1dp at left and right and spans the full height.
        float left = TextUtils.dpToPx(1) + 0.0F;
        float right = (float) this.getWidth() - TextUtils.dpToPx(1);
        float bottom = (float) this.getHeight();
        float radius = this.cornerRadius;
        this.clipPath.addRoundRect(left, 0.0F, right, bottom, radius, radius, android.graphics.Path.Direction.CW);
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final double getImageScaleFactor() {
        return this.imageScaleFactor;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final double getOffset() {
        return this.offset;
    }

    public final ThumbnailCallback getActionCallback() {
        return this.actionCallback;
    }

    public final void setThumbsRotation(Rotation value) {
        this.thumbsRotation = value;
        // Refreshes imageBounds so that the scale in onDraw fits the new rotation.
        this.updateBounds(value);
        this.invalidate();
    }

    public final void setThumbs(List<Bitmap> thumbs) {
        // The list is stored by reference, not copied; null entries fall back as described in
        // onDraw.
        this.thumbs = thumbs;
        this.invalidate();
    }

    public final void setBgColor(int value) {
        if (this.bgColor != value) {
            this.bgColor = value;
            this.bgPaint.setColor(value);
            this.invalidate();
        }

    }

    public final void setImageScaleFactor(double value) {
        // An exact double comparison: only a different value is stored and redrawn.
        int unchanged = this.imageScaleFactor == value ? 1 : 0;
        if (unchanged == 0) {
            this.imageScaleFactor = value;
            this.invalidate();
        }

    }

    public final void setCornerRadius(float value) {
        // The radius is copied into the clip path only in onSizeChanged.
        this.cornerRadius = value;
        this.invalidate();
    }

    public final void setActionCallback(ThumbnailCallback value) {
        // Read only in onSizeChanged, so a callback set after layout changes the aspect ratio at
        // the next size change.
        this.actionCallback = value;
    }

}

/*
 * A custom view that draws an add icon followed by a one-line label, but only when its display
 * mode attribute is 0. The label is cut to fit 80% of the view width. The constructor loads the
 * icon, the dimensions and the styled attributes once, and builds the text paint.
 * setDescriptionText swaps the label and invalidates. Each onDraw then re-measures the label and
 * recomputes textWidth, visibleCharCount and trailingSpace before drawing. The view is also a
 * coroutine scope, and its context is its own job.
 */
package app.compat;

import kotlin.coroutines.CoroutineContext;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.fenriro.sdk.ve.demo.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobImpl;

import app.styleables.StyleableAttrs;

public final class AddAudioButton extends View implements CoroutineScope {
    /**
     * Serves as the whole coroutine context returned by getCoroutineContext.
     */
    public final JobImpl job;
    public final Drawable addIcon;
    public final int iconHorizontalMargin;
    public final int iconSize;
    public final float effectIconMargin;
    public String description;
    public Typeface typeface;
    public final int textColor;
    public final TextPaint textPaint;
    /**
     * Pixel width of the visible label prefix, rewritten on every draw.
     */
    public int textWidth;
    public int visibleCharCount;
    /**
     * Horizontal shift applied to both the icon and the label; the icon's left edge is startOffset
     * plus iconHorizontalMargin.
     */
    public int startOffset;
    /**
     * Width left over after the icon, the margins and the label; for example, a 300px view with
     * 144px of content leaves 156.
     */
    public int trailingSpace;
    public final int layoutMode;
    /**
     * Read from styled attribute index 8; onDraw draws nothing of its own unless this is 0.
     */
    public final int displayMode;
    public final Rect textBounds;

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.job;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pe.p0_2.r(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        pe.p0_2.x(canvas, "canvas");
        super.onDraw(canvas);
        if (this.displayMode == 0) {
            Paint p = this.textPaint;
            // Bounds are taken for the whole description, not the truncated prefix, and their
            // height sets the text baseline further down.
            p.getTextBounds(this.description, 0, this.description.length(), this.textBounds);
            float limitWidth = (float) this.getWidth() * 0.8F;
            // breakText counts how many characters, measured forward, fit in 80% of the width; for
            // example, a 500px view allows 400px of text.
            this.visibleCharCount = p.breakText(this.description, true, limitWidth, null);
            String substr = this.description.substring(0, this.visibleCharCount);
            pe.p0_2.w(substr, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            this.textWidth = (int) p.measureText(substr);
            // Content width is half a margin, then the label plus a margin, the icon and another
            // margin. With margin 8, icon 24 and label 100 that is 4 + 108 + 24 + 8 = 144. The
            // integer halving drops an odd remainder.
            final int totalContentWidth = this.iconHorizontalMargin / 2 + (this.textWidth + this.iconHorizontalMargin) + this.iconSize + this.iconHorizontalMargin;
            this.trailingSpace = this.getWidth() - totalContentWidth;
            // Centres the icon vertically: a height of 40 and an icon of 24 give top 8 and, two
            // lines down, bottom 40 - 8 = 32.
            int iconTop = (this.getHeight() - this.iconSize) / 2;
            int iconStartX = this.startOffset;
            int iconLeft = iconStartX + this.iconHorizontalMargin;
            int iconRight = iconLeft + this.iconSize;
            int iconBottom = this.getHeight() - iconTop;
            Rect iconRect = new Rect(iconLeft, iconTop, iconRight, iconBottom);
            Drawable drawable = this.addIcon;
            drawable.setBounds(iconRect);
            drawable.draw(canvas);
            // The label starts one and a half margins plus the icon size after startOffset. With
            // the numbers above and startOffset 0 that is x = 4 + 8 + 24 = 36, half a margin right
            // of the icon's right edge at 32.
            int startXIcon = this.iconHorizontalMargin / 2 + this.iconHorizontalMargin + this.iconSize + this.startOffset;
            String substr2 = this.description.substring(0, this.visibleCharCount);
            pe.p0_2.w(substr2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // The baseline is the full label's bound height plus effectIconMargin, measured from
            // the top of the view rather than centred.
            canvas.drawText(substr2, startXIcon, (float) this.textBounds.height() + this.effectIconMargin, p);
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Both layout modes take the spec size unchanged.
        int width = this.layoutMode == 0 ? View.MeasureSpec.getSize(widthSpec) : View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int paddingHorizontal = this.getPaddingStart() + width;
        // Adds start and end padding on top of the spec width; for example, a 200px spec with 10px
        // padding on each side measures 220px. Height is the spec size as is.
        this.setMeasuredDimension(this.getPaddingEnd() + paddingHorizontal, height);
    }

    public final void setDescriptionText(String description) {
        pe.p0_2.x(description, "description");
        this.description = description;
        // Requests a redraw so onDraw re-measures and re-truncates the new label.
        this.invalidate();
    }

    public AddAudioButton(androidx.appcompat.view.ContextThemeWrapper context) {
        super(context, null, 0);
        Drawable descIcon;
        Typeface fontTypeface = null;
        this.job = new JobImpl(null);
        this.typeface = Typeface.create(Typeface.DEFAULT, 0);
        this.textBounds = new Rect();
        this.description = "";
        descIcon = this.getResources().getDrawable(R.drawable.ic_v2_add_audio_small, context.getTheme());
        this.addIcon = descIcon;
        this.iconHorizontalMargin = this.getResources().getDimensionPixelSize(R.dimen.timeline_add_audio_button_horizontal_margin);
        this.iconSize = this.getResources().getDimensionPixelSize(R.dimen.timeline_add_audio_button_size);
        // No AttributeSet is passed, so values come from the theme only. Indices 10, 5, 8 and 6
        // feed layoutMode, textColor, displayMode and the font.
        TypedArray attributes = context.obtainStyledAttributes(null, StyleableAttrs.attrIdsNinth);
        this.layoutMode = attributes.getInteger(10, 0);
        int defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.surfaceDark);
        this.textColor = attributes.getColor(5, defaultColor);
        this.displayMode = attributes.getInt(8, 0);
        int typefaceResId = attributes.getResourceId(6, -1);
        // A font is loaded only for a positive resource id; otherwise the default typeface created
        // above stays. If the lookup throws NotFoundException, a warning is logged and the field
        // takes fontTypeface, which is still null at that point.
        if (typefaceResId > 0) {
            try {
                fontTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, typefaceResId);
            } catch (Resources.NotFoundException e) {
                Log.w("CoreContextEx", "Cannot get font resource", e);
                app.files.Logger2 logger = app.editor4.AppLogs.logger;
            }
            this.typeface = fontTypeface;
        }
        // Recycled once every attribute read is done; the array must not be read after this.
        attributes.recycle();
        this.effectIconMargin = this.getResources().getDimension(R.dimen.timeline_add_audio_effect_icon_vertical_margin);
        this.getResources().getDimension(R.dimen.timeline_add_audio_button_vertical_margin);
        this.getResources().getDimension(R.dimen.timeline_add_audio_button_vertical_margin);
        int textSize = this.getResources().getDimensionPixelSize(R.dimen.timeline_add_audio_button_text_size);
        TextPaint paint = new TextPaint(1);
        paint.setTextSize((float) textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.textColor);
        // The paint captures the typeface now, so later changes to the typeface field do not reach
        // drawing.
        paint.setTypeface(this.typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        this.textPaint = paint;
        Drawable selectedBackground = this.getResources().getDrawable(R.drawable.bg_selected_music_effect, context.getTheme());
        pe.p0_2.w(selectedBackground, "resources.getDrawable(\n \u2026  context.theme\n        )");
    }
}

/*
 * Draws an audio track for the editor timeline as a row of vertical bars, one per value in
 * amplitudes, each scaled against the largest value, with an optional icon and truncated title on
 * top. Styling comes from theme attributes read once in the constructor. The view is its own
 * coroutine scope: refreshWave launches LoadWaveBlock on the IO dispatcher for the current
 * rawData, and detaching from the window cancels that scope. In mode 1 the width is derived from
 * totalDurationMs, so a longer track measures wider; other modes take the parent's width.
 */
package app.compat;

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

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobImpl;

import androidx.core.content.res.ResourcesCompat;
import app.media.SoundRawData;
import app.styleables.StyleableAttrs;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.collections.EmptyList;
import com.fenriro.sdk.ve.demo.R;
import common.MathUtils;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.CoroutineContext;
import app.files.Logger2;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class SoundWaveView2 extends View implements CoroutineScope {
    public static final int DEFAULT_MODE = 0;

    /**
     * Job behind this view's coroutine scope; refreshWave cancels its children and
     * getCoroutineContext returns it.
     */
    public final JobImpl scopeContext;
    /**
     * One value per bar, drawn left to right; it starts empty, and an empty list means onDraw
     * draws no bars.
     */
    public List amplitudes;
    public SoundRawData rawData;

    public long startOffset;
    public long totalDurationMs;
    public long endOffset;

    /**
     * Milliseconds that one bar stands for; together with blockWidth it sets the width in mode 1.
     */
    public float blockDurationMs;
    public final float blockWidth;

    public final int waveColor;
    public final int labelColor;
    public final int labelTextSize;
    public final int labelMode;
    public final float labelOffsetY;
    public final float labelStartX;

    public String label;

    public int iconResId;

    public final int mode;
    public final Paint wavePaint;
    /**
     * Pixel gap between neighbouring bars and also the smallest bar height, so silent blocks still
     * show as a sliver.
     */
    public final int blockSpace;
    public final TextPaint labelPaint;
    public final Drawable selectedBackground;
    public Typeface typeface;
    public final Rect textBounds;
    /**
     * Posted by setBlockDurationMs, which removes any pending copy first.
     */
    public final DeferredTask redrawTask;

    public SoundWaveView2(ContextThemeWrapper context) {
        super(context, null, 0);

        this.scopeContext = new JobImpl(null);
        this.amplitudes = EmptyList.INSTANCE;
        this.blockSpace = getResources().getDimensionPixelSize(R.dimen.timeline_audio_effect_wave_block_space);
        this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        this.textBounds = new Rect();
        this.label = "";
        this.iconResId = R.drawable.ic_v2_add_audio_small;
        this.redrawTask = new DeferredTask(1, this);
        // Attributes are resolved with no attribute set, so only theme values and the defaults
        // given below apply.
        TypedArray typedarray = context.obtainStyledAttributes(null, StyleableAttrs.attrIdsNinth);
        mode = typedarray.getInteger(10, DEFAULT_MODE);
        blockDurationMs = typedarray.getFloat(1, 0.1f);
        int defaultBlockWidth = context.getResources().getDimensionPixelSize(R.dimen.sound_wave_block_width);
        blockWidth = typedarray.getDimensionPixelSize(2, defaultBlockWidth);
        waveColor = typedarray.getColor(0, ContextCompat.getColor(context, R.color.white_a50));
        labelColor = typedarray.getColor(5, ContextCompat.getColor(context, R.color.surfaceDark));
        labelTextSize = typedarray.getDimensionPixelSize(7,
                context.getResources().getDimensionPixelSize(R.dimen.sound_wave_description_text_size));
        labelMode = typedarray.getInt(8, DEFAULT_MODE);
        // A font is loaded only for a positive resource id; a missing font is logged and leaves
        // typeface null.
        int resId = typedarray.getResourceId(6, -1);
        if (resId > 0) {
            Typeface typeface;
            try {
                typeface = ResourcesCompat.getFont(context, resId);
            } catch (Resources.NotFoundException e) {
                Object newLabel = "Cannot get font resource";
                Log.w("CoreContextEx", (String) newLabel, e);
                Logger2 log = AppLogs.logger;
                typeface = null;
            }
            this.typeface = typeface;
        }
        labelOffsetY = typedarray.getDimension(9, 0f);
        labelStartX = typedarray.getDimension(4, 0f);
        typedarray.getDimension(3, 0f);
        typedarray.recycle();

        Paint wavePaint = new Paint(1);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint = wavePaint;

        TextPaint labelPaint = new TextPaint(1);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        // This reads the field: the default typeface unless a font attribute replaced it, or null
        // after a failed lookup.
        labelPaint.setTypeface(typeface);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.labelPaint = labelPaint;

        Drawable selectedBg = getResources().getDrawable(R.drawable.bg_selected_music_effect, context.getTheme());
        EffectUtils.requireNonNullMsg(selectedBg, "resources.getDrawable(\n \u2026  context.theme\n        )");
        this.selectedBackground = selectedBg;
    }

    // Restarts the background work on the current raw data, or logs when there is none.
    public static final void refreshWave(SoundWaveView2 view) {
        SoundRawData data = view.rawData;
        // Without rawData nothing is launched and only a warning naming the label is logged.
        if (data == null) {
            String message = view.label + " no raw data!";
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("SoundEffectView", message, null);
        } else {
            // Children of scopeContext are cancelled first, then a new LoadWaveBlock is launched
            // on the IO dispatcher for this data.
            MathUtils.cancelChildren(view.scopeContext);
            MathUtils.launch(view, kotlinx.coroutines.Dispatchers.getIO(), 0, new LoadWaveBlock(view, data, null), 2);
        }
    }

    public final float getBlockWidth() {
        return blockWidth;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scopeContext;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the view's scope when it leaves the window, so background loading started by
        // refreshWave is stopped with the view.
        EffectUtils.cancelScope(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        EffectUtils.checkParameterNotNull(canvas, "canvas");
        super.onDraw(canvas);
        if (!amplitudes.isEmpty()) {
            Resources resources = getResources();
            int paddingTopSoundWave = resources.getDimensionPixelSize(
                    R.dimen.timeline_audio_effect_wave_padding_top);
            // Bars occupy the band between the padding-top dimension and the bottom padding:
            // height 100, bottom padding 10 and a dimension of 20 give maxAmplitudeHeight 70 and
            // bottom 90.
            float maxAmplitudeHeight = (getHeight() - getPaddingBottom()) - paddingTopSoundWave;
            float bottom = getHeight() - getPaddingBottom();
            Iterable values = amplitudes;
            EffectUtils.checkParameterNotNull(values, "<this>");
            Iterator iterator = values.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // The largest amplitude is found in one pass; the list was checked non-empty above.
            float maxAmplitude = ((Number) iterator.next()).floatValue();
            while (iterator.hasNext()) {
                maxAmplitude = Math.max(maxAmplitude, ((Number) iterator.next()).floatValue());
            }
            int index = 0;
            for (Object amp : amplitudes) {
                int currentIndex = index + 1;
                if (index < 0) {
                    MathUtils.throwIndexOverflow();
                    throw null;
                }
                float rawAmplitude = ((Number) amp).floatValue();
                float blockWidth = this.blockWidth;
                float left = getPaddingStart() + (index * blockWidth);
                // Each bar is its share of the largest amplitude; when every value is 0 the scale
                // is 0 rather than a division by zero.
                float scaledHeight = maxAmplitude == 0f ? 0f : rawAmplitude / maxAmplitude;
                float amplitudeHeight = scaledHeight * maxAmplitudeHeight;
                float cappedHeight = Math.min(amplitudeHeight, maxAmplitudeHeight);
                // At least blockSpace tall. A value at half the maximum in the example above gets
                // height 35, offsetTop 17.5, top 37.5 and bottom 72.5, so each bar is centred in
                // the band from 20 to 90.
                float finalHeight = Math.max(cappedHeight, (float) blockSpace);
                float offsetTop = (maxAmplitudeHeight - finalHeight) / 2f;
                float top = bottom - finalHeight - offsetTop;
                // Bars start blockWidth apart but are blockSpace narrower than that, which leaves
                // the gap between them.
                float right = blockWidth - blockSpace + left;
                float blockBottom = bottom - offsetTop;
                canvas.drawRect(left, top, right, blockBottom, wavePaint);
                index = currentIndex;
            }
            // The selection background is drawn over the bars, and only when there are amplitudes.
            if (isSelected()) {
                int width = this.getWidth();
                int height = this.getHeight();
                Drawable selectedBackground = this.selectedBackground;
                selectedBackground.setBounds(0, 0, width, height);
                selectedBackground.draw(canvas);
            }
        }
        // The icon and label follow only for labelMode 0, and they are drawn even when there is no
        // wave.
        if (labelMode != DEFAULT_MODE) return;
        String labelText = label;
        TextPaint labelPaint = this.labelPaint;
        // textBounds measures the whole label, even though only its fitting prefix is drawn.
        labelPaint.getTextBounds(labelText, 0, labelText.length(), textBounds);
        float breakWidth = getWidth() * 0.8f;
        // breakText counts how many leading characters fit in 80% of the view width; the label is
        // cut to that many below.
        int measuredWidth = labelPaint.breakText(label, true, breakWidth, null);
        Drawable icon = getResources().getDrawable(iconResId, getContext().getTheme());
        // Rect takes left, top, right and bottom, so the icon runs from the margin to three
        // quarters of its intrinsic size, measured from the view's corner.
        Rect iconBounds = new Rect(
                getResources().getDimensionPixelSize(R.dimen.timeline_audio_effect_icon_margin),
                getResources().getDimensionPixelSize(R.dimen.timeline_audio_effect_icon_margin),
                (int) (icon.getIntrinsicWidth() * 0.75),
                (int) (icon.getIntrinsicHeight() * 0.75)
        );
        icon.setBounds(iconBounds);
        icon.draw(canvas);
        String substring = label.substring(0, measuredWidth);
        EffectUtils.requireNonNullMsg(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // The baseline sits one full-label text height plus labelOffsetY below the top of the
        // view.
        float measuredLabelHeight = (float) textBounds.height() + labelOffsetY;
        canvas.drawText(substring, labelStartX, measuredLabelHeight, labelPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        switch (mode) {
            case DEFAULT_MODE:
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case 1: {
                float durationMs = (float) totalDurationMs;
                float blockDurationMs = this.blockDurationMs;
                // With totalDurationMs 3000, blockWidth 6 and blockDurationMs 100 this gives 3000
                // × 6 / 100 = 180, rounded to an int; the width from the measure spec is ignored.
                float requiredWidth = durationMs * blockWidth / blockDurationMs;
                measuredWidth = MathUtils.roundToInt(requiredWidth);
                break;
            }
            default:
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        // Height always comes straight from the spec, whatever the mode.
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final void setBlockDurationMs(float newDuration) {
        blockDurationMs = newDuration;
        DeferredTask redrawTask = this.redrawTask;
        // Removing the pending task first means a burst of calls leaves only one posted.
        removeCallbacks(redrawTask);
        post(redrawTask);
    }

    /** The names the timeline's view provider sets: title is the label, iconRes the icon. */
    public final String getTitle() {
        return label;
    }

    /**
     * None of these setters redraws or remeasures; new values take effect at the next measure or
     * draw pass, or at refreshWave.
     */
    public final void setTitle(String title) {
        this.label = title;
    }

    public final int getIconRes() {
        return iconResId;
    }

    public final void setIconRes(int iconRes) {
        this.iconResId = iconRes;
    }

    /** The wave's samples (rawData); the wave is drawn again by updateWaveRunnable. */
    public final SoundRawData getWaveData() {
        return rawData;
    }

    /**
     * Storing new data starts no loading; refreshWave reads rawData only when it is called.
     */
    public final void setWaveData(SoundRawData waveData) {
        this.rawData = waveData;
    }

    /** The whole audio's duration: the sample list spans it. */
    public final long getSourceDurationMs() {
        return totalDurationMs;
    }

    public final void setSourceDurationMs(long sourceDurationMs) {
        this.totalDurationMs = sourceDurationMs;
    }

    /** The played part's duration, from startOnSourceMs on. */
    public final long getEffectDurationMs() {
        return endOffset;
    }

    public final void setEffectDurationMs(long effectDurationMs) {
        this.endOffset = effectDurationMs;
    }

    public final long getStartOnSourceMs() {
        return startOffset;
    }

    public final void setStartOnSourceMs(long startOnSourceMs) {
        this.startOffset = startOnSourceMs;
    }

    public final DeferredTask getUpdateWaveRunnable() {
        return redrawTask;
    }
}

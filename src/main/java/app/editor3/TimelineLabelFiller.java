/*
 * Rebuilds the row of time labels under the timeline, run through post. It clears the container
 * and adds one TextView per step of defaultPlayerDurationMs, from step 0 to the rounded step count
 * of totalDuration. Labels are spaced by margins derived from scale, and the container's width is
 * set to the summed widths and margins.
 */
package app.editor3;

import android.content.Context;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;

import math.MathUtils;
import app.editor4.EffectUtils;

public final class TimelineLabelFiller implements Runnable {

    public final LinearLayout container;
    public final long totalDuration;
    public final TimelineContainerV2View timeline;
    public final double scale;

    public TimelineLabelFiller(LinearLayout container, long totalDuration, TimelineContainerV2View timeline, double scale) {
        this.container = container;
        this.totalDuration = totalDuration;
        this.timeline = timeline;
        this.scale = scale;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = container;
        EffectUtils.checkParameterNotNull(linearLayout, "$this_with");
        TimelineContainerV2View timelineContainerV2View = timeline;
        EffectUtils.checkParameterNotNull(timelineContainerV2View, "this$0");
        linearLayout.removeAllViews();
        // The loop runs for i = 0 through this count inclusive, so a count of 10 gives 11 labels.
        int roundToInt = MathUtils.roundToInt(((float) totalDuration) / ((float) timelineContainerV2View.defaultPlayerDurationMs));
        // Step duration times scale, for example 1000 * 0.5 = 500.0.
        double d = (double) timelineContainerV2View.defaultPlayerDurationMs * scale;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(container.getResources().getDimension(R.dimen.timeline_duration_item_text_size));
        int i = 0;
        if (roundToInt >= 0) {
            int totalWidth = 0;
            int previousWidth = 0;
            while (true) {
                String formatTime = timelineContainerV2View.formatTime(((long) i) * timelineContainerV2View.defaultPlayerDurationMs);
                int measureText = (int) textPaint.measureText(formatTime);
                Context context = linearLayout.getContext();
                EffectUtils.checkExpressionValueIsNotNull(context, "context");
                TextView textView = new TextView(context);
                textView.setTextSize(11.0f);
                textView.setTextColor(container.getContext().getResources().getColor(R.color.editor_duration_inactive));
                textView.setText(formatTime);
                textView.setMaxLines(1);
                // Margin = d - previousWidth / 2 (integer division) - measured label width, for
                // example 500 - 0 - 40 = 460 px.
                int width = (int) ((d - ((double) (previousWidth / 2))) - ((double) measureText));
                if (i == 0) {
                    // The first label is instead centred on half the screen width, for example
                    // 1080 / 2 - 40 / 2 = 520 px.
                    width = (linearLayout.getResources().getDisplayMetrics().widthPixels / 2) - (measureText / 2);
                }
                int marginStart = width;
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMarginStart(marginStart);
                previousWidth = textView.getWidth();
                totalWidth += measureText + marginStart;
                linearLayout.addView(textView, layoutParams);
                if (i == roundToInt) {
                    // At the last label, i is reused to hold the summed widths and margins, which
                    // becomes the container width below.
                    i = totalWidth;
                    break;
                }
                i++;
            }
        }
        // A negative count skips the loop, and the width is set to 0.
        linearLayout.getLayoutParams().width = i;
    }

}

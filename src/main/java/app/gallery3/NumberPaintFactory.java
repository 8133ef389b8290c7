/*
 * Zero-argument function that builds a new paint for a RadioButtonWithNumber each time it is
 * invoked. Kind 0 gives a filled Paint, and any other kind gives a left-aligned TextPaint; both
 * take their colours and sizes from the button.
 */
package app.gallery3;

import android.graphics.Paint;
import android.text.TextPaint;

import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NumberPaintFactory extends Lambda implements Function0 {
    public final int kind;
    public final RadioButtonWithNumber button;

    public NumberPaintFactory(RadioButtonWithNumber radioButtonWithNumber, int i) {
        super(0);
        this.kind = i;
        this.button = radioButtonWithNumber;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        RadioButtonWithNumber button = this.button;
        switch (i) {
            case 0:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG, so drawn edges are smoothed.
                Paint paint = new Paint(1);
                paint.setColor(button.D);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(RadioButtonWithNumber.a(button) - RadioButtonWithNumber.b(button));
                return paint;
            default:
                TextPaint textPaint = new TextPaint(1);
                textPaint.setColor(button.C);
                // Text size is 1.2 times a(button); for example, 20 gives 24.
                textPaint.setTextSize(RadioButtonWithNumber.a(button) * 1.2f);
                textPaint.setTypeface(button.F);
                textPaint.setTextAlign(Paint.Align.LEFT);
                return textPaint;
        }
    }
}

package app.effects.ui;

import kotlin.jvm.functions.Function1;
import android.os.SystemClock;
import android.view.View;

import app.search.SearchCallbackLambda;
import app.editor4.EffectUtils;

/**
 * Click listener that ignores clicks arriving less than minIntervalMs after
 * the last accepted one.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    public final int minIntervalMs;
    public final Function1 action;
    /**
     * This starts at 0, so the first click passes once the device has been up longer than
     * minIntervalMs.
     */
    public long lastClickTime = 0;

    public DebouncedClickListener(int minIntervalMs, SearchCallbackLambda action) {
        this.minIntervalMs = minIntervalMs;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        EffectUtils.checkParameterNotNull(v, "v");
        // Check if enough time has passed since the last click.
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMs) {
            return;
        }
        // Only accepted clicks reset the timer. With 500 ms and taps every 200 ms, the clicks at 0
        // and 600 fire.
        lastClickTime = SystemClock.elapsedRealtime();
        action.invoke(v);
    }
}

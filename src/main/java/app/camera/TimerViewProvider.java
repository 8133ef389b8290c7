/*
 * PipEventListener that builds one CounterView on first use, themed from the
 * cameraTimerAnimationStyle attribute and given square FrameLayout params, and returns that cached
 * view on later calls.
 */
package app.camera;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenriro.sdk.ve.demo.R;

import app.camera.ui.PipEventListener;

import app.effects.ui.CounterView;

import animation2.UiHelpersKt;

import androidx.appcompat.view.ContextThemeWrapper;

public final class TimerViewProvider implements PipEventListener {
    public CounterView timerView;

    @Override
    public final View createView(Context context) {
        CounterView counterView = this.timerView;
        // Only the first call builds the view; any context passed afterwards is ignored.
        if (counterView == null) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, UiHelpersKt.resolveAttributeResourceId(context, R.attr.cameraTimerAnimationStyle));
            counterView = new CounterView(themedContext);
            // Width and height both come from camera_timer_animation_size, and the FrameLayout
            // params expect a FrameLayout parent.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.camera_timer_animation_size);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            layoutParams.gravity = 17;
            counterView.setLayoutParams(layoutParams);
            this.timerView = counterView;
        }
        return counterView;
    }
}

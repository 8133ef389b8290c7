/*
 * Supplies the voice-recording timer animation view as a TrackSource.
 */
package app.timeline;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenriro.sdk.ve.demo.R;

import animation2.UiHelpersKt;
import app.draft.TrackSource;
import app.effects.ui.CounterView;
import androidx.appcompat.view.ContextThemeWrapper;

public final class RecordingTimerViewFactory implements TrackSource {

    public CounterView timerView;

    public RecordingTimerViewFactory() {
        super();
    }

    @Override
    public final View createView(Context context) {
        CounterView timerView = this.timerView;
        if (timerView == null) {
            int styleRes = UiHelpersKt.resolveAttributeResourceId(context, R.attr.zenteToVoiceRecordingTimerAnimationStyle);
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleRes);
            timerView = new CounterView(themedContext);
            int size = context.getResources().getDimensionPixelSize(R.dimen.voice_record_button_animation_size);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = android.view.Gravity.CENTER;
            timerView.setLayoutParams(layoutParams);
            this.timerView = timerView;
        }

        return timerView;
    }
}

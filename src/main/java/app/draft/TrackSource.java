package app.draft;

import android.content.Context;
import android.view.View;

/**
 * Provides the view a voice recording button shows over itself while recording (VoiceRecordingButton's
 * timerAnimationProvider): RecordingTimerViewFactory's countdown timer.
 */
public interface TrackSource {
    View createView(Context context);
}

/*
 * One callback class for the editor timeline whose branch is fixed by the id. Id 0 forwards a
 * click to the editor processor, 1 sets the timeline duration, 2 copies a playback snapshot into
 * the position and duration texts and the progress marker, and any other id swaps the play button
 * icon. Branches 1 onward check the fragment's binding with requireNonNullOrThrow before use, so
 * they expect a live binding.
 */
package app.editor3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import binding.TimelineBinding;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

public final class TimelineBinder2 extends Lambda implements Function1 {
    public final int id;
    public final BaseEditorFragment fragment;

    public TimelineBinder2(BaseEditorFragment baseEditorFragment, int i) {
        super(1);
        this.id = i;
        this.fragment = baseEditorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        BaseEditorFragment baseEditorFragment = this.fragment;
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull((View) obj, "it");
                baseEditorFragment.getEditorProcessor().onClick();
                return unit;
            case 1:
                Integer integer = (Integer) obj;
                TimelineBinding timelineBinding = baseEditorFragment.binding;
                EffectUtils.requireNonNullOrThrow(timelineBinding);
                TimeLineEditorView timeLineEditorView = (TimeLineEditorView) timelineBinding.timeLineView;
                // The Integer must be non-null before it is unboxed into the duration.
                EffectUtils.requireNonNullMsg(integer, "value");
                timeLineEditorView.setDuration(integer.intValue());
                return unit;
            case 2:
                // Writes the formatted playing and total values to the texts, and the player
                // position, narrowed to int, to the timeline's progress marker.
                PlaybackUiState playbackUiState = (PlaybackUiState) obj;
                TimelineBinding timelineBinding2 = baseEditorFragment.binding;
                EffectUtils.requireNonNullOrThrow(timelineBinding2);
                ((TextView) timelineBinding2.positionText).setText(playbackUiState.playingValue);
                ((TextView) timelineBinding2.durationText).setText(playbackUiState.totalDurationValue);
                ((TimeLineEditorView) timelineBinding2.timeLineView).setProgressPosition((int) playbackUiState.playerPositionMs);
                return unit;
            default:
                Boolean bool = (Boolean) obj;
                EffectUtils.requireNonNullMsg(bool, "it");
                boolean booleanValue = bool.booleanValue();
                baseEditorFragment.getClass();
                // True shows the pause icon and false shows the play icon.
                int i2 = booleanValue ? R.drawable.ic_video_editor_pause : R.drawable.ic_video_editor_play;
                TimelineBinding timelineBinding3 = baseEditorFragment.binding;
                EffectUtils.requireNonNullOrThrow(timelineBinding3);
                ((AppCompatImageButton) timelineBinding3.playButton).setImageResource(i2);
                return unit;
        }
    }
}

package app.editor3;

import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import bindings.PlayerEditorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The player part of a base editor screen (BaseEditorFragment), one role per kind:
 * 0 the play button plays or pauses; 1 playing or not: the play button shows while paused;
 * 2 the playback position: the board, the timeline and the position label follow it;
 * 3 the total duration, for the timeline and the duration label.
 */
public final class EditorViewCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final BaseEditorFragment fragment;

    public EditorViewCallback(BaseEditorFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object value) {
        PreviewViewModel viewModel = this.fragment.getPlayerViewModel();
        PlayerEditorBinding binding = this.fragment.binding;
        switch (this.kind) {
            case 0:
                viewModel.setPlaying(!Boolean.TRUE.equals(viewModel.isPlaying().getValue()));
                break;
            case 1:
                binding.playButton.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
            case 2: {
                if (value == null) {
                    break;
                }
                long positionMs = (Long) value;
                binding.boardView.setPosition(positionMs);
                binding.timelineVideoView.setProgressPosition((int) positionMs);
                binding.playingPositionView.setText(timeOf(positionMs));
                break;
            }
            default: {
                if (value == null) {
                    break;
                }
                long durationMs = (Long) value;
                binding.timelineVideoView.setDuration((int) durationMs);
                binding.totalDurationView.setText(timeOf(durationMs));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /** "m:ss", as the V2 preview writes its times. */
    private static String timeOf(long ms) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60;
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}

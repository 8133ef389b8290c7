/*
 * Holds the editor's duration limits along with session and player state, and turns the current
 * timeline into the player's state object. updateEditorState resolves an output size from the
 * performance effect size at a fixed 9:16 aspect ratio and stores a new ExportTaskParams in
 * playerState. checkDuration measures the total length of a list of video ranges against the
 * configured minimum and maximum. When the length is out of bounds, it publishes a localized
 * one-time error through errorEvents.
 */
package app.captions5;

import android.content.Context;
import android.util.Size;

import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.demo.R;

import app.camera2.ResolutionSizeCalculator;
import app.camera2.VideoRangeList;
import app.draft.DraftStore;
import app.editor.model.EditorConfig;
import app.editor.model.StateHolder;
import app.effects.ui.OneTimeEvent;
import app.export2.ExportTaskParams;
import app.media.DraftSaveMode;
import editor.EditorViewModel;
import app.effects4.EffectStacks;
import player.ExportQueue;
import player.PerformanceHolder;
import session.EditorSessionSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VideoEditorState {
    public final Context context;
    public final EditorConfig durationLimits;
    public final EditorSessionSource settingsRepository;
    public final StateHolder playerState;
    public final PerformanceHolder editorConfig;
    public final ExportQueue sizeCalculator;
    public final androidx.lifecycle.MutableLiveData lengthErrors =
            new androidx.lifecycle.MutableLiveData();
    /**
     * checkDuration fills this with OneTimeEvent messages using setValue, so those calls must run
     * on the main thread.
     */
    public final androidx.lifecycle.MutableLiveData errorEvents =
            new androidx.lifecycle.MutableLiveData();

    public VideoEditorState(
            Context context,
            EditorConfig durationLimits,
            EditorSessionSource settingsRepository,
            DraftSaveMode draftSaveUseCase,
            DraftStore draftsRepository,
            StateHolder playerState,
            PerformanceHolder editorConfig,
            ExportQueue sizeCalculator,
            EditorViewModel viewModel
    ) {
        this.context = context;
        this.durationLimits = durationLimits;
        this.settingsRepository = settingsRepository;
        this.playerState = playerState;
        this.editorConfig = editorConfig;
        this.sizeCalculator = sizeCalculator;
    }

    /**
     * This is a static method that takes the state object explicitly. Each call replaces
     * playerState.state with a fresh ExportTaskParams. Both the size and the aspect ratio passed
     * in are fixed to 9:16, whatever the project settings are.
     */
    public static final void updateEditorState(
            VideoEditorState videoEditorState,
            VideoRangeList videoRanges,
            boolean isRestarted,
            List musicEffects,
            float musicVolume,
            EffectStacks effects
    ) {
        PerformanceHolder config = videoEditorState.editorConfig;
        Size size = ((ResolutionSizeCalculator) videoEditorState.sizeCalculator).resolveSize(
                config.performance.effectSize,
                EditorAspectSettings._9_16.INSTANCE.getAspectRatio()
        );
        videoEditorState.playerState.state = new ExportTaskParams(
                videoRanges,
                effects,
                musicEffects,
                musicVolume,
                size,
                EditorAspectSettings._9_16.INSTANCE.getAspectRatio(),
                config.performance.effectSize,
                isRestarted,
                784
        );
    }

    /**
     * The total duration is computed from the ranges by a helper, then checked against the maximum
     * and then the minimum. A duration exactly equal to a limit passes. When allowShortDuration is
     * true, both checks are skipped and true is returned. Example: with a maximum of 180000 ms and
     * a total of 200000 ms, the message shows 3 minutes and the method returns false. The
     * conversion truncates, so a maximum of 90000 ms is shown as 1.
     */
    public final boolean checkDuration(List videoRanges, boolean allowShortDuration) {
        long durationMs = com.bumptech.glide.d_2.g(videoRanges);
        long maxDurationMs = this.durationLimits.maxTotalVideoDurationMs;
        if (durationMs > maxDurationMs && !allowShortDuration) {
            String str = this.context.getString(R.string.err_videoeditor_invalid_duration_too_long,
                    Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(maxDurationMs)));
            this.errorEvents.setValue(new OneTimeEvent(str));
            return false;
        }
        long minDurationMs = this.durationLimits.minTotalVideoDurationMs;
        // Example: with a minimum of 3000 ms and a total of 2500 ms, the not-enough message shows
        // 3 seconds.
        if (durationMs < minDurationMs && !allowShortDuration) {
            String str = this.context.getString(R.string.err_videoeditor_invalid_duration_not_enough,
                    Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(minDurationMs)));
            this.errorEvents.setValue(new OneTimeEvent(str));
            return false;
        }
        return true;
    }
}

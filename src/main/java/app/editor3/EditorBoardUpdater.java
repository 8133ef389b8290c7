/*
 * Single-argument callback for AdjustAudioFragment whose kind picks what the incoming value
 * updates. Kind 0 sets the track cut view's durations from an AdjustedAudio, and 1 sets its sound
 * wave. Kind 2 sets the board's viewport, 3 sets the board's effects from a timeline summary, and
 * any other kind sets the board's position. Kinds 2 and up go through fragment.mergeBinding after
 * requireNonNullOrThrow. Every branch returns Unit.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.captions5.PlayerViewPortParams;
import app.editor7.TimelineSummary;
import bindings.MergeBinding;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import app.editor4.EffectUtils;

import java.util.List;
import java.util.Set;

public final class EditorBoardUpdater extends Lambda implements Function1 {

    public final int kind;

    public final AdjustAudioFragment fragment;

    public EditorBoardUpdater(AdjustAudioFragment adjustAudioFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = adjustAudioFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                AdjustedAudio adjustedAudio = (AdjustedAudio) obj;
                // Durations are passed as the effect's source length first and the whole video's
                // length second.
                fragment.getBinding().trackCutView.setDurations(adjustedAudio.effect.getSourceDurationMs(), adjustedAudio.totalVideoDuration);
                return unit;
            case 1:
                List list = (List) obj;
                EffectUtils.checkParameterNotNull(list, "data");
                fragment.getBinding().trackCutView.setSoundWave(list);
                return unit;
            case 2:
                PlayerViewPortParams params = (PlayerViewPortParams) obj;
                MergeBinding mergeBinding = fragment.mergeBinding;
                EffectUtils.requireNonNullOrThrow(mergeBinding);
                ((BoardView) mergeBinding.boardView).setScreenViewport(params.viewPort);
                return unit;
            case 3:
                TimelineSummary summary = (TimelineSummary) obj;
                // A null summary is skipped, leaving the board's effects as they were.
                if (summary != null) {
                    MergeBinding mergeBinding2 = fragment.mergeBinding;
                    EffectUtils.requireNonNullOrThrow(mergeBinding2);
                    BoardView boardView = (BoardView) mergeBinding2.boardView;
                    EffectUtils.checkExpressionValueIsNotNull(boardView, "mergeBinding.boardView");
                    // The summary's timeline effects are turned into a set before the board takes
                    // them, with null as the second argument.
                    Set effects = EffectUtils.toSetOfEditableEffects(summary.timelineEffects);
                    int defaultState = BoardView.DEFAULT_STATE;
                    boardView.setEffects(effects, null);
                }
                return unit;
            default:
                // The value may be any Number. It is read as a long position.
                long longValue = ((Number) obj).longValue();
                MergeBinding mergeBinding3 = fragment.mergeBinding;
                EffectUtils.requireNonNullOrThrow(mergeBinding3);
                ((BoardView) mergeBinding3.boardView).setPosition(longValue);
                return unit;
        }
    }

}

/*
 * One-argument callbacks that push player and editor state into the playback binding's views,
 * chosen by index. Indices 0 and 7 set the play button's activated state, 1, 4 and 8 set the
 * playback position, 2, 5 and 9 set thumbnail metadata, 3 and 6 set the board viewport, and any
 * other index puts an effect list on the board. Each index expects its own argument type, and a
 * mismatch fails the cast in invoke. The inner switches repeat the outer index and run the same
 * statement in every case.
 */
package app.editor.effects;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.binding.PlaybackEditorBinding;

import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import gl.Viewport;

import kotlin.Unit;

import collections.ListUtils;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Set;

public final class TimelineBinder extends Lambda implements Function1 {
    public final int index;
    public final PlaybackEditorBinding binding;

    public TimelineBinder(PlaybackEditorBinding binding, int index) {
        super(1);
        this.index = index;
        this.binding = binding;
    }

    public final void bindPlayerPosition(Integer num) {
        int index = this.index;
        PlaybackEditorBinding binding2 = this.binding;
        switch (index) {
            // Index 1 and the default, which index 8 reaches, move both the timeline and the
            // board; index 4 moves only the timeline.
            case 1:
                // intValue throws if the position is null.
                binding2.timelineValdeVioVideoTimelineView.setPlayerPosition(num.intValue());
                // The same int is widened to long for the board, so 2500 becomes 2500L.
                long position = num.intValue();
                binding2.timelineValdeVioBoardView.setPosition(position);
                return;
            case 4:
                binding2.timelineValdeVioVideoTimelineView.setPlayerPosition(num.intValue());
                return;
            default:
                binding2.timelineValdeVioVideoTimelineView.setPlayerPosition(num.intValue());
                long position2 = num.intValue();
                binding2.timelineValdeVioBoardView.setPosition(position2);
                return;
        }
    }

    public final void bindThumbsMeta(ResultVideoThumbsMeta thumbsMeta) {
        int index = this.index;
        PlaybackEditorBinding binding2 = this.binding;
        switch (index) {
            case 2:
                // Null metadata is skipped, so the timeline keeps whatever metadata it had.
                if (thumbsMeta != null) {
                    binding2.timelineValdeVioVideoTimelineView.setThumbsMeta(thumbsMeta);
                    return;
                }
                return;
            case 5:
                if (thumbsMeta != null) {
                    binding2.timelineValdeVioVideoTimelineView.setThumbsMeta(thumbsMeta);
                    return;
                }
                return;
            default:
                if (thumbsMeta != null) {
                    binding2.timelineValdeVioVideoTimelineView.setThumbsMeta(thumbsMeta);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PlaybackEditorBinding binding2 = this.binding;
        int i = this.index;
        switch (i) {
            case 0:
                // Unboxing throws on null; the flag becomes the play button's activated state, and
                // the button is looked up by id on each call.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                switch (i) {
                    case 0:
                        ((AppCompatImageView) binding2.playbackView.findViewById(com.fenriro.sdk.ve.demo.R.id.playbackControllerPlayButton)).setActivated(booleanValue);
                        break;
                    default:
                        ((AppCompatImageView) binding2.playbackView.findViewById(com.fenriro.sdk.ve.demo.R.id.playbackControllerPlayButton)).setActivated(booleanValue);
                        break;
                }
                return unit;
            case 1:
                bindPlayerPosition((Integer) obj);
                return unit;
            case 2:
                bindThumbsMeta((ResultVideoThumbsMeta) obj);
                return unit;
            case 3:
                // Both inner cases make the same call, so the viewport reaches the board whatever
                // the index.
                Viewport viewport = (Viewport) obj;
                switch (i) {
                    case 3:
                        binding2.timelineValdeVioBoardView.setScreenViewport(viewport);
                        break;
                    default:
                        binding2.timelineValdeVioBoardView.setScreenViewport(viewport);
                        break;
                }
                return unit;
            case 4:
                bindPlayerPosition((Integer) obj);
                return unit;
            case 5:
                bindThumbsMeta((ResultVideoThumbsMeta) obj);
                return unit;
            case 6:
                // Index 6 takes the inner default, which makes the same viewport call as index 3.
                Viewport viewport2 = (Viewport) obj;
                switch (i) {
                    case 3:
                        binding2.timelineValdeVioBoardView.setScreenViewport(viewport2);
                        break;
                    default:
                        binding2.timelineValdeVioBoardView.setScreenViewport(viewport2);
                        break;
                }
                return unit;
            case 7:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                switch (i) {
                    case 0:
                        ((AppCompatImageView) binding2.playbackView.findViewById(com.fenriro.sdk.ve.demo.R.id.playbackControllerPlayButton)).setActivated(booleanValue2);
                        break;
                    default:
                        ((AppCompatImageView) binding2.playbackView.findViewById(com.fenriro.sdk.ve.demo.R.id.playbackControllerPlayButton)).setActivated(booleanValue2);
                        break;
                }
                return unit;
            // Index 8 is not a case in bindPlayerPosition, so it takes that method's default and
            // moves the board too.
            case 8:
                bindPlayerPosition((Integer) obj);
                return unit;
            case 9:
                // Index 9 reaches the default of bindThumbsMeta, which acts the same as its other
                // cases.
                bindThumbsMeta((ResultVideoThumbsMeta) obj);
                return unit;
            default:
                List list = (List) obj;
                // As in EffectListHandler index 0, the board receives the whole list as a set, but
                // here nothing is filtered and the timeline and adapter are left untouched.
                EffectUtils.checkParameterNotNull(list, "effectList");
                BoardView boardView = binding2.timelineValdeVioBoardView;
                EffectUtils.requireNonNullMsg(boardView, "timelineValdeVioBoardView");
                Set set = ListUtils.toSet(list);
                // The board shows the effects at the current position.
                boardView.setEffects(set, null);
                return unit;
        }
    }
}

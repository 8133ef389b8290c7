/*
 * Packs four one-argument callbacks for TrackCutBottomSheet into one Function1, and the id picks
 * the behaviour. Ids 0 and 1 take a View. Id 0 only dismisses the sheet, while id 1 builds a
 * TrackData from the sheet's track and the view model's last cut, passes it to the sheet's
 * selection listener, and then dismisses. Ids 2 and 3 take a List and set it as the sound wave on
 * the binding's TrackCutView. Each call returns Unit.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import com.fenriro.sdk.core.ui.widget.TrackCutView;

import java.util.List;

import app.audio2.AudioSource;
import app.draft.TrackData;
import mapping.AudioSourceParser;
import app.effects.ui.SelectionListener;

/** Click and sound wave callbacks of {@link TrackCutBottomSheet}, chosen by id. */
public final class TrackCutLambda extends Lambda implements Function1 {
    public final int id;
    public final TrackCutBottomSheet sheet;

    public TrackCutLambda(TrackCutBottomSheet sheet, int id) {
        super(1);
        this.id = id;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The argument is cast to the type this id expects, so passing a List for ids 0 and 1, or
        // a View for ids 2 and 3, throws ClassCastException.
        switch (this.id) {
            case 0:
                handleClick((View) obj);
                return unit;
            case 1:
                handleClick((View) obj);
                return unit;
            case 2:
                showSoundWave((List) obj);
                return unit;
            default:
                showSoundWave((List) obj);
                return unit;
        }
    }

    public final void handleClick(View view) {
        TrackCutBottomSheet trackCutBottomSheet = this.sheet;
        switch (this.id) {
            case 0:
                pe.p0_2.x(view, "it");
                // Id 0 only closes the sheet and reports nothing.
                trackCutBottomSheet.dismiss();
                return;
            default:
                // Id 1 and above reports the trimmed selection, then dismisses as id 0 does.
                pe.p0_2.x(view, "it");
                // The source track comes from the sheet's arguments, and the trimmed range comes
                // from the view model's last cut.
                AudioSource track = trackCutBottomSheet.getArgs().track;
                SelectionListener listener = trackCutBottomSheet.getTrackHandler();
                // With no listener the selection is dropped, but the sheet still dismisses.
                if (listener != null) {
                    // fromPositionMs is added to the cut's start, so 5000 and 1200 give 6200. The
                    // cut's end is passed unchanged.
                    listener.onSelected(TrackData.copyWith(AudioSourceParser.toTrackData(track), trackCutBottomSheet.getArgs().fromPositionMs + trackCutBottomSheet.getViewModel().lastPositionMs, trackCutBottomSheet.getViewModel().lastDurationMs, 463));
                }
                // Dismissal follows the listener call, so the selection is reported before the
                // sheet is told to close.
                trackCutBottomSheet.dismiss();
                return;
        }
    }

    public final void showSoundWave(List list) {
        TrackCutBottomSheet trackCutBottomSheet = this.sheet;
        switch (this.id) {
            case 2:
                {
                    TrackCutView trackCutView = trackCutBottomSheet.getBinding().trackCutView;
                    pe.p0_2.w(list, "it");
                    // The list is handed to the TrackCutView as given; ids 2 and 3 take identical
                    // paths.
                    trackCutView.setSoundWave(list);
                    return;
                }
            default:
                {
                    TrackCutView trackCutView = trackCutBottomSheet.getBinding().trackCutView;
                    pe.p0_2.w(list, "it");
                    trackCutView.setSoundWave(list);
                    return;
                }
        }
    }
}

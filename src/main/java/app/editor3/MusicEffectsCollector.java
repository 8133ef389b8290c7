/*
 * Forwards each value from an editor flow into the view model. In mode 0 the value is a playback
 * position: it updates the stored position and is reported, with the current effects, to the
 * playback observer. In any other mode the value is a list of music effects, whose size is logged
 * before the list goes to the player state helper.
 */
package app.editor3;

import android.util.Log;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects editor flows; mode 0 takes player positions, any other mode music effect lists. */
public final class MusicEffectsCollector implements FlowCollector<Object> {
    public final int mode;
    public final EditorViewModel this$0;

    public MusicEffectsCollector(EditorViewModel editorViewModel, int mode) {
        this.mode = mode;
        this.this$0 = editorViewModel;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (this.mode) {
            case 0: {
                // A value that is not a Number throws ClassCastException here.
                long longValue = ((Number) value).longValue();
                this.this$0.updatePlaybackPosition(longValue);
                List list = this.this$0.currentEffects();
                this.this$0.playbackObserver.onPositionChanged(longValue, list);
                return Unit.INSTANCE;
            }
            default: {
                List it = (List) value;
                String message = "Received music effects count = " + it.size();
                Log.d("VEV2VM", message);
                this.this$0.playerStateHelper.update(it);
                return Unit.INSTANCE;
            }
        }
    }
}

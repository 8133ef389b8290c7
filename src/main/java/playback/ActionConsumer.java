/*
 * Packs one small event into a mode number, an int value and two objects, then replays it later,
 * either as a listener event through invoke or as a critical section through execute. Mode 0
 * carries old and new playback positions for a Player. Mode 1 carries an event time and a payload
 * for an analytics sink. execute reads the same fields instead as an uploader, a transport context
 * and the last attempt number.
 */
package playback;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import analytics.Sink;
import common.Player;
import androidx.media3.common.Player.PositionInfo;
import synchronization.CriticalSection;
import transport.TransportContext;
import uploading.RetryScheduler;
import uploading.Uploader;
import util.ListenerEvent;

public final class ActionConsumer implements ListenerEvent, CriticalSection {
    /**
     * Set only by the constructors: 0 from the position constructor, handled by invoke's case 0; 1
     * from the event-time constructor, which falls to invoke's default branch.
     */
    public final int mode;
    public final int value;
    public final Object first;
    public final Object second;

    public ActionConsumer(int value, PositionInfo oldPosition, PositionInfo newPosition) {
        this.mode = 0;
        this.value = value;
        this.first = oldPosition;
        this.second = newPosition;
    }

    public ActionConsumer(EventTime eventTime, Object payload, int value) {
        this.mode = 1;
        this.first = eventTime;
        this.second = payload;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                PositionInfo oldPosition = (PositionInfo) this.first;
                PositionInfo newPosition = (PositionInfo) this.second;
                Player player = (Player) obj;
                // Both player callbacks run for one event in this order: first the bare
                // discontinuity notice, then the value with the old and new positions.
                player.notifyDiscontinuity();
                player.notifyPositionChanged(this.value, oldPosition, newPosition);
                return;
            }
            default: {
                // The listener has no handler for this event; only its presence is checked
                ((Sink) obj).getClass();
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // The stored value is the attempt that just ran, so the retry is scheduled one higher; for
        // value 2 the scheduler gets attempt 3, with false as its last argument.
        int attempt = this.value + 1;
        ((RetryScheduler) uploader.workScheduler).schedule(transportContext, attempt, false);
        return null;
    }
}

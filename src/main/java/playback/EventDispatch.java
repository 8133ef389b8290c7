/*
 * Forwards one of four DRM session events to the analytics collector held by the owner's
 * VideoEditorFragment, with the mode choosing the event: 0 for keys loaded, 1 for keys removed, 2
 * for keys restored, and any other value for session released. The pair carries the window index
 * as an Integer and the media period id, and both are unpacked only at run time.
 */
package playback;

import android.util.Pair;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class EventDispatch implements Runnable {
    public final int mode;
    public final androidx.appcompat.widget.y_2 owner;
    public final Pair pair;

    /**
     * Nothing is resolved here; the collector is read from the fragment each time run executes.
     */
    public EventDispatch(androidx.appcompat.widget.y_2 owner, Pair pair, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // owner.y must be a VideoEditorFragment whose collector is a
                // DefaultAnalyticsCollector, or these casts fail.
                AnalyticsCollector collector = ((VideoEditorFragment) this.owner.y).analyticsCollector;
                // Unboxing throws NullPointerException if the pair's first element is null.
                int windowIndex = (Integer) this.pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) this.pair.second;
                ((DefaultAnalyticsCollector) collector).onDrmKeysLoaded(windowIndex, mediaPeriodId);
                return;
            }
            case 1: {
                AnalyticsCollector collector = ((VideoEditorFragment) this.owner.y).analyticsCollector;
                int windowIndex = (Integer) this.pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) this.pair.second;
                ((DefaultAnalyticsCollector) collector).onDrmKeysRemoved(windowIndex, mediaPeriodId);
                return;
            }
            case 2: {
                AnalyticsCollector collector = ((VideoEditorFragment) this.owner.y).analyticsCollector;
                int windowIndex = (Integer) this.pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) this.pair.second;
                ((DefaultAnalyticsCollector) collector).onDrmKeysRestored(windowIndex, mediaPeriodId);
                return;
            }
            // Any mode above 2 or below 0 lands here.
            default: {
                AnalyticsCollector collector = ((VideoEditorFragment) this.owner.y).analyticsCollector;
                int windowIndex = (Integer) this.pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) this.pair.second;
                ((DefaultAnalyticsCollector) collector).onDrmSessionReleased(windowIndex, mediaPeriodId);
                return;
            }
        }
    }
}

package playback;

import android.util.Pair;

import java.io.IOException;

import analytics.AnalyticsCollector;
import analytics.DefaultAnalyticsCollector;
import app.color.ComplexColor;
import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEvent;

/**
 * Forwards a load error with its info, data, exception and canceled flag. Mode 0 goes to the
 * editor's analytics collector, and any other mode goes to a MediaSourceEvent listener.
 */
public final class ErrorDispatch implements Runnable {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final Object first;
    public final Object second;
    public final int mode;

    public ErrorDispatch(Object obj, Object obj2, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                androidx.appcompat.widget.y_2 owner = (androidx.appcompat.widget.y_2) this.first;
                Pair pair = (Pair) this.second;
                AnalyticsCollector collector = ((VideoEditorFragment) owner.y).analyticsCollector;
                // The Pair must hold an Integer window index first and a MediaPeriodId second.
                int windowIndex = (Integer) pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) collector).onLoadError(windowIndex, mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
                return;
            }
            default: {
                ComplexColor color = (ComplexColor) this.first;
                MediaSourceEvent listener = (MediaSourceEvent) this.second;
                // color.index is passed as the window index. color.payload must be a
                // MediaPeriodId, or the cast throws.
                listener.onLoadError(color.index, (MediaPeriodId) color.payload, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
                return;
            }
        }
    }
}

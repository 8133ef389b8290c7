/*
 * Holds every argument a load-error callback needs, so the error can be delivered later on
 * whichever thread runs it. first is read as a ComplexColor whose index and payload supply the
 * window index and media period id, and second as the listener to call.
 */
package playback;

import android.util.Pair;

import java.io.IOException;

import app.color.ComplexColor;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Forwards a load error with its info, data, exception and canceled flag to a media3
 * MediaSourceEventListener (the analytics-collector mode of another version is taken out).
 */
public final class ErrorDispatch implements Runnable {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final Object first;
    public final Object second;
    /**
     * Whatever mode is passed, run takes its single default branch.
     */
    public final int mode;

    /**
     * obj and obj2 are cast only in run, so a wrong type fails there rather than at construction.
     */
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
            default: {
                ComplexColor color = (ComplexColor) this.first;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.second;
                // color.payload must be a MediaPeriodId; the error and the canceled flag pass
                // through unchanged.
                listener.onLoadError(color.index, (MediaPeriodId) color.payload, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
                return;
            }
        }
    }
}

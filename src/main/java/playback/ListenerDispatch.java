/*
 * Runnable with four untyped slots whose meaning depends on mode. Modes 0, 1 and 2 forward a
 * load-started, load-completed or load-canceled event, with its load info and media data, to the
 * analytics collector held by the owner's VideoEditorFragment, taking the window index and period
 * id from a pair. Any other mode reads the slots as a scheduler, a transport context, a callback
 * object and an event, and persists the event through the named transport backend.
 */
package playback;

import android.util.Pair;

import java.util.logging.Logger;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import backends.TransportBackend;
import callbacks.PersistEventSection;
import persistence.EventStore;
import remote.RemoteBackend;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import synchronization.SynchronizationGuard;
import transport.EventInternal;
import transport.TransportContext;

public final class ListenerDispatch implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slots are cast only in run, so a mismatch between mode and slot types fails there.
     */
    public ListenerDispatch(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                androidx.appcompat.widget.y_2 owner = (androidx.appcompat.widget.y_2) this.first;
                Pair pair = (Pair) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                AnalyticsCollector collector = ((VideoEditorFragment) owner.y).analyticsCollector;
                // The pair's first element is unboxed to the window index; a null value throws
                // NullPointerException here.
                int windowIndex = (Integer) pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) collector).onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            }
            case 1: {
                androidx.appcompat.widget.y_2 owner = (androidx.appcompat.widget.y_2) this.first;
                Pair pair = (Pair) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                AnalyticsCollector collector = ((VideoEditorFragment) owner.y).analyticsCollector;
                int windowIndex = (Integer) pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) collector).onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            }
            case 2: {
                androidx.appcompat.widget.y_2 owner = (androidx.appcompat.widget.y_2) this.first;
                Pair pair = (Pair) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                AnalyticsCollector collector = ((VideoEditorFragment) owner.y).analyticsCollector;
                int windowIndex = (Integer) pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) collector).onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            }
            default: {
                // Default mode: hands one event to a transport backend and reports the outcome
                // through the third slot's b method.
                DefaultScheduler scheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                androidx.fragment.app.f_2 callback = (androidx.fragment.app.f_2) this.third;
                EventInternal event = (EventInternal) this.fourth;
                Logger logger = DefaultScheduler.LOGGER;
                try {
                    // The backend is found by the context's backend name in the scheduler's
                    // registry. An unregistered name logs a warning and passes an
                    // IllegalArgumentException to b, and nothing is stored.
                    TransportBackend backend = scheduler.backendRegistry.get(transportContext.backendName);
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.backendName);
                        logger.warning(message);
                        callback.b(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event first, and the decorated result is what
                        // gets persisted.
                        EventInternal decorated = ((RemoteBackend) backend).decorate(event);
                        SynchronizationGuard guard = scheduler.guard;
                        // Persisting runs as a critical section of the event store reached through
                        // the scheduler's guard; b receives null only after that section returns
                        // without throwing.
                        PersistEventSection section = new PersistEventSection(scheduler, transportContext, decorated, 1);
                        ((EventStore) guard).runCriticalSection(section);
                        callback.b(null);
                    }
                } catch (Exception e) {
                    // Any exception from lookup, decoration or persisting is logged with its
                    // message and passed to b.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.b(e);
                }
                return;
            }
        }
    }
}

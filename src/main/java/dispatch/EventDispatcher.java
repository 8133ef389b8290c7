package dispatch;

import app.export.DecodeEvent;
import app.export.VideoDecoderWorker;

/**
 * Receives everything a VideoDecoderWorker's decoder reports, tagged with the worker.
 */
public interface EventDispatcher {
    void dispatch(DecodeEvent event, VideoDecoderWorker worker);
}

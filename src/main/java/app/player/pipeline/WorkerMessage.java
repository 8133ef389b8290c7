/*
 * Base type for messages that carry a decode event from one decoder worker.
 */
package app.player.pipeline;

import app.export.DecodeEvent;
import app.export.VideoDecoderWorker;

public abstract class WorkerMessage {
    public abstract DecodeEvent getData();

    public abstract VideoDecoderWorker getWorker();
}

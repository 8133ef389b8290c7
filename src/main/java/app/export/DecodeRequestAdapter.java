/*
 * Implements the SDK's DecodeListener for one VideoDecoderWorker and one VideoRecordRange. Status
 * reports store the latest decoded time range on the worker, and draw parameters come from the
 * range's drawParams plus the target Size. Decode parameters are installed on the worker with the
 * range's rotation and crop, and seeks are dispatched as a SeekEvent through the worker's
 * callback.
 */
package app.export;

import android.util.Size;

import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.DecodeListener;
import com.fenriro.sdk.ve.media.FormatDrawParams;

import dispatch.EventDispatcher;
import kotlin.ranges.LongRange;
import app.camera2.VideoRecordRange;
import util.NullChecks;

public final class DecodeRequestAdapter implements DecodeListener {
    public final VideoRecordRange recordRange;
    public final VideoDecoderWorker worker;
    public final Size size;

    public DecodeRequestAdapter(VideoRecordRange videoRecordRange, Size size, VideoDecoderWorker videoDecoderWorker) {
        this.recordRange = videoRecordRange;
        this.size = size;
        this.worker = videoDecoderWorker;
    }

    @Override
    public final void onDecodeStatus(LongRange timeRange, int i) {
        NullChecks.checkParameterNotNull(timeRange, "rangeUs");
        this.worker.rangeUs = timeRange;
    }

    @Override
    public final FormatDrawParams getDrawParams() {
        return new FormatDrawParams(this.recordRange.drawParams, this.size);
    }

    @Override
    public final void setDecodeParams(DecodeParams decodeParams) {
        NullChecks.checkParameterNotNull(decodeParams, "params");
        VideoDecoderWorker videoDecoderWorker = this.worker;
        // The params object is stored first and then changed in place, so the worker's field
        // refers to the same object that then gets the rotation and crop.
        videoDecoderWorker.decodeParams = decodeParams;
        decodeParams.setRotation(this.recordRange.rotation.getAngle());
        videoDecoderWorker.decodeParams.setCropParams(this.recordRange.drawParams);
    }

    @Override
    public final void onSeekPerformed(long j) {
        VideoDecoderWorker videoDecoderWorker = this.worker;
        ((EventDispatcher) videoDecoderWorker.callback).dispatch(new SeekEvent(j), videoDecoderWorker);
    }
}

package lambdas;

import android.util.Size;

import com.fenriro.sdk.ve.media.DecodeListener;
import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.FormatDrawParams;

import app.export.FrameExporter;
import app.videoexport.VideoDrawParams;

import kotlin.ranges.LongRange;

/**
 * The decoder listener of a one-frame grab (kind 0: app.export.FrameExporter, the export cover).
 * The frames are drawn at the exporter's size with the given draw params (scale and crop); the
 * source is taken unrotated, as the exporter's one range says. Decode status and seeks need no
 * answer: the exporter asks for its frame itself.
 */
public final class IndexedCallback implements DecodeListener {
    public final FrameExporter owner;
    public final int kind;
    public final VideoDrawParams drawParams;

    public IndexedCallback(FrameExporter owner, int kind, VideoDrawParams drawParams) {
        this.owner = owner;
        this.kind = kind;
        this.drawParams = drawParams;
    }

    @Override
    public FormatDrawParams getDrawParams() {
        Size size = this.owner.size;
        return new FormatDrawParams(this.drawParams, size);
    }

    @Override
    public void onDecodeStatus(LongRange timeRange, int i) {
    }

    @Override
    public void onSeekPerformed(long j) {
    }

    @Override
    public void setDecodeParams(DecodeParams decodeParams) {
        decodeParams.setRotation(0);
        decodeParams.setCropParams(this.drawParams);
    }
}

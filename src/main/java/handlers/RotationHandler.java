package handlers;

import android.util.Size;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.media.DecodeListener;
import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.FormatDrawParams;

import app.export.VideoFrameSource;
import kotlin.ranges.LongRange;

/**
 * The decode listener of the trimmer's frame source (VideoFrameSource; kind 1, the only kind the
 * program makes): the frames are fitted to the output size with the clip's draw params and turned
 * by the clip's rotation, as the export's DecodeRequestAdapter does for its ranges.
 */
public final class RotationHandler implements DecodeListener {
    public final VideoFrameSource owner;
    public final int kind;
    public final Rotation rotation;

    public RotationHandler(VideoFrameSource owner, int kind, Rotation rotation) {
        this.owner = owner;
        this.kind = kind;
        this.rotation = rotation;
    }

    @Override
    public FormatDrawParams getDrawParams() {
        return new FormatDrawParams(owner.drawParams, new Size(owner.outputSize.width, owner.outputSize.height));
    }

    /** The source keeps to the range it asked for; the decoder's own range is not needed. */
    @Override
    public void onDecodeStatus(LongRange timeRange, int rotationDegrees) {
    }

    @Override
    public void onSeekPerformed(long us) {
    }

    @Override
    public void setDecodeParams(DecodeParams decodeParams) {
        decodeParams.setRotation(rotation.getAngle());
        decodeParams.setCropParams(owner.drawParams);
    }
}

package app.editor3;

import android.util.Log;

import app.camera2.VideoRecordRange;
import app.editor7.EditorSnapshot;
import app.editor4.EffectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The undo step of a history entry, invoked with the entry's EditorSnapshot. Kind 0 undoes the
 * update of one video (a clip trimmed on the timeline, TimelineDragListener): the snapshot's
 * selectedVideo, the range as it was before, is put back in place of the updated one and selected.
 * Its redo is VideoHistoryHandler kind 29, which puts the first of the redoVideos back.
 */
public final class SnapshotRevertAction extends Lambda implements Function1 {
    public final EditorViewModel viewModel;
    public final int kind;

    public SnapshotRevertAction(EditorViewModel viewModel, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        EditorSnapshot snapshot = (EditorSnapshot) p0;
        EffectUtils.checkParameterNotNull(snapshot, "s");
        VideoRecordRange previous = snapshot.selectedVideo;
        if (previous == null) {
            Log.w("VEV2VM", "Cannot undo update video: unknown video", null);
            return Unit.INSTANCE;
        }
        this.viewModel.timeline.updateVideo(previous, true);
        this.viewModel.selectVideo(previous);
        this.viewModel.notifyDurationChanges();
        return Unit.INSTANCE;
    }
}

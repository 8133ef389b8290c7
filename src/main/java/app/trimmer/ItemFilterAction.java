/*
 * Wraps single-argument playlist actions on the trimmer view model, chosen by classId. Id 0 is a
 * predicate on the playlist size. Every other id passes the playlist to the view model's
 * applyTimeline and returns Unit.
 */
package app.trimmer;

import app.editor.model.VideoPlaylist;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFilterAction extends Lambda implements Function1 {
    public final int classId;
    public final VideoTrimmerViewModel viewModel;

    public ItemFilterAction(VideoTrimmerViewModel videoTrimmerViewModel, int i10) {
        super(1);
        this.classId = i10;
        this.viewModel = videoTrimmerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // The count must be strictly below the limit: with maxMediaSources 5, four videos
                // give TRUE and five give FALSE.
                return ((VideoPlaylist) obj).videos.size() < this.viewModel.editorConfig.maxMediaSources ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                applyPlaylist((VideoPlaylist) obj);
                return unit;
            default:
                applyPlaylist((VideoPlaylist) obj);
                return unit;
        }
    }

    /**
     * Only reached for ids other than 0.
     */
    public final void applyPlaylist(VideoPlaylist videoPlaylist) {
        int i10 = this.classId;
        VideoTrimmerViewModel videoTrimmerViewModel = this.viewModel;
        switch (i10) {
            case 1:
                // Throws a NullPointerException on a null playlist before applyTimeline runs.
                Intrinsics.checkNotNullExpressionValue(videoPlaylist, "it");
                VideoTrimmerViewModel.applyTimeline(videoTrimmerViewModel, videoPlaylist);
                return;
            default:
                Intrinsics.checkNotNullExpressionValue(videoPlaylist, "it");
                VideoTrimmerViewModel.applyTimeline(videoTrimmerViewModel, videoPlaylist);
                return;
        }
    }
}

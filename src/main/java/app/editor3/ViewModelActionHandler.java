/*
 * Acts as a one-argument Kotlin function for the editor view model, with index choosing the
 * behaviour. With index 0 it restores the video held by an EditorSnapshot; any other index pushes
 * a VideoPlaylist's videos and seek position into the player state. Both branches return Unit.
 */
package app.editor3;

import android.util.Log;

import app.editor.model.VideoPlaylist;
import app.editor7.EditorSnapshot;
import app.camera2.VideoRecordRange;
import kotlin.Unit;
import app.editor4.p0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/// Undoes a video update (variant 0) or applies a playlist update to the music player state.
public final class ViewModelActionHandler extends Lambda implements Function1 {
    public final int index;
    public final EditorViewModel viewModel;

    public ViewModelActionHandler(EditorViewModel viewModel, int index) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        int index = this.index;
        EditorViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                EditorSnapshot snapshot = (EditorSnapshot) o;
                p0_2.x(snapshot, "s");
                VideoRecordRange selectedVideo = snapshot.selectedVideo;
                // Without a selected video, nothing changes and only a warning is logged.
                if (selectedVideo == null) {
                    Log.w("VEV2VM", "Cannot undo update video: unknown video", null);
                } else {
                    // The store is updated before the video is reselected and duration changes are
                    // announced.
                    viewModel.videoStore.updateVideo(selectedVideo, true);
                    viewModel.selectVideo(selectedVideo);
                    viewModel.notifyDurationChanges();
                }
                return Unit.INSTANCE;
            default:
                VideoPlaylist playlist = (VideoPlaylist) o;
                p0_2.w(playlist, "it");
                // The player receives the seek position narrowed to int, while playerPosition
                // keeps the unnarrowed value.
                viewModel.playerStateHelper.setVideoRanges((int) playlist.seekPositionMs, playlist.videos);
                // For example, a seekPositionMs of 3,000,000,000 reaches the player as
                // -1,294,967,296, while playerPosition keeps 3,000,000,000.
                viewModel.playerPosition = playlist.seekPositionMs;
                return Unit.INSTANCE;
        }
    }
}
